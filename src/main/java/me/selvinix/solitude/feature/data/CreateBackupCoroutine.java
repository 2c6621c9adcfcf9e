/*
 * Coroutine body that starts a database backup into the archive directory. When run, it builds a
 * time-stamped ".bak" file name and hands that file and an ArchiveDoneCallback to ExportDbJob. It
 * then launches the job in GlobalScope and returns at once without waiting for the export, and the
 * callback later toasts and refreshes the activity's inner list.
 */
package me.selvinix.solitude.feature.data;

import app.export.ExportDbJob;
import app.manager.SyncManager;
import app.date.DateFormatter;
import java.io.File;
import java.util.Arrays;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import app.util.DateUtils;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(
   c = "me.selvinix.solitude.feature.data.DataActivity2$initListener$3$1$2",
   f = "DataActivity2.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CreateBackupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        // Builds a fresh instance through create and runs its body immediately, resuming with Unit
        // as the result.
        return ((CreateBackupCoroutine) (Object) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the coroutine was resumed with a failure, so no file is created in
        // that case.
        ResultKt.throwOnFailure(result);
        File archiveDir = SyncManager.getArchiveDir();
        // The name is "存档-", then String.format using DateUtils.curTime() as the format string
        // with the compact date-time as its single argument, then ".bak".
        File bakFile = new File(archiveDir, "存档-" + String.format(DateUtils.curTime(), Arrays.copyOf(new Object[]{DateFormatter.INSTANCE.compactDateTime()}, 1)) + ".bak");
        ExportDbJob task = new ExportDbJob(bakFile, new ArchiveDoneCallback(this.activity), null);
        // The export job runs in GlobalScope instead of the activity's scope, and it keeps the
        // callback, and through it the activity, until the job calls back.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the activity is carried into the new instance; the scope argument is not stored.
        CreateBackupCoroutine coroutine = new CreateBackupCoroutine(activity, (Continuation) completion);
        return (Continuation) coroutine;
    }

    public CreateBackupCoroutine(me.selvinix.solitude.feature.data.DataActivity2 activity, Continuation<? super CreateBackupCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }
}
