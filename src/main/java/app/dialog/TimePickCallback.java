package app.dialog;

import java.util.Calendar;

import me.selvinix.solitude.widget.wheelview.TimePickerView2;

/**
 * Pushes a Calendar into the captured time picker so that it shows that time.
 */
public final class TimePickCallback extends aa.j_2 implements z9.l_2<Calendar, p9.i_2> {
    public final TimePickerView2 timePicker;

    public TimePickCallback(TimePickerView2 timePicker) {
        super(1);
        this.timePicker = timePicker;
    }

    @Override
    public final p9.i_2 invoke(Calendar calendar) {
        Calendar calendar2 = calendar;
        // A null calendar fails here, before the picker is changed.
        aa.i_2.f(calendar2, "calendar");
        this.timePicker.applyCalendar(calendar2);
        return p9.i_2.a;
    }
}
