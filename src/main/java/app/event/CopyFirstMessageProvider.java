/*
 * Supplies, as a no-argument Kotlin function, the fixed prompt asking the user to copy events
 * before this action.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyFirstMessageProvider extends Lambda<String> implements Function0<String> {
    /**
     * Shared, stateless singleton.
     */
    public static final CopyFirstMessageProvider INSTANCE = new CopyFirstMessageProvider();

    public CopyFirstMessageProvider() {
        super(0);
    }

    @Override
    public String invoke() {
        return "请先复制再进行该操作";
    }
}
