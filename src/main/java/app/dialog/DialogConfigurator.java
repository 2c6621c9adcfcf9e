/*
 * Configures a DialogBuilder as a one-argument Kotlin function: it sets the builder's gravity and
 * margin, resolves the white colour resource through the stored activity for the navigation bar,
 * and assigns the slide enter and exit animations, then returns Unit.
 */
package app.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class DialogConfigurator extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {

    public final Activity activity;

    public DialogConfigurator(AnalysisEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder $this$config = dialogBuilder;
        // Throws if the builder is null, before any of its fields is written.
        Intrinsics.checkNotNullParameter($this$config, "$this$config");

        $this$config.gravity = 80;
        $this$config.margin = 18.0f;

        $this$config.navBarColor = ColorUtils.getColor(this.activity, R.color.white);

        $this$config.enterAnim = R.anim.slide_enter;
        $this$config.exitAnim = R.anim.slide_exit;

        return Unit.INSTANCE;
    }
}
