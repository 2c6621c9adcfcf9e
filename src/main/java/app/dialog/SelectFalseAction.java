/*
 * Click handler that calls onSelect with 0 and false on every click and uses the view only for a
 * null check; unlike the index-select actions here, it dismisses no dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectFalseAction extends Lambda implements Function1 {
    /**
     * Cast from the wildcard type so it can be called with a boxed Integer and Boolean.
     */
    public final Function2<Integer, Boolean, Unit> onSelect;

    public SelectFalseAction(Function2<? super Integer, ? super Boolean, Unit> onSelect) {
        super(1);
        this.onSelect = (Function2<Integer, Boolean, Unit>) onSelect;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ((Function2) this.onSelect).invoke(0, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
