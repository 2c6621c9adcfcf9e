/*
 * Configuration block for a DialogBuilder. It centres the dialog with a margin of 18, takes the
 * navigation bar colour from the activity's white resource, and marks the dialog as not
 * cancelable.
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

public final class ActivityDialogConfig extends Lambda implements Function1 {
    public final Activity activity;

    public ActivityDialogConfig(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        // A null builder fails here with an exception that names the Kotlin receiver $this$config.
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.margin = 18.0f;
        // 17 is Android's Gravity.CENTER, which centres the dialog both horizontally and
        // vertically.
        dialogBuilder.gravity = 17;
        dialogBuilder.navBarColor = ColorUtils.getColor(this.activity, R.color.white);
        dialogBuilder.cancelable = false;
        return Unit.INSTANCE;
    }
}
