/*
 * A click handler that switches a time-filter dialog to editing its start field. It marks the
 * start label as selected and the end label as not selected, refreshes the filter-type views
 * through AnalysisTimeFilterDialog.bindFilterType, and then loads the filter's start time, moved
 * to its day start, into the wheel time picker. ItemClickHandler with type 0 does the same for the
 * end field.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.EventFilter;
import app.util.DateUtils;

public final class FilterTimeClick implements View.OnClickListener {
    public final TextView tvStartTime;
    public final TextView tvEndTime;
    public final EventFilter filter;
    public final View llFilterSpan;
    public final View llFilterDuration;
    public final TextView tvFilterType;
    public final TimePickerView2 timePicker;

    @Override
    public final void onClick(View view) {
        TextView tvStartTime = this.tvStartTime;
        // Every captured view and the filter are checked for null before use. A null value throws
        // instead of failing silently later.
        Intrinsics.checkNotNullParameter(tvStartTime, "$tvStartTime");
        TextView tvEndTime = this.tvEndTime;
        Intrinsics.checkNotNullParameter(tvEndTime, "$tvEndTime");
        EventFilter filter = this.filter;
        Intrinsics.checkNotNullParameter(filter, "$filter");
        View llFilterSpan = this.llFilterSpan;
        Intrinsics.checkNotNullParameter(llFilterSpan, "$llFilterSpan");
        View llFilterDuration = this.llFilterDuration;
        Intrinsics.checkNotNullParameter(llFilterDuration, "$llFilterDuration");
        TextView tvFilterType = this.tvFilterType;
        Intrinsics.checkNotNullParameter(tvFilterType, "$tvFilterType");
        TimePickerView2 timePicker = this.timePicker;
        Intrinsics.checkNotNullParameter(timePicker, "$timePicker");
        // Exactly one of the two labels is marked selected, so the two states must be set
        // together.
        tvStartTime.setSelected(true);
        tvEndTime.setSelected(false);
        // The filter-type views are refreshed on every switch, before the picker is moved.
        AnalysisTimeFilterDialog.bindFilterType(filter, llFilterSpan, llFilterDuration, tvFilterType);
        // The start time is normalised with DateUtils.toDayStart before it is shown, so the picker
        // may not show the exact stored value.
        long startTime = DateUtils.toDayStart(filter.getStartTime());
        // The picker takes a Calendar, so the millisecond value is wrapped in the default-timezone
        // instance.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime);
        timePicker.applyCalendar(cal);
    }

    public FilterTimeClick(TextView tvStartTime, TextView tvEndTime, EventFilter filter, View llFilterSpan, View llFilterDuration, TextView tvFilterType, TimePickerView2 timePicker) {
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.filter = filter;
        this.llFilterSpan = llFilterSpan;
        this.llFilterDuration = llFilterDuration;
        this.tvFilterType = tvFilterType;
        this.timePicker = timePicker;
    }
}
