/*
 * Confirm handler for a wheel dialog of items of any type. It maps the wheel's selected position
 * to the item in the same place, hands that object to the callback, and then closes the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import me.selvinix.solitude.widget.wheelview.TextWheelView;

public final class WheelSelectListener extends Lambda implements Function1 {
    public final Function1<Object, Unit> callback;
    public final DialogBuilder dialog;
    public final List<Object> items;
    public final TextWheelView wheelView;

    public WheelSelectListener(DialogBuilder dialog, List list, Function1 function1, TextWheelView textWheelView) {
        super(1);
        this.callback = function1;
        this.items = list;
        this.wheelView = textWheelView;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The selection is read when the button is pressed. Items must be in the wheel's order, or
        // the callback receives the wrong object.
        int selectedPosition = this.wheelView.getSelectedPosition();
        ((Function1) this.callback).invoke((Object) this.items.get(selectedPosition));
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
