/*
 * Sets a DialogBuilder to gravity code 17 with an 18 margin, makes it not cancelable, and stores
 * the supplied onDismiss on it.
 */
package app.dialog;

/**
 * 重力配置设置
 */
public final class GravityConfigAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<app.dialog2.DialogBuilder, kotlin.Unit> {
    
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
    
    public GravityConfigAction(kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss) {
        super(1);
        this.onDismiss = onDismiss;
    }
    
    @Override
    public final kotlin.Unit invoke(app.dialog2.DialogBuilder config) {
        config.gravity = 17;
        config.margin = 18.0f;
        config.cancelable = false;
        // Plain assignment, so this replaces any onDismiss the builder held before.
        config.onDismiss = onDismiss;
        return kotlin.Unit.INSTANCE;
    }
}
