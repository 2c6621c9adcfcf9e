/*
 * Confirm handler that writes 0 for the key config_event_style_opt through AppUtils.put, then runs
 * the caller's onConfirm, then dismisses the dialog.
 */
package app.dialog;

/**
 * 确认按钮点击处理
 */
public final class ConfirmClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public final app.dialog2.DialogBuilder config;
    
    public ConfirmClickAction(app.dialog2.DialogBuilder config, kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        super(1);
        this.onConfirm = onConfirm;
        this.config = config;
    }
    
    @Override
    public final kotlin.Unit invoke(android.view.View it) {
        // The value is written before onConfirm runs, so the callback already sees it; dismiss
        // comes only after the callback returns.
        common.AppUtils.put(0, "config_event_style_opt");
        onConfirm.invoke();
        app.dialog2.DialogBuilder.dismiss(config);
        return kotlin.Unit.INSTANCE;
    }
}
