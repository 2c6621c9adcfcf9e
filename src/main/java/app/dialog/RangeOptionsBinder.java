package app.dialog;

import aa.Intrinsics;
import aa.LambdaBase;
import me.selvinix.solitude.R;
import app.error.Unit;
import s6.DialogBuilder;
import s6.DialogHolder;
import z9.Function1;
import z9.Function2;

/**
 * Binds the four range option rows; each row reports its own option code to the callback and then
 * closes the dialog.
 */
public final class RangeOptionsBinder extends LambdaBase implements Function2 {
    public final Function1<Integer, Unit> onOptionSelected;

    @Override
    public final Object invoke(Object holder2, Object dialog2) {
        DialogHolder holder = (DialogHolder) holder2;
        DialogBuilder dialog = (DialogBuilder) dialog2;
        Intrinsics.checkNotNullParameter(holder, "$this$covert");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Function1<Integer, Unit> onOptionSelected = this.onOptionSelected;
        holder.bindClick(new int[]{R.id.ll_include}, new IncludeOptionClick(onOptionSelected, dialog));
        holder.bindClick(new int[]{R.id.ll_exclude}, new ExcludeOptionClick(onOptionSelected, dialog));
        holder.bindClick(new int[]{R.id.ll_greater}, new GreaterOptionClick(onOptionSelected, dialog));
        // The R.id.ll_less row reports option 3 through IntervalOptionClick.
        holder.bindClick(new int[]{R.id.ll_less}, new IntervalOptionClick(onOptionSelected, dialog));
        return Unit.INSTANCE;
    }

    public RangeOptionsBinder(RangeOptionCallback onOptionSelected) {
        super(2);
        this.onOptionSelected = onOptionSelected;
    }

    /**
     * The callback runs before the dismiss, so it still sees the dialog open.
     */
    public static final void dispatchSelect(Function1 callback, DialogBuilder dialog, int option) {
        callback.invoke(option);
        DialogBuilder.dismiss(dialog);
    }
}
