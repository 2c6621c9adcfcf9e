/*
 * Suspends the caller, then rethrows this exception into it from a task queued on the default
 * dispatcher.
 */
package app.coroutine

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun Exception.suspendAndThrow() {
    return suspendCoroutineUninterceptedOrReturn {
        Dispatchers.Default.dispatch(
            it.context) {
            it.intercepted().resumeWithException(this)
        }
        // Tells the runtime to wait for that resume instead of returning a value.
        COROUTINE_SUSPENDED
    }
}
