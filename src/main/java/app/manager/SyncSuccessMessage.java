/*
 * Supplies the fixed Chinese sync-success text as its invoke result; PushCompleteListener passes
 * it to the toast.
 */
package app.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncSuccessMessage extends Lambda implements Function0 {

    public static final SyncSuccessMessage INSTANCE = new SyncSuccessMessage();

    public SyncSuccessMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "同步到服务器成功";
    }
}
