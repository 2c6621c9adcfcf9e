package app.dialog;

import android.view.View;

import app.error.Unit;
import dialog.DialogBuilder;
import functions.Function1;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Click handler that hands option 2 to RangeOptionsBinder.dispatchSelect, which receives both the
 * callback and the dialog.
 */
public final class SelectOptionClick extends LambdaBase implements Function1 {
    public final Function1<Integer, Unit> onSelected;
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // 2 is the option index given to the caller's callback.
        RangeOptionsBinder.dispatchSelect(this.onSelected, this.configHolder, 2);
        return Unit.INSTANCE;
    }

    public SelectOptionClick(Function1<? super Integer, Unit> onSelected, DialogBuilder configHolder) {
        super(1);
        this.onSelected = (Function1<Integer, Unit>) onSelected;
        this.configHolder = configHolder;
    }
}
