/*
 * Click handler tied to one dialog: on a click it calls MarketLauncher.openMarket and then
 * dismisses the dialog it was built with.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.log.MarketLauncher;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class ClearAndDismissAction extends Lambda implements Function1 {
    public final DialogBuilder dialog;

    public ClearAndDismissAction(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object passedObj) {
        View v = (View) passedObj;
        // The clicked view is only checked for null; nothing else reads it.
        Intrinsics.checkNotNullParameter(v, "it");
        MarketLauncher.openMarket();
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
