package app.dialog;

import aa.LambdaBase;
import z9.Function0;

/**
 * Supplies the message shown when no date at all is selected.
 */
public final class NoDateSelectedMessage extends LambdaBase implements Function0 {
    public static final NoDateSelectedMessage INSTANCE = new NoDateSelectedMessage();

    public NoDateSelectedMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请至少选择一个日期哦";
    }
}
