/*
 * A two-state suspend block that casts its stored value b to la.c and calls c.e with it and itself
 * as continuation. It returns the suspension marker if that call suspends and p9.i_2.a otherwise.
 */
package ma

@u9.e_2(c = "kotlinx.coroutines.flow.internal.ChannelFlowOperator\$collectWithContextUndispatched\$2", f = "ChannelFlow.kt", l = [152], m = "invokeSuspend")
class d_2(
        @JvmField val c: e_2<Any?, Any?>,
        completion: s9.d_2<Any?>?
) : u9.g(2, completion), z9.p_2<Any?, Any?, Any?> {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = null

    /**
     * Each invocation runs on a new instance from create, leaving this one unchanged.
     */
    override fun invoke(collector: Any?, continuation: Any?): Any? {
        return (create(collector, continuation as s9.d_2<*>) as d_2).invokeSuspend(p9.i_2.a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: s9.d_2<*>): s9.d_2<p9.i_2> {
        val lambda = d_2(c, completion as s9.d_2<Any?>)
        lambda.b = value
        return lambda as s9.d_2<p9.i_2>
    }

    @Suppress("UNCHECKED_CAST")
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
            val collector = this.b as la.c<Any?>
            // The label is set to 1 before the call so a resume after suspension skips straight to
            // completion.
            a = 1
            if (c.e(collector, this) === suspended) {
                return suspended
            }
        }
        return p9.i_2.a
    }
}
