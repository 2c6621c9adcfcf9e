/*
 * Holds emitAllImpl's local state while it is suspended. invokeSuspend stores the result in d and
 * then re-enters emitAllImpl with this frame.
 */
package la;

import ka.r_2;
import ui.ViewUtils;

@u9.e_2(c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt", f = "Channels.kt", l = {51, 62}, m = "emitAllImpl$FlowKt__ChannelsKt")
public final class d_2<T> extends u9.c {
    public c a;
    public r_2 b;
    public boolean c;
    public Object d;
    public int i;

    @Override
    public final Object invokeSuspend(Object result) {
        d = result;
        // Sets the label's sign bit to mark this call as a resume; the saved fields, not the null
        // arguments, carry the inputs.
        i |= 0x80000000;
        return ViewUtils.emitAllImpl(null, null, false, this);
    }

    public d_2(s9.d_2<? super d_2> completion) {
        super((s9.d_2) completion);
    }
}
