/*
 * Connects an hour wheel inside HMPickerView to the picker's own state. Confirm runs the picker's
 * optional clickListener, and selecting a wheel item writes that hour into the picker's shared
 * Calendar before telling the picker a value changed.
 */
package app.picker.listeners;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.Calendar;

import me.selvinix.solitude.widget.wheelview.HMPickerView;
import me.selvinix.solitude.widget.wheelview.WheelView;

import kotlin.jvm.functions.Function0;

public final class HourMinuteListener implements WheelView.OnConfirmListener, WheelView.OnItemSelectedListener {
    /**
     * The picker whose clickListener and calendar both callbacks read; it is set once by the
     * constructor.
     */
    public final HMPickerView picker;

    public HourMinuteListener(HMPickerView hMPickerView) {
        this.picker = hMPickerView;
    }

    @Override // WheelView.OnConfirmListener
    public final void onConfirm() {
        int i = HMPickerView.DEFAULT_INT;
        HMPickerView hMPickerView = this.picker;
        Intrinsics.checkNotNullParameter(hMPickerView, "this$0");
        // The callback is optional, so confirming with no listener set does nothing.
        Function0<Unit> function0 = hMPickerView.clickListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override // WheelView.OnItemSelectedListener
    public final void onItemSelected(Object obj, int i) {
        // Items are expected to be numeric hour strings. Another type throws ClassCastException,
        // and text such as "ab" makes parseInt throw NumberFormatException.
        String str = (String) obj;
        int i2 = HMPickerView.DEFAULT_INT;
        HMPickerView hMPickerView = this.picker;
        Intrinsics.checkNotNullParameter(hMPickerView, "this$0");
        Calendar calendar = hMPickerView.calendar;
        Intrinsics.checkNotNullExpressionValue(str, "hour");
        // Field 11 is Calendar.HOUR_OF_DAY (0–23), so "07" sets the hour to 7 and leaves minutes
        // and date untouched; notifySelected runs only after the calendar holds the new hour.
        calendar.set(11, Integer.parseInt(str));
        hMPickerView.notifySelected();
    }
}
