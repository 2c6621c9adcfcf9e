/*
 * Applies a new duration to the event in the shared ref by setting its end time to start plus the
 * given value. It then refreshes the picker range and the duration label from the event's times,
 * reading a zero time as the current time.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import kotlin.Unit;
import app.util.DateUtils;
import kotlin.jvm.functions.Function1;

public final class DurationTextUpdater extends Lambda implements Function1 {
    public final ObjectRef<Event> endRef;
    public final SpanTimePicker picker;
    public final TextView durationView;

    public DurationTextUpdater(ObjectRef<Event> endRef, SpanTimePicker picker, TextView durationView) {
        super(1);
        this.endRef = endRef;
        this.picker = picker;
        this.durationView = durationView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value is added directly to the start time, so it must use the same unit as the
        // event's times.
        long longValue = ((Number) obj).longValue();
        ObjectRef<Event> objectRef = this.endRef;
        objectRef.element.setEndTime(objectRef.element.getStartTime() + longValue);
        // Example: a start of 0 and a value of 5000 set the end to 5000. The start is then read as
        // now, so the range runs from now to 5000, and the label shows 0 because Math.max clamps
        // the negative difference.
        long endTime = objectRef.element.getEndTime() == 0 ? System.currentTimeMillis() : objectRef.element.getEndTime();
        long startTime = objectRef.element.getStartTime() == 0 ? System.currentTimeMillis() : objectRef.element.getStartTime();
        this.picker.setRange(startTime, endTime);
        this.durationView.setText(DateUtils.formatDuration(Math.max(endTime - startTime, 0), false));
        return Unit.INSTANCE;
    }
}
