package app.dialog;

import android.app.Activity;

import dialog.DialogBuilder;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import util.ColorUtils;

/**
 * Bottom-sheet style config for the analysis editor.
 */
public final class AnalysisConfig extends aa.j_2 implements z9.l_2<DialogBuilder, p9.i_2> {
    public final Activity $this_showDialog;

    public AnalysisConfig(AnalysisEditActivity analysisEditActivity) {
        super(1);
        this.$this_showDialog = analysisEditActivity;
    }

    @Override
    public final p9.i_2 invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        aa.i_2.f(dialogBuilder2, "$this$config");
        // 80 is Gravity.BOTTOM. Together with the slide animations, the dialog rises from the
        // bottom edge with a white background.
        dialogBuilder2.gravity = 80;
        dialogBuilder2.cornerRadius = 18.0f;
        // The color is resolved against the activity, so the activity's theme applies to it.
        dialogBuilder2.backgroundColor = ColorUtils.getColor(this.$this_showDialog, R.color.white);
        dialogBuilder2.enterAnim = R.anim.slide_enter;
        dialogBuilder2.exitAnim = R.anim.slide_exit;
        return p9.i_2.a;
    }
}
