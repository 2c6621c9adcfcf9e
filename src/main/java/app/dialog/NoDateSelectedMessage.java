/*
 * Supplies the same fixed Chinese text asking the user to choose at least one date. INSTANCE is
 * shared because nothing varies between calls.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NoDateSelectedMessage extends Lambda implements Function0 {
    public static final NoDateSelectedMessage INSTANCE = new NoDateSelectedMessage();

    public NoDateSelectedMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请至少选择一个日期哦";
    }
}
