/*
 * Click callback that toggles the stored event_show_detail flag, reports option 4 to the handler
 * and closes the dialog, in that order.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;

public final class ShowDetailToggle extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onSelected;
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // A missing key reads as 0, so the first click stores 1; a stored 1 goes back to 0, and
        // any other non-zero value also becomes 0.
        AppUtils.put(((Number) AppUtils.get(Integer.valueOf(0), "event_show_detail")).intValue() == 0 ? 1 : 0, "event_show_detail");
        Integer num = 4;
        // The handler runs after the write, so the setting already holds the new value when the
        // handler runs.
        onSelected.invoke(num);
        DialogBuilder.dismiss(configHolder);
        return Unit.INSTANCE;
    }

    public ShowDetailToggle(Function1<? super Integer, Unit> onSelected, DialogBuilder configHolder) {
        super(1);
        this.onSelected = (Function1<Integer, Unit>) onSelected;
        this.configHolder = configHolder;
    }
}
