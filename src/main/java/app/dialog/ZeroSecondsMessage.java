/*
 * Supplies the fixed Chinese toast text saying the time cannot be zero seconds.
 * TimePickerConfirmClick shows it when the picked time is 0.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ZeroSecondsMessage extends Lambda implements Function0 {
    public static final ZeroSecondsMessage INSTANCE = new ZeroSecondsMessage();

    public ZeroSecondsMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "不能为0秒";
    }
}
