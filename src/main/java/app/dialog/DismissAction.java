package app.dialog;

import app.error.Unit;
import app.function.Function0;
import app.popup.DialogBuilder;
import app.runtime.LambdaBase;

/**
 * Closes the given dialog when invoked.
 */
public final class DismissAction extends LambdaBase implements Function0 {
    public final DialogBuilder dialog;

    public DismissAction(DialogBuilder dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
