/*
 * A click handler that opens TimeLineDisplayActivity from the stored activity and then dismisses
 * the dialog. The activity is started first, so the dismiss runs only after startActivity returns.
 * Because the starting context is an Activity, the intent needs no new-task flag to launch. The
 * clicked view itself is only null-checked.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.event.TimeLineDisplayActivity;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class OpenTimeLineClick extends Lambda implements Function1 {
    public final Activity activity;
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(new Intent(context, TimeLineDisplayActivity.class));
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }

    public OpenTimeLineClick(Activity activity, DialogBuilder dialog) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }
}
