/*
 * A no-argument function that returns a fixed error message saying the end time cannot be later
 * than the present.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndTimeErrorMessage extends Lambda implements Function0 {
    /**
     * One shared instance is enough, because the function holds no state.
     */
    public static final EndTimeErrorMessage instance = new EndTimeErrorMessage();

    public EndTimeErrorMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "结束时间不能大于现在";
    }
}
