/*
 * Copies the current user's database file onto a destination file and then runs a completion
 * callback. The coroutine machinery calls create to get a fresh copy bound to the same destination
 * and callback, then invokeSuspend, which does all the work in one step and never suspends; invoke
 * chains those two calls. The source path comes from the UserManager singleton, so whose database
 * is copied depends on which user is logged in when the body runs.
 */
package app.export;

import app.log.FileUtils;
import app.log.Logger2;
import app.manager.UserManager;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.feature.data.export.ExportHelper$exportDB$2", f = "ExportHelper.kt", l = {}, m = "invokeSuspend")
public final class ExportDbJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final Function0<Unit> $onFinished;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ExportDbJob) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public ExportDbJob(File file, Function0<Unit> onFinished, Continuation<? super ExportDbJob> continuation) {
        super(2, (Continuation) continuation);
        this.$file = file;
        this.$onFinished = onFinished;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExportDbJob(this.$file, this.$onFinished, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int level = Logger2.level;
        File file = this.$file;
        Logger2.log("exportDB:" + file.getAbsolutePath());
        UserManager.UserManagerHolder userManagerHolder = UserManager.chartManager;
        Logger2.log("exportDB222:" + userManagerHolder.getInstance().getDatabaseFile().getAbsolutePath());
        // The copy runs synchronously before the callback, so onFinished runs only after copyFile
        // has returned; if copyFile throws, the callback is skipped.
        FileUtils.copyFile(userManagerHolder.getInstance().getDatabaseFile(), file);
        this.$onFinished.invoke();
        return Unit.INSTANCE;
    }
}
