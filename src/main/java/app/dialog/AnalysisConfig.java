/*
 * Configures a dialog for the analysis edit screen. It sets gravity 80 (the value of Android's
 * Gravity.BOTTOM), an 18f margin, slide enter and exit animations, and a white navigation bar
 * colour resolved from the held activity.
 */
package app.dialog;

import android.app.Activity;

import app.dialog2.DialogBuilder;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnalysisConfig extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {
    /**
     * The activity is used only to resolve the white colour resource; the constructor accepts only
     * an AnalysisEditActivity.
     */
    public final Activity $this_showDialog;

    public AnalysisConfig(AnalysisEditActivity analysisEditActivity) {
        super(1);
        this.$this_showDialog = analysisEditActivity;
    }

    @Override
    public final Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        dialogBuilder2.gravity = 80;
        dialogBuilder2.margin = 18.0f;
        dialogBuilder2.navBarColor = ColorUtils.getColor(this.$this_showDialog, R.color.white);
        dialogBuilder2.enterAnim = R.anim.slide_enter;
        dialogBuilder2.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
