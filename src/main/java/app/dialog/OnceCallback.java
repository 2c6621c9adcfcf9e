package app.dialog;

import util.ColorUtils;

/**
 * Makes sure the "not supported" notice and fallback choice happen at most once.
 */
public final class OnceCallback extends aa.j_2 implements z9.a_2<p9.i_2> {
    public final z9.l_2<Integer, p9.i_2> $callback;
    public final aa.l_2 $flag;

    public OnceCallback(aa.l_2 booleanRef, z9.l_2<? super Integer, p9.i_2> function1) {
        super(0);
        this.$flag = booleanRef;
        this.$callback = (z9.l_2<Integer, p9.i_2>) function1;
    }

    @Override
    public final p9.i_2 invoke() {
        aa.l_2 booleanRef = this.$flag;
        // Only the first call shows the notice and reports the choice
        if (!booleanRef.a) {
            ColorUtils.showToast(NotSupportedText.INSTANCE);
            // The flag is set before the callback runs, so a call made again from inside the
            // callback does nothing.
            booleanRef.a = true;
            // The caller gets 1 as the fallback choice.
            this.$callback.invoke(1);
        }
        return p9.i_2.a;
    }
}
