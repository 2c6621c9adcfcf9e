package app.dialog;

import aa.LambdaBase;
import z9.Function0;

/**
 * Supplies the message shown when there is no next item.
 */
public final class NoNextMessage extends LambdaBase implements Function0 {
    public static final NoNextMessage INSTANCE = new NoNextMessage();

    public NoNextMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "没有下一个了";
    }
}
