/*
 * Supplies the fixed Chinese message asking the user to pick at least one date. The same text
 * comes back on every call.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NoDateSelectedHint extends Lambda implements Function0 {
    public static final NoDateSelectedHint INSTANCE = new NoDateSelectedHint();

    public NoDateSelectedHint() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请至少选择一个日期哦";
    }
}
