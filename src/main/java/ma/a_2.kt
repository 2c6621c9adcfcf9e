/*
 * Runs a resumable suspend block that builds a channel from the capacity (field b) and overflow
 * policy (field c) of d, starts a producer coroutine on that channel running a b_2 block, and
 * passes the producer with collector c to h2.b_2.E. Field a records the resume point: 0 before the
 * call, 1 after.
 */
package ma

import app.scheduler.e0_2
import app.scheduler.t_2
import app.scheduler.w_2
import app.scheduler.x

@u9.e_2(c = "kotlinx.coroutines.flow.internal.ChannelFlow\$collect\$2", f = "ChannelFlow.kt", l = [123], m = "invokeSuspend")
class a_2(
        completion: s9.d_2<Any?>?,
        @JvmField val c: la.c<Any?>,
        @JvmField val d: c<Any?>
) : u9.g(2, completion), z9.p_2<Any?, Any?, Any?> {
    /**
     * A value of 0 means first entry and 1 means resumed after h2.b_2.E. Any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var a: Int = 0

    /**
     * Holds the value given to create, which invokeSuspend casts to w_2 and uses as the scope.
     */
    @JvmField
    var b: Any? = null

    /**
     * Each call builds a fresh instance through create, so no state is shared between invocations.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as s9.d_2<*>) as a_2).invokeSuspend(p9.i_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = t9.a_2.COROUTINE_SUSPENDED
        val label = a
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            h2.b_2.l0(result)
        } else {
            h2.b_2.l0(result)
            val scope = this.b as w_2
            val flow = this.d
            var capacity = flow.b
            // A capacity of -3 is treated as -2, so it also gets the default-size branch below.
            if (capacity == -3) {
                capacity = -2
            }
            val start = x.ATOMIC
            val block = b_2(flow, null)
            val suspend = ka.f_2.SUSPEND
            val overflow = flow.c
            val channel: ka.a_2<Any?>
            // For example, capacity 5 with SUSPEND gives e_2(5, SUSPEND), and 0 with SUSPEND gives
            // n_2(1). Int.MAX_VALUE gives n_2(0). A capacity of 1 with DROP_OLDEST gives m_2. A
            // capacity of -1 requires SUSPEND and otherwise throws.
            if (capacity != -2) {
                if (capacity != -1) {
                    channel = if (capacity != 0) {
                        if (capacity != Int.MAX_VALUE) {
                            if (capacity == 1 && overflow == ka.f_2.DROP_OLDEST) ka.m_2(null) else ka.e_2(capacity, overflow, null)
                        } else {
                            ka.n_2(0, null)
                        }
                    } else if (overflow == suspend) {
                        ka.n_2(1, null)
                    } else {
                        ka.e_2(1, overflow, null)
                    }
                } else {
                    if (overflow != suspend) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    channel = ka.m_2(null)
                }
            } else {
                val size: Int
                if (overflow == suspend) {
                    size = ka.g.a_2.b
                } else {
                    size = 1
                }
                channel = ka.e_2(size, overflow, null)
            }
            t_2.a
            // The scope's context is combined with the flow's own context before the producer is
            // created.
            val context = scope.e().plus(flow.a)
            val dispatcher = e0_2.a
            // add the default dispatcher when the context has no interceptor
            val producerContext = if (context !== dispatcher && context.get(s9.e_2.a_2.a) == null) context.plus(dispatcher) else context
            val producer = ka.o_2(producerContext, channel)
            producer.Z(start, producer, block)
            // The label is set before the call so that, if it suspends, the resume goes through
            // the label-1 branch.
            a = 1
            val emitted = h2.b_2.E(c, producer, true, this)
            // The nested test reduces to emitted being the suspension marker. Any other result
            // completes with p9.i_2.a.
            if ((if (emitted !== suspended) p9.i_2.a else emitted) === suspended) {
                return suspended
            }
        }
        return p9.i_2.a
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: s9.d_2<*>): s9.d_2<p9.i_2> {
        // The new instance shares c and d and stores value in b for invokeSuspend to read.
        val lambda = a_2(completion as s9.d_2<Any?>, c, d)
        lambda.b = value
        return lambda as s9.d_2<p9.i_2>
    }
}
