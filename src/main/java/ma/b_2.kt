/*
 * A two-state suspend block that casts its stored value b to ka.p_2 and passes it, with itself as
 * continuation, to c.c. It returns the suspension marker if that call suspends and p9.i_2.a
 * otherwise. a_2 creates it with a null completion as its producer block.
 */
package ma

@u9.e_2(c = "kotlinx.coroutines.flow.internal.ChannelFlow\$collectToFun\$1", f = "ChannelFlow.kt", l = [60], m = "invokeSuspend")
class b_2(
        @JvmField val c: c<Any?>,
        completion: s9.d_2<Any?>?
) : u9.g(2, completion), z9.p_2<Any?, Any?, Any?> {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = null

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as s9.d_2<*>) as b_2).invokeSuspend(p9.i_2.a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: s9.d_2<*>): s9.d_2<p9.i_2> {
        // Each create yields a new instance carrying the same c and the given value.
        val lambda = b_2(c, completion as s9.d_2<Any?>)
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
            val scope = b as ka.p_2<Any?>
            // The label is set to 1 first so a later resume only checks the result and finishes.
            a = 1
            if (c.c(scope, this) === suspended) {
                return suspended
            }
        }
        return p9.i_2.a
    }
}
