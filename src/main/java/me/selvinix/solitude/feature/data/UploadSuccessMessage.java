/*
 * Returns the upload-success text "上传到服务器成功" as a Function0. RefreshGoogleCallback passes this
 * INSTANCE to the toast after a server sync, and the static block creates it once.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadSuccessMessage extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.UploadSuccessMessage INSTANCE;

    @Override
    public final Object invoke() {
        return "上传到服务器成功";
    }

    public UploadSuccessMessage() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.UploadSuccessMessage instance = new me.selvinix.solitude.feature.data.UploadSuccessMessage();
        INSTANCE = instance;
    }
}
