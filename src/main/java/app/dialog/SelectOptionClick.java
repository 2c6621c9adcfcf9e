/*
 * Click callback that reports option 2 through RangeOptionsBinder.dispatchSelect, which receives
 * both the caller's handler and the dialog. The clicked View is only null-checked.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectOptionClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onSelected;
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The handler and the dialog are passed on unchanged; invoking the handler and dismissing
        // the dialog are left to dispatchSelect.
        RangeOptionsBinder.dispatchSelect(this.onSelected, this.configHolder, 2);
        return Unit.INSTANCE;
    }

    public SelectOptionClick(Function1<? super Integer, Unit> onSelected, DialogBuilder configHolder) {
        super(1);
        this.onSelected = (Function1<Integer, Unit>) onSelected;
        this.configHolder = configHolder;
    }
}
