package app.dialog;

import functions.Function0;
import runtime.LambdaBase;

/**
 * Supplies a fixed message for when there is no previous item.
 */
public final class NoPreviousMessage extends LambdaBase implements Function0 {
    public static final NoPreviousMessage INSTANCE = new NoPreviousMessage();

    public NoPreviousMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "没有上一个了";
    }
}
