/*
 * Supplies a fixed message saying this method is not supported yet; OnceCallback passes it to
 * ColorUtils.showToast.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotSupportedText extends Lambda<String> implements Function0<String> {
    public static final NotSupportedText INSTANCE = new NotSupportedText();

    public NotSupportedText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "暂不支持此方式";
    }
}
