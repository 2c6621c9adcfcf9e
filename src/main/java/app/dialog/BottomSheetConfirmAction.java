package app.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Forwards the chosen event to an optional confirm callback and always dismisses the sheet
 * afterwards.
 */
public final class BottomSheetConfirmAction extends aa.LambdaBase
        implements z9.Function1 {

    public final z9.Function1<app.model.Event, app.error.Unit> onConfirm;

    public final BottomSheetDialog dialog;

    public BottomSheetConfirmAction(z9.Function1<? super app.model.Event, app.error.Unit> confirm, BottomSheetDialog dialog) {
        super(1);
        this.onConfirm = (z9.Function1<app.model.Event, app.error.Unit>) confirm;
        this.dialog = dialog;
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        app.model.Event event = (app.model.Event) arg;
        z9.Function1<app.model.Event, app.error.Unit> confirm = this.onConfirm;
        // A null callback is allowed; the sheet still closes.
        if (confirm != null) {
            confirm.invoke(event);
        }

        this.dialog.dismiss();
        return app.error.Unit.INSTANCE;
    }
}
