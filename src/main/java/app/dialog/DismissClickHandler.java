/*
 * Dismisses its stored DialogBuilder via the static DialogBuilder.dismiss whenever it is invoked;
 * the clicked view argument is never read, and the result is always Unit.
 */
package app.dialog;

/**
 * 取消按钮点击处理
 */
public final class DismissClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final app.dialog2.DialogBuilder config;
    
    public DismissClickHandler(app.dialog2.DialogBuilder config) {
        super(1);
        this.config = config;
    }
    
    @Override
    public final kotlin.Unit invoke(android.view.View it) {
        app.dialog2.DialogBuilder.dismiss(config);
        return kotlin.Unit.INSTANCE;
    }
}
