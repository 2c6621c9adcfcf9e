package app.dialog;

/**
 * 取消按钮点击处理
 */
public final class DismissClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final dialogs.DialogBuilder config;
    
    public DismissClickAction(dialogs.DialogBuilder config) {
        super(1);
        this.config = config;
    }
    
    /**
     * Closes the dialog and ignores the clicked view.
     */
    @Override
    public final kotlin.Unit invoke(android.view.View it) {
        dialogs.DialogBuilder.dismiss(config);
        return kotlin.Unit.INSTANCE;
    }
}
