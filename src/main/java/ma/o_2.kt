/*
 * Wraps a collector so that each value passed to a goes to q9.e_2.f0 along with the fixed context,
 * the value derived from that context, and a nested block that forwards the value to the wrapped
 * collector. Only the suspension marker is passed through from f0; every other outcome returns
 * p9.i_2.a.
 */
package ma

@Suppress("UNCHECKED_CAST")
class o_2<T>(collector: la.c<in T>, context: s9.f_2) : la.c<T> {
    @JvmField
    val a: s9.f_2 = context

    /**
     * Derived once from the context at construction rather than on every value.
     */
    @JvmField
    val b: Any? = kotlinx.coroutines.internal.o_2.b(context)

    /**
     * Built once with a null completion and passed to f0 on every call to a.
     */
    @JvmField
    val c: o_2.a = o_2.a(collector as la.c<Any?>, null)

    override fun a(value: T, continuation: s9.d_2<in p9.i_2>): Any? {
        val result = q9.e_2.f0(a, value, b, c, continuation)
        if (result === t9.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return p9.i_2.a
    }

    /**
     * A two-state suspend block that hands its stored value to collector.a, suspending if that
     * call does.
     */
    @u9.e_2(c = "kotlinx.coroutines.flow.internal.UndispatchedContextCollector\$emitRef\$1", f = "ChannelFlow.kt", l = [212], m = "invokeSuspend")
    class a(
            @JvmField val collector: la.c<Any?>,
            completion: s9.d_2<Any?>?
    ) : u9.g(2, completion), z9.p_2<Any?, Any?, Any?> {
        @JvmField
        var a: Int = 0

        @JvmField
        var b: Any? = null

        override fun invoke(value: Any?, continuation: Any?): Any? {
            return (create(value, continuation as s9.d_2<*>) as o_2.a).invokeSuspend(p9.i_2.a)
        }

        override fun create(value: Any?, completion: s9.d_2<*>): s9.d_2<p9.i_2> {
            val lambda = o_2.a(collector, completion as s9.d_2<Any?>)
            lambda.b = value
            return lambda as s9.d_2<p9.i_2>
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
                // b holds the value supplied to create, that is, the value being forwarded.
                val value = this.b
                a = 1
                if (collector.a(value, this) === suspended) {
                    return suspended
                }
            }
            return p9.i_2.a
        }
    }
}
