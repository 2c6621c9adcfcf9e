/*
 * Click callback that flips an integer setting between 0 and 1, reports option 5 to the caller and
 * closes the dialog. The setting is already toggled when onSelected runs, and the dialog is
 * dismissed only after that handler returns.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;

public final class DailySummaryToggle extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onSelected;
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // A missing key reads as 0, so the first click stores 1; a stored 1 goes back to 0, and
        // any other non-zero value such as 2 also becomes 0.
        AppUtils.put(((Number) AppUtils.get(Integer.valueOf(0), "config_event_hide_daily_summary")).intValue() == 0 ? 1 : 0, "config_event_hide_daily_summary");
        Integer num = 5;
        onSelected.invoke(num);
        DialogBuilder.dismiss(configHolder);
        return Unit.INSTANCE;
    }

    public DailySummaryToggle(Function1<? super Integer, Unit> onSelected, DialogBuilder configHolder) {
        super(1);
        this.onSelected = (Function1<Integer, Unit>) onSelected;
        this.configHolder = configHolder;
    }
}
