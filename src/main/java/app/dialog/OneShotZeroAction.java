package app.dialog;

import app.error.Unit;
import functions.Function0;
import functions.Function1;
import internal.BooleanRef;
import internal.Lambda;
import popup.DialogBuilder;

/**
 * Reports option 0 at most once per shared BooleanRef, even if invoked repeatedly.
 */
public final class OneShotZeroAction extends Lambda implements Function0<Unit> {

    public OneShotZeroAction(BooleanRef completed, Function1<? super Integer, Unit> onSelect, DialogBuilder dialog) {
        super(0);
        this.completed = completed;
        this.onSelect = onSelect;
        this.dialog = dialog;
    }

    public final BooleanRef completed;
    public final Function1<? super Integer, Unit> onSelect;
    public final DialogBuilder dialog;

    @Override
    public Unit invoke() {
        // 只触发一次
        if (!completed.element) {
            // The flag is set before the callback, so a re-entrant call from onSelect or dismiss
            // does nothing.
            completed.element = true;
            onSelect.invoke(0);
            DialogBuilder.dismiss(dialog);
        }

        return Unit.INSTANCE;
    }
}
