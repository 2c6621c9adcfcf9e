/*
 * Configuration block that shows a dialog as a bottom sheet. It sets a margin of 18, white
 * navigation bar colour from the activity, and slide animations for entering and leaving.
 */
package app.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

import me.selvinix.solitude.R;

public final class BottomSheetConfig extends Lambda implements Function1 {
    public final Activity activity;

    public BottomSheetConfig(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        // 80 is Android's Gravity.BOTTOM, which anchors the dialog to the lower edge.
        dialogBuilder.gravity = 80;
        dialogBuilder.margin = 18.0f;
        dialogBuilder.navBarColor = ColorUtils.getColor(this.activity, R.color.white);
        // Unlike ActivityDialogConfig, this block leaves cancelable unchanged.
        dialogBuilder.enterAnim = R.anim.slide_enter;
        dialogBuilder.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
