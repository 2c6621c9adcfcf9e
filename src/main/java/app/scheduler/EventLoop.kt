@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scheduler

import kotlinx.coroutines.internal.ArrayQueue

abstract class EventLoop : EventLoopBase() {
    // Unconfined uses are counted in the upper 32 bits, shared uses in the lower bits.
    @JvmField
    var useCount = 0L

    @JvmField
    var shutdownRequested = false

    @JvmField
    var taskQueue: ArrayQueue<QueuedTask<*>>? = null

    /**
     * The queue is created on the first enqueue, so a loop that never receives a task allocates
     * none.
     */
    fun enqueue(task: QueuedTask<*>) {
        val queue = taskQueue ?: ArrayQueue<QueuedTask<*>>().also { taskQueue = it }
        queue.addLast(task)
    }

    /**
     * Runs at most one task per call. Returns false when no queue exists yet or it is empty, so
     * callers can loop until false.
     */
    fun runNext(): Boolean {
        val queue = taskQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    /**
     * Removes one use, unconfined (the upper 32 bits) unless told otherwise. Shutdown needs both a
     * count at or below zero and a prior shared use.
     */
    fun decrementUseCount(unconfined: Boolean = true) {
        useCount -= if (unconfined) (1L shl 32) else 1L
        if (useCount <= 0) {
            if (shutdownRequested) shutdown()
        }
    }

    open fun shutdown() {}

    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) (1L shl 32) else 1L
        if (!unconfined) shutdownRequested = true
    }
}
