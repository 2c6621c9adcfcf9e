/*
 * Supplies a Chinese message saying that events shorter than 15 seconds cannot be split further;
 * one shared instance serves every caller.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortEventWarning extends Lambda implements Function0 {
    public static final ShortEventWarning INSTANCE = new ShortEventWarning();

    public ShortEventWarning() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "小于15秒的事件不可再拆分";
    }
}
