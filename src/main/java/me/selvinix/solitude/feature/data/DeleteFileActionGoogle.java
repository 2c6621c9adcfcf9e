package me.selvinix.solitude.feature.data;

import common.AppUtils;
import files.FileHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.model.FileItem;

/**
 * Confirmed delete for DataActivityGoogle: remote items go through a coroutine, local ones are
 * removed at once.
 */
public final class DeleteFileActionGoogle extends Lambda implements Function0 {
    public final FileItem fileBean;
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;

    @Override
    public final Object invoke() {
        // pathType 2 marks a remote item; its deletion and any refresh are left to the coroutine.
        if (this.fileBean.getPathType() == 2) {
            AppUtils.launch(this.activity, null, new GoogleRemoteFileStatusCoroutine(this.fileBean, this.activity, null), 3);
        } else {
            FileHelper.deleteFile(this.fileBean.getFile());
            // Both lists are refreshed because the deleted file may have been in either directory.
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
