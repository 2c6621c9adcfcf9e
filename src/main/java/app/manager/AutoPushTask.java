/*
 * Decides how a given file is pushed when invoked: it reads the auto-push setting and VIP status,
 * then either only copies the file to external storage through PushBackupTask, or also starts a
 * SyncJob that reports to PushCompleteListener. Every launch goes on GlobalScope, so invoke
 * returns Unit before any job finishes and sees none of their results.
 */
package app.manager;

import common.AppUtils;
import app.log.Logger2;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;
import vip.VipChecker;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AutoPushTask extends Lambda implements Function0 {

    public final File file;

    public AutoPushTask(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public final Object invoke() {
        File file = this.file;
        // Reads "config_auto_push" with TRUE as the default, so a flag that was never stored
        // counts as enabled.
        boolean booleanValue = ((Boolean) AppUtils.get(Boolean.TRUE, "config_auto_push")).booleanValue();
        GlobalScope scope = GlobalScope.INSTANCE;
        // When auto-push is off, or the user is not VIP, only the local copy runs.
        if (!booleanValue || (!VipChecker.isVip() && !VipChecker.isLifetimeVip())) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushBackupTask(file, null));
        } else {
            DataManager dataManager = SyncManager.syncState;
            // nothing is pushed while both lists hold fewer than 100 entries
            if (dataManager.finishedEvents.size() < 100 && dataManager.projects.size() < 100) {
                int logLevel = Logger2.level;
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(file, "file");
            PushCompleteListener pushCompleteListener = PushCompleteListener.INSTANCE;
            Intrinsics.checkNotNullParameter(pushCompleteListener, "listener");
            // The sync and the local copy below are separate coroutines with no order between
            // them, so either can finish first.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SyncJob(file, pushCompleteListener).run(c));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushBackupTask(file, null));
        }
        return Unit.INSTANCE;
    }
}
