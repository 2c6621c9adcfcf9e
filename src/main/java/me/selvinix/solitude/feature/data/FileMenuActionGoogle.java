/*
 * Handles a tap on a file's menu in DataActivityGoogle. The tapped label is looked up in the
 * activity's actionTypes to get a numeric id, and each id selects one operation on the file: drive
 * handling, copy into the inner or outer directory, VIP server sync, rename, delete, download into
 * either directory, or download-then-import. Slow operations run in coroutines launched in the
 * activity's scope. Callbacks toast and then reload the affected list.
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
import app.data.download.DataActivityGoogleDownloadFileKt;
import app.data.download.DataActivityGoogleSyncJobKt;
import kotlinx.coroutines.BuildersKt;
import util.ColorUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class FileMenuActionGoogle extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;
    public final String[] labels;
    public final FileItem fileBean;

    public final void invoke(int which) {
        // which indexes labels, so labels must match the order of the menu shown; a label absent
        // from actionTypes gives null and no branch runs.
        Integer typeId = this.activity.actionTypes.get(this.labels[which]);
        FileItem fileBean = this.fileBean;
        if (typeId != null && typeId == 1) {
            // Id 1 launches driveFileCoroutine with the file, where FileMenuAction imports it
            // directly through SyncManager.
            BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DriveFileCoroutineKt.driveFileCoroutine(fileBean, cont));
        } else if (typeId != null && typeId == 2) {
            // The copy keeps the file name, so a.bak becomes innerDir/a.bak, and only the inner
            // list reloads.
            FileUtils.copyFile(fileBean.getFile(), new File(this.activity.getInnerDir(), fileBean.getFile().getName()));
            ColorUtils.showToast(CopySuccessMessage.INSTANCE);
            this.activity.loadInnerFiles();
        } else if (typeId != null && typeId == 3) {
            // The same copy into the outer directory, reloading only the outer list.
            FileUtils.copyFile(fileBean.getFile(), new File(this.activity.getOuterDir(), fileBean.getFile().getName()));
            ColorUtils.showToast(CopyDoneMessage.INSTANCE);
            this.activity.loadOuterFiles();
        } else if (typeId != null && typeId == 4) {
            // Syncing to the server (id 4) needs VIP; other users are sent to the VIP
            // screen instead.
            if (VipChecker.isVip() || VipChecker.isLifetimeVip()) {
                File file = fileBean.getFile();
                Intrinsics.checkNotNullExpressionValue(file, "fileBean.file");
                // RefreshGoogleCallback runs when the sync job calls it, toasting success and
                // reloading the remote list.
                BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DataActivityGoogleSyncJobKt.DataActivityGoogleSyncJob(file, new RefreshGoogleCallback(this.activity), cont));
            } else {
                VipActivity2.Launcher.start(this.activity);
            }
        } else if (typeId != null && typeId == 5) {
            // The dialog is prefilled with the current name, and RenameFileCallbackGoogle renames
            // the file within its parent directory.
            AppUtils.showInputDialog(this.activity, "重命名", "请输入新的文件名", this.fileBean.getFile().getName(), 0, 0, 0, false, new RenameFileCallbackGoogle(fileBean, this.activity), 496);
        } else if (typeId != null && typeId == 6) {
            // The prompt uses the remote name for path type 2, and DeleteFileActionGoogle runs
            // only after the user confirms.
            AppUtils.showConfirmDialog(this.activity, 80, "删除", "确认要删除【" + (this.fileBean.getPathType() == 2 ? this.fileBean.getRemoteFileName() : this.fileBean.getFile().getName()) + "】文件吗？", "确认", null, null, new DeleteFileActionGoogle(fileBean, this.activity), 224);
        } else {
            File targetDir;
            if (typeId != null && typeId == 7) {
                targetDir = this.activity.getInnerDir();
                // Downloads into the inner directory.
                BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DataActivityGoogleDownloadFileKt.DataActivityGoogleDownloadFile(fileBean, targetDir, this.activity, cont));
            } else if (typeId != null && typeId == 8) {
                targetDir = this.activity.getOuterDir();
                // Downloads into the outer directory through the same coroutine, differing only in
                // the target.
                BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DataActivityGoogleDownloadFileKt.DataActivityGoogleDownloadFile(fileBean, targetDir, this.activity, cont));
            } else if (typeId != null && typeId == 9) {
                // The download callback ImportFileAction imports the received file and toasts
                // through ImportToastAction.
                SyncManager.download(fileBean, ImportFileAction.INSTANCE);
            }
        }

    }

    @Override
    public final Unit invoke(Integer p1) {
        // Unboxes the index, so a null argument throws before any action runs.
        this.invoke(p1.intValue());
        return Unit.INSTANCE;
    }

    public FileMenuActionGoogle(me.selvinix.solitude.feature.data.DataActivityGoogle activity, String[] labels, FileItem fileBean) {
        super(1);
        this.activity = activity;
        this.labels = labels;
        this.fileBean = fileBean;
    }
}
