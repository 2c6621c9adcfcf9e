/*
 * Callback run once a sync to the server finishes. It shows the fixed SyncSuccessMessage text as a
 * toast, stores the current time as the last push time, and posts a BusEvent with code 64.
 */
package app.manager;

import common.AppUtils;
import app.event4.BusEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.log.PathConstants;
import org.greenrobot.eventbus.EventBus;
import util.ColorUtils;

public final class PushCompleteListener extends Lambda implements Function0 {

    public static final PushCompleteListener INSTANCE = new PushCompleteListener();

    public PushCompleteListener() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ColorUtils.showToast(SyncSuccessMessage.INSTANCE);
        String str = PathConstants.lastPushTimeKey();
        // The key comes from PathConstants. If that returns null, this check throws before
        // anything is stored.
        Intrinsics.checkNotNullExpressionValue(str, "KV_LAST_PUSH_TIME");
        // Stored as epoch milliseconds from System.currentTimeMillis.
        AppUtils.put(System.currentTimeMillis(), str);
        EventBus.getDefault().post(new BusEvent(64, 0, null, 6, null));
        return Unit.INSTANCE;
    }
}
