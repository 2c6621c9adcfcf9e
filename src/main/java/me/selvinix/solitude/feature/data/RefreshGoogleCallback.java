/*
 * Completion callback for the VIP server sync that FileMenuActionGoogle starts for action id 4. It
 * shows the upload-success toast, then reloads DataActivityGoogle's remote file list so the
 * uploaded file appears.
 */
package me.selvinix.solitude.feature.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class RefreshGoogleCallback extends Lambda implements Function0 {
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;

    @Override
    public final Object invoke() {
        ColorUtils.showToast(UploadSuccessMessage.INSTANCE);
        this.activity.loadRemoteFiles();
        return Unit.INSTANCE;
    }

    public RefreshGoogleCallback(me.selvinix.solitude.feature.data.DataActivityGoogle activity) {
        super(0);
        this.activity = activity;
    }
}
