/*
 * Supplies, as one shared instance, the toast text asking the user to copy first before trying
 * this action.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyFirstMessage extends Lambda implements Function0 {

    public static final CopyFirstMessage INSTANCE = new CopyFirstMessage();

    public CopyFirstMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请先复制再进行该操作";
    }
}
