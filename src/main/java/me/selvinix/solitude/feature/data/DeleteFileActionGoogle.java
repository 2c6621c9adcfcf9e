/*
 * Confirm-button action for deleting a file chosen in DataActivityGoogle's menu. An entry with
 * path type 2 goes to a coroutine in the activity's scope. Any other entry is deleted from disk,
 * and then the inner and outer lists are both reloaded.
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

public final class DeleteFileActionGoogle extends Lambda implements Function0 {
    public final FileItem fileBean;
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;

    @Override
    public final Object invoke() {
        // Path type 2 is the case where the menu shows the remote name, so
        // GoogleRemoteFileStatusCoroutine handles the entry and nothing is deleted locally here.
        if (this.fileBean.getPathType() == 2) {
            BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> GoogleRemoteFileStatusCoroutineKt.googleRemoteFileStatusCoroutine(this.activity, this.fileBean, cont));
        } else {
            FileUtils.deleteFile(this.fileBean.getFile());
            // Reloading both lists covers a file from either local directory.
            this.activity.loadInnerFiles();
            this.activity.loadOuterFiles();
        }

        return Unit.INSTANCE;
    }

    public DeleteFileActionGoogle(FileItem fileBean, me.selvinix.solitude.feature.data.DataActivityGoogle activity) {
        super(0);
        this.fileBean = fileBean;
        this.activity = activity;
    }
}
