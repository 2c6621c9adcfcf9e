/*
 * Refreshes a timing display from the Event held in a shared ObjectRef each time it is invoked. A
 * positive start time moves the picker's end to now and shows now minus start as the duration.
 * Otherwise the duration shows zero and the picker range collapses to the current instant.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.util.DateUtils;
import kotlin.Unit;
import app.model.Event;
import kotlin.jvm.functions.Function0;

public final class TimingTextUpdater extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        if (eventHolder.element.getStartTime() > 0) {
            // The current time is read separately for the picker and for the text, so the two can
            // differ by a few milliseconds. Math.max turns a start time in the future into 0; for
            // example, a start 5000 ms ahead shows a zero duration.
            picker.setEndTime(System.currentTimeMillis(), false);
            durationView.setText(DateUtils.formatDuration(Math.max(System.currentTimeMillis() - eventHolder.element.getStartTime(), 0), true));
        } else {
            durationView.setText(DateUtils.formatDuration(0, false));
            picker.setRange(System.currentTimeMillis(), System.currentTimeMillis());
        }
        return Unit.INSTANCE;
    }

    public TimingTextUpdater(ObjectRef<Event> eventHolder, SpanTimePicker picker, TextView durationView) {
        super(0);
        this.eventHolder = eventHolder;
        this.picker = picker;
        this.durationView = durationView;
    }

    public final ObjectRef<Event> eventHolder;
    public final SpanTimePicker picker;
    public final TextView durationView;
}
