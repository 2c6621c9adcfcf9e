/*
 * Click callback for a bottom sheet that forwards the received Event to an optional confirm
 * handler and then dismisses the sheet. Dismissal comes after the handler, so the handler runs
 * while the sheet is still showing.
 */
package app.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetConfirmAction extends Lambda
        implements Function1 {

    public final Function1<app.model.Event, Unit> onConfirm;

    public final BottomSheetDialog dialog;

    public BottomSheetConfirmAction(Function1<? super app.model.Event, Unit> confirm, BottomSheetDialog dialog) {
        super(1);
        this.onConfirm = (Function1<app.model.Event, Unit>) confirm;
        this.dialog = dialog;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.model.Event event = (app.model.Event) arg;
        Function1<app.model.Event, Unit> confirm = this.onConfirm;
        // onConfirm may be null; the sheet is still dismissed in that case, so a null handler just
        // closes it.
        if (confirm != null) {
            confirm.invoke(event);
        }

        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
