/*
 * Click handler bound to one DialogBuilder: on any click it ignores the view and calls
 * DurationFormatDialog.setDurationFormat with that builder and the value 2, returning Unit.
 */
package app.dialog;

/**
 * 点击切换对话框模式
 */
public final class ClickShowDialogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final app.dialog2.DialogBuilder config;
    
    public ClickShowDialogAction(app.dialog2.DialogBuilder config) {
        super(1);
        this.config = config;
    }
    
    /**
     * Saves duration format 2 and closes the dialog.
     */
    @Override
    public final kotlin.Unit invoke(android.view.View it) {
        DurationFormatDialog.setDurationFormat(config, 2);
        return kotlin.Unit.INSTANCE;
    }
}
