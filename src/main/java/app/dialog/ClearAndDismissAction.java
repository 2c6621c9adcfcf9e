package app.dialog;

import android.view.View;

import runtime.Intrinsics;
import runtime.LambdaBase;
import app.error.Unit;
import app.log.MarketLauncher;
import popup.DialogBuilder;
import functions.Function1;

/**
 * Click action that opens the app market and then dismisses the dialog.
 */
public final class ClearAndDismissAction extends LambdaBase implements Function1 {
    public final DialogBuilder dialog;

    public ClearAndDismissAction(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object passedObj) {
        View v = (View) passedObj;
        Intrinsics.checkNotNullParameter(v, "it");
        MarketLauncher.openMarket();
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
