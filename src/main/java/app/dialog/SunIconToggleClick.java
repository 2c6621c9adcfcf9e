/*
 * Flips the stored setting for showing the sun icon on events, then passes 8 to the callback and
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class SunIconToggleClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> callback;
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // A missing setting defaults to 1, and any non-zero value counts as shown.
        boolean shown = ((Number) AppUtils.get(Integer.valueOf(1), "config_event_show_sun_icon")).intValue() != 0;
        // The opposite value is written back: 0 if the icon was shown, 1 if it was not.
        AppUtils.put(shown ? 0 : 1, "config_event_show_sun_icon");
        int result = 8;
        Object boxed = result;
        // The callback runs after the setting is written, so it can read the new value.
        callback.invoke((Integer) boxed);
        DialogBuilder.dismiss(dialogBuilder);
        return Unit.INSTANCE;
    }

    public SunIconToggleClick(Function1<? super Integer, Unit> callback, DialogBuilder dialogBuilder) {
        super(1);
        this.callback = (Function1<Integer, Unit>) callback;
        this.dialogBuilder = dialogBuilder;
    }
}
