/*
 * Calls the change callback only if the switch's checked state, when invoked, differs from the
 * state recorded at construction.
 */
package app.dialog;

import android.widget.Switch;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchChangeAction extends Lambda implements Function0 {
    public final boolean initialChecked;
    public final Function0<Unit> onChanged;
    public final Switch switchView;

    public SwitchChangeAction(boolean initialChecked, Switch switchView, Function0<Unit> onChanged) {
        super(0);
        this.initialChecked = initialChecked;
        this.switchView = switchView;
        this.onChanged = onChanged;
    }

    @Override
    public final Object invoke() {
        // The comparison is made once, at call time, so toggling away and back before invoke
        // results in no callback.
        if (this.initialChecked != this.switchView.isChecked()) {
            this.onChanged.invoke();
        }
        return Unit.INSTANCE;
    }
}
