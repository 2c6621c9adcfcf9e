/*
 * Returns the upload-success text "上传到服务器成功" as a Function0. ArchiveRefreshAction shows it after a
 * server sync, and the single stateless INSTANCE is built at class load.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadNoticeText extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.UploadNoticeText INSTANCE;

    @Override
    public final Object invoke() {
        return "上传到服务器成功";
    }

    public UploadNoticeText() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.UploadNoticeText instance = new me.selvinix.solitude.feature.data.UploadNoticeText();
        INSTANCE = instance;
    }
}
