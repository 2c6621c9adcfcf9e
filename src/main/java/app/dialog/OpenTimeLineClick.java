package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import aa.Intrinsics;
import aa.LambdaBase;
import me.selvinix.solitude.feature.event.TimeLineDisplayActivity;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Opens the timeline screen and then dismisses the dialog.
 */
public final class OpenTimeLineClick extends LambdaBase implements Function1 {
    public final Activity activity;
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // An Intent built from an Activity context needs no new-task flag.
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
