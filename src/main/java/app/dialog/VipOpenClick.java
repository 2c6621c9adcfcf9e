/*
 * On a view click, opens the VIP screen from the stored activity and then dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import app.dialog2.DialogBuilder;

public final class VipOpenClick extends Lambda implements Function1 {
    public final Activity activity;
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The screen is started before the dismissal, while the activity and dialog are both still
        // in place.
        VipActivity2.Launcher.start(activity);
        // The dialog is dismissed even though the VIP screen may be on top of it by now.
        DialogBuilder.dismiss(dialogBuilder);
        return Unit.INSTANCE;
    }

    public VipOpenClick(Activity activity, DialogBuilder dialogBuilder) {
        super(1);
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }
}
