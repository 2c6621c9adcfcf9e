package app.dialog;

/**
 * 点击关闭对话框
 */
public final class DismissClickListener3 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final dialogs.DialogBuilder config;
    
    public DismissClickListener3(dialogs.DialogBuilder config) {
        super(1);
        this.config = config;
    }
    
    /**
     * Closes the dialog and ignores the clicked view.
     */
    @Override
    public final kotlin.Unit invoke(android.view.View view) {
        dialogs.DialogBuilder.dismiss(config);
        return kotlin.Unit.INSTANCE;
    }
}
