/*
 * Handles a tap on a file's menu in DataActivity2. The tapped label is mapped through the
 * activity's menuActions to a numeric id, and each id picks one operation: import, copy into the
 * inner or outer directory, VIP server sync, rename, delete, download into the inner or outer
 * directory, or download-then-import. Long work runs in coroutines launched in the activity's
 * scope. Follow-up work is handed to small callback classes that toast and reload the list that
 * changed.
 */
package me.selvinix.solitude.feature.data;

import vip.VipChecker;
import app.manager.SyncManager;
import common.AppUtils;
import app.log.FileUtils;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import app.model.FileItem;
import app.data.download.DataActivity2DownloadFileKt;
import app.data.download.DataActivity2SyncJobKt;
import util.ColorUtils;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class FileMenuAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;
    public final String[] labels;
    public final FileItem fileBean;

    /**
     * which indexes labels, so labels must be in the same order as the menu shown, or a tap runs
     * another label's action; an index outside the array throws.
     */
    public final void invoke(int which) {
        // The label text is the map key, so changing label wording without updating menuActions
        // turns that choice into a no-op.
        Integer typeId = this.activity.getMenuActions().get(this.labels[which]);
        FileItem fileBean = this.fileBean;
        // A label missing from the map yields null and fails every id check below, so the tap does
        // nothing.
        if (typeId != null && typeId == 1) {
            // Imports the selected file in place; ImportDoneAction only toasts, so no list is
            // reloaded afterwards.
            SyncManager.importData(fileBean.getFile(), ImportDoneAction.INSTANCE);
        } else if (typeId != null && typeId == 2) {
            // innerDir is checked before the copy, so an unassigned directory throws before any
            // file is written.
            File innerDir = this.activity.innerDir;
            if (innerDir == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerDir");
            }

            // The copy keeps the file name, so a.bak lands at innerDir/a.bak; only the inner list
            // is reloaded because only that directory changed.
            FileUtils.copyFile(fileBean.getFile(), new File(innerDir, fileBean.getFile().getName()));
            ColorUtils.showToast(CopyCompleteText.INSTANCE);
            this.activity.loadInnerFiles();
        } else if (typeId != null && typeId == 3) {
            // The same copy into the outer directory, followed by a reload of the outer list only.
            FileUtils.copyFile(fileBean.getFile(), new File(this.activity.getOuterDir(), fileBean.getFile().getName()));
            ColorUtils.showToast(CopyNoticeText.INSTANCE);
            this.activity.loadOuterFiles();
        } else if (typeId != null && typeId == 4) {
            // Server sync (id 4) needs VIP; other users are sent to the VIP screen.
            if (VipChecker.isVip() || VipChecker.isLifetimeVip()) {
                File file = fileBean.getFile();
                Intrinsics.checkNotNullExpressionValue(file, "fileBean.file");
                // The file is checked for null before the coroutine captures it, and
                // ArchiveRefreshAction toasts and reloads the remote list when the sync job calls
                // it.
                BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DataActivity2SyncJobKt.DataActivity2SyncJob(file, new ArchiveRefreshAction(this.activity), cont));
            } else {
                VipActivity2.Launcher.start(this.activity);
            }
        } else if (typeId != null && typeId == 5) {
            // The dialog is prefilled with the current name, and RenameFileCallback applies the
            // entered text as the new name in the same parent directory.
            AppUtils.showInputDialog(this.activity, "重命名", "请输入新的文件名", this.fileBean.getFile().getName(), 0, 0, 0, false, new RenameFileCallback(fileBean, this.activity), 496);
        } else if (typeId != null && typeId == 6) {
            // The prompt shows the remote name for path type 2 and the local file name otherwise;
            // deletion runs only after the user confirms, through DeleteFileAction.
            AppUtils.showConfirmDialog(this.activity, 80, "删除", "确认要删除【" + (this.fileBean.getPathType() == 2 ? this.fileBean.getRemoteFileName() : this.fileBean.getFile().getName()) + "】文件吗？", "确认", null, null, new DeleteFileAction(fileBean, this.activity), 224);
        } else {
            File targetDir;
            if (typeId != null && typeId == 7) {
                targetDir = this.activity.innerDir;
                if (targetDir == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("innerDir");
                }

                File downloadDir = targetDir;
                // Downloads into innerDir, which must already be assigned or the check above
                // throws first.
                BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DataActivity2DownloadFileKt.DataActivity2DownloadFile(fileBean, downloadDir, this.activity, cont));
            } else if (typeId != null && typeId == 8) {
                targetDir = this.activity.getOuterDir();
                // Downloads into the outer directory through the same coroutine, differing only in
                // the target.
                BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DataActivity2DownloadFileKt.DataActivity2DownloadFile(fileBean, targetDir, this.activity, cont));
            } else if (typeId != null && typeId == 9) {
                // Id 9 passes ImportFileDispatcher as the download callback; it takes a File,
                // imports it and toasts through ImportNotifyAction.
                SyncManager.download(fileBean, ImportFileDispatcher.INSTANCE);
            }
        }

    }

    @Override
    public final Unit invoke(Integer p1) {
        // Boxed Function1 entry point; it unboxes the index, so a null argument throws before any
        // action runs.
        this.invoke(p1.intValue());
        return Unit.INSTANCE;
    }

    public FileMenuAction(me.selvinix.solitude.feature.data.DataActivity2 activity, String[] labels, FileItem fileBean) {
        super(1);
        this.activity = activity;
        this.labels = labels;
        this.fileBean = fileBean;
    }
}
