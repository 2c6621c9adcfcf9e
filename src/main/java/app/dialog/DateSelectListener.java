/*
 * Handles a day picked from a list of day values in a timing dialog and moves either the start
 * time or the end time to that day. It shares LongRef and IntRef holders with the rest of the
 * dialog, so the times it writes are the ones the TimingDialogInitializer helpers read next. After
 * each change it refreshes, in this order, the start and end texts, the seek bar, the duration
 * text and the status hint.
 */
package app.dialog;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import app.util.DateUtils;
import kotlin.Unit;
import app.model.Event;
import kotlin.jvm.functions.Function2;

public final class DateSelectListener extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object pos, Object date) {
        // pos indexes dates, whose entries are used as millisecond times; an out-of-range pos
        // throws from List.get. The date string is only null-checked.
        int index = ((Number) pos).intValue();
        Intrinsics.checkNotNullParameter((String) date, "date");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(((Number) dates.get(index)).longValue());
        // The picked day goes into whichever of the two times is selected, keeping its time of day
        if (this.tvStartDate.isSelected()) {
            Calendar calendar2 = DateUtils.toCalendar(startDate.element);
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DATE, so only the day changes. For
            // example, a start at 09:30 moved onto the 12th becomes 09:30 on the 12th.
            calendar2.set(1, calendar.get(1));
            calendar2.set(2, calendar.get(2));
            calendar2.set(Calendar.DATE, calendar.get(5));
            this.startDate.element = calendar2.getTimeInMillis();
        } else {
            Calendar calendar2 = DateUtils.toCalendar(this.endDate.element);
            calendar2.set(1, calendar.get(1));
            calendar2.set(2, calendar.get(2));
            calendar2.set(Calendar.DATE, calendar.get(5));
            this.endDate.element = calendar2.getTimeInMillis();
        }
        // These refreshes read the refs just written, so they must run after the update above.
        // Note that updateSeekBar and updateDurationText take the end ref before the start ref.
        TimingDialogInitializer.updateStartEndText(this.tvStartDate, this.startDate, this.tvEndDate, this.endDate);
        TimingDialogInitializer.updateSeekBar(this.endDate, this.startDate, this.position, this.seekBar);
        TimingDialogInitializer.updateDurationText(this.endDate, this.startDate, this.tvDuration);
        TimingDialogInitializer.updateStatusText(this.eventIndex, this.endDate, this.tvHint, this.event, this.startDate, this.prevEndTime, this.nextStartTime, this.originStartTime, this.originEndTime, this.activity);
        return Unit.INSTANCE;
    }

    public DateSelectListener(TextView textView, LongRef longRef, LongRef longRef2, List<Long> list, TextView textView2, int i, SeekBar seekBar, TextView textView3, IntRef intRef, TextView textView4, Event event, LongRef longRef3, LongRef longRef4, LongRef longRef5, LongRef longRef6, Activity activity) {
        super(2);
        this.tvStartDate = textView;
        this.startDate = longRef;
        this.endDate = longRef2;
        this.dates = list;
        this.tvEndDate = textView2;
        this.position = i;
        this.seekBar = seekBar;
        this.tvDuration = textView3;
        this.eventIndex = intRef;
        this.tvHint = textView4;
        this.event = event;
        this.prevEndTime = longRef3;
        this.nextStartTime = longRef4;
        this.originStartTime = longRef5;
        this.originEndTime = longRef6;
        this.activity = activity;
    }

    public final TextView tvStartDate;
    public final LongRef startDate;
    public final LongRef endDate;
    public final List<Long> dates;
    public final TextView tvEndDate;
    public final int position;
    public final SeekBar seekBar;
    public final TextView tvDuration;
    public final IntRef eventIndex;
    public final TextView tvHint;
    public final Event event;
    public final LongRef prevEndTime;
    public final LongRef nextStartTime;
    public final LongRef originStartTime;
    public final LongRef originEndTime;
    public final Activity activity;
}
