package app.dialog;

/**
 * 确认按钮点击处理
 */
public final class ConfirmClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public final dialogs.DialogBuilder config;
    
    public ConfirmClickAction(dialogs.DialogBuilder config, kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        super(1);
        this.onConfirm = onConfirm;
        this.config = config;
    }
    
    /**
     * Logs the choice before running the callback. The dialog is dismissed only after onConfirm
     * returns, so an exception there leaves it open.
     */
    @Override
    public final kotlin.Unit invoke(android.view.View it) {
        common.AppUtils.logEvent(0, "config_event_style_opt");
        onConfirm.invoke();
        dialogs.DialogBuilder.dismiss(config);
        return kotlin.Unit.INSTANCE;
    }
}
