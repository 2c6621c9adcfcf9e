/*
 * Fills a DialogBuilder with fixed presentation values: gravity code 80, an 18 margin, the slide
 * enter and exit animations, and the white color resource as navigation bar color, then returns
 * Unit so it fits a Kotlin builder function type.
 */
package app.dialog;

import me.selvinix.solitude.feature.task.TaskEditActivity2;

/**
 * 底部弹窗配置动作实现
 */
public final class BottomSheetConfigAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<app.dialog2.DialogBuilder, kotlin.Unit> {
    
    public final android.app.Activity activity;
    
    /**
     * Only a TaskEditActivity2 can be supplied, but the field keeps it as a plain Activity because
     * it is used only to resolve the color.
     */
    public BottomSheetConfigAction(TaskEditActivity2 activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public final kotlin.Unit invoke(app.dialog2.DialogBuilder config) {
        config.gravity = 80;
        config.margin = 18.0f;
        config.enterAnim = me.selvinix.solitude.R.anim.slide_enter;
        config.exitAnim = me.selvinix.solitude.R.anim.slide_exit;
        config.navBarColor = util.ColorUtils.getColor(activity, me.selvinix.solitude.R.color.white);
        return kotlin.Unit.INSTANCE;
    }
}
