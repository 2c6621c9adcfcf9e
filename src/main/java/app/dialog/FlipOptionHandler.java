/*
 * Stores the chosen flip option under the "flip_background" key, reports the outcome to
 * onSelected, then dismisses the dialog.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;
import common.AppUtils;

public final class FlipOptionHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public FlipOptionHandler(Function2<? super Integer, ? super Boolean, Unit> onSelected, DialogBuilder dialog) {
        super(1);
        this.onSelected = onSelected;
        this.dialog = dialog;
    }

    public final Function2<? super Integer, ? super Boolean, Unit> onSelected;
    public final DialogBuilder dialog;

    @Override
    public Unit invoke(Integer choice) {
        String value = null;
        // Only 0, 1 and 2 yield a value. For example, choice 2 stores "2", while 5 stores nothing.
        // A null choice throws when unboxed for the switch.
        switch (choice) {
            case 1:
            case 2:
                value = String.valueOf(choice);
                break;
            case 0:
                value = "0";
        }

        if (value != null) {
            AppUtils.put(value, "flip_background");
            // The first argument is 4 in both branches. The flag is false when a value was stored
            // and true when the choice fell outside 0–2.
            this.onSelected.invoke(4, false);
        } else {
            this.onSelected.invoke(4, true);
        }

        // Reached on both branches, so every choice closes the dialog.
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
