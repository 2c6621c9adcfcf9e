/*
 * Binds a four-row options dialog: the include, exclude, greater and less rows each get their own
 * click handler, built from the same callback and dialog.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RangeOptionsBinder extends Lambda implements Function2 {
    public final Function1<Integer, Unit> onOptionSelected;

    @Override
    public final Object invoke(Object holder2, Object dialog2) {
        DialogHolder holder = (DialogHolder) holder2;
        DialogBuilder dialog = (DialogBuilder) dialog2;
        Intrinsics.checkNotNullParameter(holder, "$this$covert");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Function1<Integer, Unit> onOptionSelected = this.onOptionSelected;
        // Every handler shares the one callback and the one dialog, so a tap on any row reaches
        // the same listener.
        holder.setOnClick(new int[]{R.id.ll_include}, new SelectFirstOptionAction(onOptionSelected, dialog));
        holder.setOnClick(new int[]{R.id.ll_exclude}, new PickerConfirmClick(onOptionSelected, dialog));
        holder.setOnClick(new int[]{R.id.ll_greater}, new SelectOptionClick(onOptionSelected, dialog));
        holder.setOnClick(new int[]{R.id.ll_less}, new IntervalOptionClick(onOptionSelected, dialog));
        return Unit.INSTANCE;
    }

    public RangeOptionsBinder(Function1 onOptionSelected) {
        super(2);
        this.onOptionSelected = onOptionSelected;
    }

    /**
     * Reports the chosen option to the callback and only then dismisses the dialog, so the
     * callback runs before the dismiss call. IntervalOptionClick uses it with option 3.
     */
    public static final void dispatchSelect(Function1 callback, DialogBuilder dialog, int option) {
        callback.invoke(option);
        DialogBuilder.dismiss(dialog);
    }
}
