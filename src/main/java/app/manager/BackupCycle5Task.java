/*
 * Singleton no-argument callback that logs a "cycleBackup-5" marker and posts a BusEvent with code
 * 64 on the default EventBus.
 */
package app.manager;

import app.log.Logger2;
import app.event4.BusEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;

public final class BackupCycle5Task extends Lambda implements Function0 {

    public static final BackupCycle5Task INSTANCE = new BackupCycle5Task();

    public BackupCycle5Task() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Logger2.log("LOGCAT", "cycleBackup-5");
        // These are the same BusEvent arguments that PushBackupTask and PushCompleteListener post.
        EventBus.getDefault().post(new BusEvent(64, 0, null, 6, null));
        return Unit.INSTANCE;
    }
}
