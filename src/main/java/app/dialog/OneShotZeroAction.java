/*
 * Reports option 0 to onSelect and dismisses the dialog, but only on the first run. The shared
 * completed flag makes later runs do nothing.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class OneShotZeroAction extends Lambda<Unit> implements Function0<Unit> {

    /**
     * completed is held by reference, so any code holding the same BooleanRef sees the flag set
     * here. If it is already true, this action does nothing.
     */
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
            // The flag is set before onSelect runs, so a call back into this action from inside
            // the callback returns without acting.
            completed.element = true;
            onSelect.invoke(0);
            DialogBuilder.dismiss(dialog);
        }

        return Unit.INSTANCE;
    }
}
