/*
 * Returns the same fixed hint string on each invoke; InputValidateClick shows it as a toast when
 * there is neither typed input nor a grid selection.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectUnitHintProvider extends Lambda implements Function0 {
    public static final SelectUnitHintProvider instance = new SelectUnitHintProvider();

    public SelectUnitHintProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请选择一个单位";
    }
}
