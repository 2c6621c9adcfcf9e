/*
 * Click listener that opens a bottom duration dialog for the event held in the shared reference.
 * If the shared edit type is 2, the click does nothing. Otherwise the event's total span from
 * ArrayUtils.durationOf goes to DurationSeekSetup, together with a DurationTextUpdater for the
 * same event, picker and text view.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Ref;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import collections.ArrayUtils;

public final class DurationClickListener implements View.OnClickListener {
    public final Ref.IntRef editType;
    public final BaseActivity context;
    public final Ref.ObjectRef event;
    public final SpanTimePicker spanTimePicker;
    public final TextView tvDuration;

    @Override
    public final void onClick(View view) {
        if (editType.element != 2) {
            // 处理跨度，计算总时长
            long spanMilliseconds = ArrayUtils.durationOf((Event) event.element);
            DurationTextUpdater onDurationChange = new DurationTextUpdater(event, spanTimePicker, tvDuration);
            DialogBuilder builder = new DialogBuilder(context);
            builder.config(BottomConfigAlt.INSTANCE);
            builder.covert(R.layout.dialog_duration, new DurationSeekSetup(spanMilliseconds, onDurationChange));
            builder.show();
        }
    }

    public DurationClickListener(Ref.IntRef editType, BaseActivity context, Ref.ObjectRef event,
            SpanTimePicker spanTimePicker, TextView tvDuration) {
        this.editType = editType;
        this.context = context;
        this.event = event;
        this.spanTimePicker = spanTimePicker;
        this.tvDuration = tvDuration;
    }
}
