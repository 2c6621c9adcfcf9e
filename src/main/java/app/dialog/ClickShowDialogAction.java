package app.dialog;

/**
 * 点击切换对话框模式
 */
public final class ClickShowDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final dialogs.DialogBuilder config;
    
    public ClickShowDialogAction(dialogs.DialogBuilder config) {
        super(1);
        this.config = config;
    }
    
    /**
     * Switches the dialog to mode 2 without closing it.
     */
    @Override
    public final kotlin.Unit invoke(android.view.View it) {
        ModeHelper.setMode(config, 2);
        return kotlin.Unit.INSTANCE;
    }
}
