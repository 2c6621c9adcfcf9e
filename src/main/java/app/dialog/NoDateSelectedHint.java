package app.dialog;

import aa.LambdaBase;
import z9.Function0;

/**
 * Supplies the hint shown when no date is selected; its text is the same as NoDateSelectedMessage.
 */
public final class NoDateSelectedHint extends LambdaBase implements Function0 {
    public static final NoDateSelectedHint INSTANCE = new NoDateSelectedHint();

    public NoDateSelectedHint() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请至少选择一个日期哦";
    }
}
