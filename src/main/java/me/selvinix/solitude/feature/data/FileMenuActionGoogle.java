package me.selvinix.solitude.feature.data;

import account.VipChecker;
import app.manager.SyncManager;
import common.AppUtils;
import files.FileHelper;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import app.model.FileItem;
import app.data.download.DataActivityGoogleDownloadFile;
import app.data.download.DataActivityGoogleSyncJob;

/**
 * Handles a choice in the DataActivityGoogle file menu: the chosen label is mapped through
 * actionTypes to an action id.
 */
public final class FileMenuActionGoogle extends Lambda implements Function1 {
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;
    public final String[] labels;
    public final FileItem fileBean;

    public final void invoke(int which) {
        // The lookup uses the label text, so labels must match actionTypes keys exactly; an
        // unknown label gives null and nothing happens.
        Integer typeId = this.activity.actionTypes.get(this.labels[which]);
        FileItem fileBean = this.fileBean;
        if (typeId != null && typeId == 1) {
            // Id 1 hands the file to DriveFileCoroutine on the activity's scope.
            AppUtils.launch(this.activity, null, new DriveFileCoroutine(fileBean, null), 3);
        } else if (typeId != null && typeId == 2) {
            // Ids 2 and 3 copy the file under its own name into the inner or outer directory, then
            // refresh only that list.
            FileHelper.copyFile(fileBean.getFile(), new File(this.activity.getInnerDir(), fileBean.getFile().getName()));
            ColorUtilsBridge.toast(CopySuccessMessage.INSTANCE);
            this.activity.loadInnerFiles();
        } else if (typeId != null && typeId == 3) {
            FileHelper.copyFile(fileBean.getFile(), new File(this.activity.getOuterDir(), fileBean.getFile().getName()));
            ColorUtilsBridge.toast(CopyDoneMessage.INSTANCE);
            this.activity.loadOuterFiles();
        } else if (typeId != null && typeId == 4) {
            // Syncing to the server (id 4) needs VIP or super VIP; other users are sent to the VIP
            // screen instead.
            if (VipChecker.isVip() || VipChecker.isSuperVip()) {
                File file = fileBean.getFile();
                Intrinsics.checkNotNullExpressionValue(file, "fileBean.file");
                AppUtils.launch(this.activity, null, new DataActivityGoogleSyncJob(file, new RefreshGoogleCallback(this.activity), null), 3);
            } else {
                VipActivity2.Launcher.start(this.activity);
            }
        } else if (typeId != null && typeId == 5) {
            // Id 5 pre-fills the current name; the rename happens only when the dialog returns
            // text.
            AppUtils.showInputDialog(this.activity, "重命名", "请输入新的文件名", this.fileBean.getFile().getName(), 0, 0, 0, false, new RenameFileCallbackGoogle(fileBean, this.activity), 496);
        } else if (typeId != null && typeId == 6) {
            // Remote items (pathType 2) are shown by their remote name, local ones by their file
            // name.
            AppUtils.showConfirmDialog(this.activity, 80, "删除", "确认要删除【" + (this.fileBean.getPathType() == 2 ? this.fileBean.getRemoteFileName() : this.fileBean.getFile().getName()) + "】文件吗？", "确认", null, null, new DeleteFileActionGoogle(fileBean, this.activity), 224);
        } else {
            File targetDir;
            if (typeId != null && typeId == 7) {
                targetDir = this.activity.getInnerDir();
                // Ids 7 and 8 download the item into the inner or outer directory.
                AppUtils.launch(this.activity, null, new DataActivityGoogleDownloadFile(fileBean, targetDir, this.activity, null), 3);
            } else if (typeId != null && typeId == 8) {
                targetDir = this.activity.getOuterDir();
                AppUtils.launch(this.activity, null, new DataActivityGoogleDownloadFile(fileBean, targetDir, this.activity, null), 3);
            } else if (typeId != null && typeId == 9) {
                // Id 9 downloads the item and imports it when the download ends.
                SyncManager.download(fileBean, ImportFileAction.INSTANCE);
            }
        }

    }

    @Override
    public final Object invoke(Object p1) {
        this.invoke(((Number)p1).intValue());
        return Unit.INSTANCE;
    }

    public FileMenuActionGoogle(me.selvinix.solitude.feature.data.DataActivityGoogle activity, String[] labels, FileItem fileBean) {
        super(1);
        this.activity = activity;
        this.labels = labels;
        this.fileBean = fileBean;
    }
}
