/*
 * Completion callback for the VIP server sync that FileMenuAction starts for action id 4. It shows
 * the upload-success toast, then reloads DataActivity2's remote file list so the uploaded file is
 * listed.
 */
package me.selvinix.solitude.feature.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class ArchiveRefreshAction extends Lambda implements Function0 {
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;

    @Override
    public final Object invoke() {
        ColorUtils.showToast(UploadNoticeText.INSTANCE);
        this.activity.loadRemoteFiles();
        return Unit.INSTANCE;
    }

    public ArchiveRefreshAction(me.selvinix.solitude.feature.data.DataActivity2 activity) {
        super(0);
        this.activity = activity;
    }
}
