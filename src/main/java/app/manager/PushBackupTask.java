/*
 * Coroutine body that copies a file into a per-user folder under external storage and then posts a
 * BusEvent with code 64. Without storage access it does nothing. The folder path is written into
 * the shared static SyncManager.outerDir, which each run overwrites before reading it back.
 */
package app.manager;

import android.os.Environment;

import app.event4.BusEvent;
import ui.ViewUtils;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.log.FileUtils;
import app.model.UserInfo;
import org.greenrobot.eventbus.EventBus;
import kotlin.ResultKt;

public final class PushBackupTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The source file. Its name is also the name of the copy.
     */
    public final File file;

    public PushBackupTask(File file, Continuation<? super PushBackupTask> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The coroutine machinery calls create for each start and gets a fresh instance carrying
        // the same file.
        return (Continuation<Unit>) (Continuation) new PushBackupTask(this.file, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PushBackupTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows a failure passed in on resume. On the first run obj is Unit, so this
            // passes.
            ResultKt.throwOnFailure(obj);
            // Without access the method returns Unit with no copy and no event.
            if (StoragePermissions.hasStorageAccess(ViewUtils.appContext())) {
                DataManager dataManager = SyncManager.syncState;
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/TimeLogger/");
                UserInfo userInfo = UserManager.chartManager.getInstance().currentUser;
                // With no current user, StringBuilder appends the text "null", giving "<external
                // root>/TimeLogger/null". Otherwise it gives "<external root>/TimeLogger/<email>".
                sb.append(userInfo != null ? userInfo.getEmail() : null);
                SyncManager.outerDir = new File(sb.toString());
                File file2 = SyncManager.outerDir;
                // outerDir was assigned a non-null File just above. The throwing branches report a
                // null static field as an uninitialized "outerDir" property.
                if (file2 != null) {
                    if (!file2.exists()) {
                        File file3 = SyncManager.outerDir;
                        if (file3 != null) {
                            // mkdirs also creates the TimeLogger parent when it is absent.
                            file3.mkdirs();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("outerDir");
                            throw null;
                        }
                    }
                    File file4 = SyncManager.outerDir;
                    if (file4 != null) {
                        // The target keeps the source name, so files with the same name are always
                        // pushed to the same path.
                        File targetFile = new File(file4, this.file.getName());
                        if (!targetFile.exists()) {
                            // Creates an empty file when none exists. copyFile then writes the
                            // contents into it.
                            targetFile.createNewFile();
                        }
                        FileUtils.copyFile(this.file, targetFile);
                        // Posted only when the copy returns without throwing.
                        EventBus.getDefault().post(new BusEvent(64, 0, null, 6, null));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("outerDir");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("outerDir");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any Throwable, including an IOException from createNewFile or the copy, leaves the
            // coroutine unchanged.
            throw rethrow(throwable);
        }
    }

    // rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw rethrow(t)". The method
        // itself always throws, so that outer throw is never reached.
        throw (T) thrown;
    }
}
