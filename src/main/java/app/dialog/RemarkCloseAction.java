/*
 * Close guard for a remark editor: called with a callback, it compares the typed text with the
 * punch's bindId and either shows a confirm dialog before closing or calls the callback with false
 * at once.
 */
package app.dialog;

import android.app.Activity;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.model.Punch;
import common.AppUtils;
import kotlin.jvm.functions.Function1;

public final class RemarkCloseAction extends Lambda implements Function1 {
    public final EditText input;
    public final Punch bindInfo;
    public final Activity activity;

    public RemarkCloseAction(EditText inputEt, Punch punch, Activity activity) {
        super(1);
        this.input = inputEt;
        this.bindInfo = punch;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object passedObj) {
        Function1 callback = (Function1) passedObj;
        Intrinsics.checkNotNullParameter(callback, "it");
        String typedText = this.input.getText().toString();
        String original = this.bindInfo.getBindId();
        // A null bindId counts as an empty string, so an empty input against a null bindId is
        // treated as unchanged and closes without a prompt.
        if (!Intrinsics.areEqual(typedText, original != null ? original : "")) {
            AppUtils.showConfirmDialog(this.activity, 80, "温馨提示", "您的备注被修改过，关闭弹窗意味着放弃保存，确定要关闭吗？", null, null, null,
                new InvokeFalseAction(callback), 240);
        } else {
            callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
