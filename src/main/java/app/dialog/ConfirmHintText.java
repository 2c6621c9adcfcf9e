/*
 * Supplies the toast text asking the user to tick the second-confirmation checkbox;
 * CheckConfirmClick shows it when the box is unticked.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmHintText extends Lambda implements Function0 {
    public static final ConfirmHintText INSTANCE = new ConfirmHintText();

    public ConfirmHintText() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请勾选二次确认提示";
    }
}
