/*
 * Confirm-button action for deleting a file chosen in DataActivity2's menu. An entry with path
 * type 2 is handed to a coroutine launched in the activity's scope. Any other entry is deleted on
 * disk, and then both local lists are reloaded.
 */
package me.selvinix.solitude.feature.data;

import app.log.FileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.model.FileItem;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteFileAction extends Lambda implements Function0 {
    public final FileItem fileBean;
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;

    @Override
    public final Object invoke() {
        // Path type 2 is the case where the menu shows the remote file name, so the entry goes to
        // RemoteFileStatusCoroutine and no local delete is made.
        if (this.fileBean.getPathType() == 2) {
            BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RemoteFileStatusCoroutineKt.remoteFileStatusCoroutine(this.activity, this.fileBean, cont));
        } else {
            FileUtils.deleteFile(this.fileBean.getFile());
            // Both lists reload because the deleted file may have been in either the inner or the
            // outer directory.
            this.activity.loadInnerFiles();
            this.activity.loadOuterFiles();
        }

        return Unit.INSTANCE;
    }

    public DeleteFileAction(FileItem fileBean, me.selvinix.solitude.feature.data.DataActivity2 activity) {
        super(0);
        this.fileBean = fileBean;
        this.activity = activity;
    }
}
