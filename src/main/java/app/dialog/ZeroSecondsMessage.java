package app.dialog;

import aa.LambdaBase;
import z9.Function0;

/**
 * Supplies the message shown when the chosen duration is zero seconds.
 */
public final class ZeroSecondsMessage extends LambdaBase implements Function0 {
    public static final ZeroSecondsMessage INSTANCE = new ZeroSecondsMessage();

    public ZeroSecondsMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "不能为0秒";
    }
}
