/*
 * Single-purpose click action: when invoked with any view it passes its captured DialogBuilder to
 * DialogBuilder.dismiss and returns Unit, leaving the view itself untouched.
 */
package app.dialog;

/**
 * 点击关闭对话框
 */
public final class DismissClickListener3 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final app.dialog2.DialogBuilder config;
    
    public DismissClickListener3(app.dialog2.DialogBuilder config) {
        super(1);
        this.config = config;
    }
    
    @Override
    public final kotlin.Unit invoke(android.view.View view) {
        app.dialog2.DialogBuilder.dismiss(config);
        return kotlin.Unit.INSTANCE;
    }
}
