/*
 * Builds the dialog for editing a finished event's start and end times. It reads the event's
 * times, looks up its neighbours in DataManager's finished list and the running timer's event,
 * fills a 200-day date wheel, and attaches listeners to every control. The edited times, neighbour
 * bounds and status live in Ref holders created in invoke and shared by all listeners and by the
 * static helpers. Each helper refreshes one part of the view from those holders, and the helpers
 * run as a group after a change, so labels, wheel, seek bar, duration and hint stay in step.
 */
package app.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.ui.BaseActivity;
import app.date.DateFormatter;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.Event;
import ui.ViewUtils;
import util.ColorUtils;
import app.util.DateUtils;

public final class TimingDialogInitializer extends Lambda implements Function2 {

    public final Event event;
    /**
     * Used for the hint's colour lookups and passed on to the listeners.
     */
    public final Activity activity;

    /**
     * Shows end minus start, clamped to zero, so a start after the end reads as zero duration
     * rather than a negative one; the status hint reports that case on its own.
     */
    public static final void updateDurationText(Ref.LongRef endTime, Ref.LongRef startTime, TextView tvDuration) {
        long _endTime = endTime.element;
        long _startTime = startTime.element;
        long duration = _endTime - _startTime;
        if (duration < 0L) {
            duration = 0L;
        }

        tvDuration.setText(DateUtils.formatDuration(duration, false));
    }

    /**
     * Refreshes only the label of the endpoint being edited, picked by which label is selected;
     * the other label keeps its text, so it must already be current.
     */
    public static final void updateStartEndText(TextView tvStartTime, Ref.LongRef startTime, TextView tvEndTime, Ref.LongRef endTime) {
        if (tvStartTime.isSelected()) {
            tvStartTime.setText("开始时间：" + DateUtils.format(startTime.element, DateFormatter.getFormat(DateFormatter.INSTANCE, "MM月dd日 HH:mm:ss")));
        } else {
            tvEndTime.setText("结束时间：" + DateUtils.format(endTime.element, DateFormatter.getFormat(DateFormatter.INSTANCE, "MM月dd日 HH:mm:ss")));
        }
    }

    /**
     * Points both pickers at timeMillis: the wheel scrolls to the row whose MM/dd label matches,
     * and the time picker takes the full calendar. The date list spans 200 consecutive days, under
     * a year, so each label appears at most once; a date outside the window gives index -1.
     */
    public static final void updateDateWheel(TextWheelView datePicker, List<String> dateList, TimePickerView2 timePicker, long timeMillis) {
        int index = dateList.indexOf(DateUtils.format(timeMillis, DateFormatter.getFormat(DateFormatter.INSTANCE, "MM/dd")));
        int defaultInt = TextWheelView.DEFAULT_INT;
        datePicker.scrollToPosition(index, false);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(timeMillis);
        timePicker.applyCalendar(current);
    }

    /**
     * The receiver is the dialog's view holder and the second argument its builder, which is kept
     * only for the cancel and confirm listeners.
     */
    @Override
    public final Object invoke(Object receiver, Object dialogArg) {
        DialogHolder holder = (DialogHolder) receiver;
        DialogBuilder dialog = (DialogBuilder) dialogArg;

        TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
        TextView tvEndTime = (TextView) holder.getView(R.id.tv_end_time);
        TextView tvHint = (TextView) holder.getView(R.id.tv_hint);
        TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);
        TextWheelView datePicker = (TextWheelView) holder.getView(R.id.date_picker);
        TimePickerView2 timePicker = (TimePickerView2) holder.getView(R.id.time_picker);
        SeekBar seekBar = (SeekBar) holder.getView(R.id.seek_bar);
        Button btnPreEnd = (Button) holder.getView(R.id.btn_pre_end);
        Button btnNextStart = (Button) holder.getView(R.id.btn_next_start);
        // The seek bar counts minutes, with six hours' worth as its default maximum; updateSeekBar
        // raises it for longer events.
        long milli = DateUtils.HOUR_MILLIS * 6L;
        int maxProgress = (int) (milli / DateUtils.MINUTE_MILLIS);
        seekBar.setMax(maxProgress);
        // Start and end are copied into LongRefs so every listener edits the same two values; the
        // event itself is not changed here.
        Ref.LongRef startTime = new Ref.LongRef();
        Event targetEvent = this.event;
        startTime.element = targetEvent.getStartTime();
        Ref.LongRef endTime = new Ref.LongRef();
        endTime.element = targetEvent.getEndTime();
        tvStartTime.setText("开始时间：" + DateUtils.format(startTime.element, DateFormatter.getFormat(DateFormatter.INSTANCE, "MM月dd日 HH:mm:ss")));
        tvEndTime.setText("结束时间：" + DateUtils.format(endTime.element, DateFormatter.getFormat(DateFormatter.INSTANCE, "MM月dd日 HH:mm:ss")));
        DataManager dataManager = DataManager.holder.getInstance();
        // Neighbour bounds default to 0 and the neighbour events to null, and they stay that way
        // when the event has no such neighbour or is not found in the list.
        Ref.LongRef preEndTime = new Ref.LongRef();
        Ref.LongRef nextStartTime = new Ref.LongRef();
        Ref.LongRef preStartTime = new Ref.LongRef();
        Ref.LongRef nextEndTime = new Ref.LongRef();
        Ref.ObjectRef preEvent = new Ref.ObjectRef();
        Ref.ObjectRef nextEvent = new Ref.ObjectRef();
        TimingManager timingManager = TimingManager.getInstance();
        Event currentEvent = timingManager.getCurrentEvent();

        int index = 0;

        // Finds the event by equals in the finished list and takes its neighbours from the
        // adjacent indexes. The loop does not stop at a match, so if several entries equal the
        // event, the last one's neighbours are kept.
        for (Object item : dataManager.finishedEvents) {
            int i = index++;

            Event finishedEvent = (Event) item;
            if (Intrinsics.areEqual(finishedEvent, targetEvent)) {
                if (i > 0) {
                    Event previous = (Event) dataManager.finishedEvents.get(i - 1);
                    preEndTime.element = previous.getEndTime();
                    preStartTime.element = previous.getStartTime();
                    preEvent.element = previous;
                }

                // For the last finished event, the next boundary is the running timer's start, or
                // -1 when no timer runs (start 0). nextEndTime is -1 either way and nextEvent
                // stays null, which the status checks read as no next event.
                if (i == dataManager.finishedEvents.size() - 1) {
                    if (currentEvent.getStartTime() != 0L) {
                        nextStartTime.element = currentEvent.getStartTime();
                    } else {
                        nextStartTime.element = -1L;
                    }
                    nextEndTime.element = -1L;
                } else {
                    Event next = (Event) dataManager.finishedEvents.get(i + 1);
                    nextStartTime.element = next.getStartTime();
                    nextEndTime.element = next.getEndTime();
                    nextEvent.element = next;
                }
            }
        }

        // Hidden when no previous event was found, since preEndTime then stays 0.
        ViewUtils.setVisible(btnPreEnd, preEndTime.element != 0L);
        // Labels the button "现在" (now) when there is no later boundary, and "下始" otherwise.
        btnNextStart.setText(nextStartTime.element == -1L ? "现在" : "下始");
        HashMap<Long, String> dateMap = new HashMap<>();
        Calendar initCalendar = Calendar.getInstance();
        // One hundred days is half the 200-day window, so a window starting this far after the end
        // time centres on it.
        long range = DateUtils.DAY_MILLIS * 100L;
        // The list begins today. If the event ended too long ago for a 200-day window ending today,
        // or ends in the future, it begins 100 days after the end, so the window holds the end.
        if (199 * DateUtils.DAY_MILLIS + endTime.element < System.currentTimeMillis() || endTime.element > System.currentTimeMillis()) {
            // For an end 300 days ago, the labels then run from 399 days ago to 200 days ago.
            initCalendar.setTimeInMillis(endTime.element + range);
        }

        // one "MM/dd" label per day, going back from the start day
        for (int i = 0; i < 200; i++) {
            Long key = initCalendar.getTimeInMillis();
            String format = DateUtils.format(initCalendar.getTimeInMillis(), DateFormatter.getFormat(DateFormatter.INSTANCE, "MM/dd"));
            dateMap.put(key, format);
            initCalendar.setTimeInMillis(initCalendar.getTimeInMillis() - DateUtils.DAY_MILLIS);
        }

        // Sorting the millisecond keys puts the days oldest first, so the wheel's last row is the
        // window's first day, which is today in the common case.
        Set<Long> dateKeys = dateMap.keySet();
        List<Long> list = CollectionsKt.sorted(dateKeys);
        ArrayList resultList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Long> iterator = list.iterator();

        while (iterator.hasNext()) {
            Long time = iterator.next();
            String label = dateMap.get(time.longValue());
            Intrinsics.checkNotNull(label);
            resultList.add(label);
        }

        // This mutable copy goes to the wheel and to the listeners, which look up rows by label in
        // it.
        ArrayList dateList = (ArrayList) CollectionsKt.toMutableList(resultList);
        datePicker.setData(dateList);
        // Starts at 0 and is set by updateStatusText below, before any listener can run.
        Ref.IntRef status = new Ref.IntRef();
        // The end label starts out selected, so the pickers first show and edit the end time.
        tvEndTime.setSelected(true);
        tvStartTime.setSelected(false);
        // Fills every control from the initial times, using the same group of helpers that
        // applyTimeOffset runs after a shift.
        updateDateWheel(datePicker, dateList, timePicker, endTime.element);
        updateStartEndText(tvStartTime, startTime, tvEndTime, endTime);
        updateSeekBar(endTime, startTime, maxProgress, seekBar);
        updateDurationText(endTime, startTime, tvDuration);
        updateStatusText(status, endTime, tvHint, currentEvent, startTime, nextEndTime, preStartTime, preEndTime, nextStartTime, this.activity);
        // Each label's listener is given the opposite label, the time of that label's own
        // endpoint, and both pickers.
        holder.setOnClick(new int[]{R.id.tv_start_time}, new TimeSelectAction(tvEndTime, startTime, datePicker, dateList, timePicker));
        holder.setOnClick(new int[]{R.id.tv_end_time}, new TimeSelectClickAction(tvStartTime, endTime, datePicker, dateList, timePicker));
        // The neighbour-boundary buttons and the wheel, time picker and seek bar listeners all
        // receive the same Ref holders, so a change made by one is what the others and the save
        // action read.
        btnPreEnd.setOnClickListener(new TimingEventClickListener(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, startTime, preEndTime, endTime, nextEndTime, preStartTime, nextStartTime, currentEvent, datePicker, timePicker));
        btnNextStart.setOnClickListener(new TimeSelectClickListener(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, nextStartTime, endTime, startTime, nextEndTime, preStartTime, preEndTime, currentEvent, datePicker, timePicker));
        datePicker.setSelectedListener(new DateSelectListener(tvStartTime, startTime, endTime, list, tvEndTime, maxProgress, seekBar, tvDuration, status, tvHint, currentEvent, nextEndTime, preStartTime, preEndTime, nextStartTime, this.activity));
        timePicker.setSelectedListener(new TimePickerChangeListener(tvStartTime, startTime, endTime, tvEndTime, maxProgress, seekBar, tvDuration, status, tvHint, currentEvent, nextEndTime, preStartTime, preEndTime, nextStartTime, this.activity));
        seekBar.setOnSeekBarChangeListener(new TimeSeekBarListener(tvStartTime, startTime, endTime, datePicker, dateList, timePicker, tvEndTime, status, tvHint, currentEvent, nextEndTime, preStartTime, preEndTime, nextStartTime, this.activity, tvDuration));
        // Only the plus-1 and plus-5 listeners take a minute count as an argument; the other step
        // buttons use separate listener classes.
        holder.setOnClick(new int[]{R.id.tv_plus_1}, new TimeRangeApplyClick(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, startTime, endTime, nextEndTime, preStartTime, preEndTime, nextStartTime, currentEvent, datePicker, timePicker, 1));
        holder.setOnClick(new int[]{R.id.tv_plus_5}, new TimeRangeApplyClick(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, startTime, endTime, nextEndTime, preStartTime, preEndTime, nextStartTime, currentEvent, datePicker, timePicker, 5));
        holder.setOnClick(new int[]{R.id.tv_plus_10}, new ApplyChartAction(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, startTime, endTime, nextEndTime, preStartTime, preEndTime, nextStartTime, currentEvent, datePicker, timePicker));
        holder.setOnClick(new int[]{R.id.tv_minus_1}, new TimePickerSubmitListener(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, startTime, endTime, nextEndTime, preStartTime, preEndTime, nextStartTime, currentEvent, datePicker, timePicker));
        holder.setOnClick(new int[]{R.id.tv_minus_5}, new StepTimeClick(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, startTime, endTime, nextEndTime, preStartTime, preEndTime, nextStartTime, currentEvent, datePicker, timePicker));
        holder.setOnClick(new int[]{R.id.tv_minus_10}, new TimePickerAdjuster(maxProgress, this.activity, seekBar, tvStartTime, tvEndTime, tvHint, tvDuration, dateList, status, startTime, endTime, nextEndTime, preStartTime, preEndTime, nextStartTime, currentEvent, datePicker, timePicker));
        holder.setOnClick(new int[]{R.id.tv_no}, new CloseClickListener(dialog));
        // Confirm gets the status, both edited times, the neighbour bounds and events, the edited
        // event, the dialog and the hint, so the save has the status and neighbour data at hand.
        holder.setOnClick(new int[]{R.id.tv_ok}, new SaveTimeClickAction(status, startTime, preEndTime, preEvent, endTime, nextStartTime, nextEvent, this.event, dialog, tvHint));
        return Unit.INSTANCE;
    }

    /**
     * The activity is kept as a plain Activity; super(2) declares the two arguments that invoke
     * takes.
     */
    public TimingDialogInitializer(BaseActivity activity, Event event) {
        super(2);
        this.event = event;
        this.activity = activity;
    }

    /**
     * Moves the selected endpoint by the given minutes (a negative count moves it earlier), then
     * points the pickers at the moved time and refreshes labels, seek bar, status and duration.
     * Example: with the end selected at 10:00, 5 minutes gives 10:05, and the wheel keeps the same
     * day unless the shift crosses midnight.
     */
    public static final void applyTimeOffset(TextView tvStartTime, Ref.LongRef startTime, Ref.LongRef endTime, TextWheelView datePicker, List dateList, TimePickerView2 timePicker, TextView tvEndTime, int maxProgress, SeekBar seekBar, Ref.IntRef status, TextView tvHint, Event currentEvent, Ref.LongRef nextEndTime, Ref.LongRef preStartTime, Ref.LongRef preEndTime, Ref.LongRef nextStartTime, Activity activity, TextView tvDuration, int minutes) {
        long offset = minutes * DateUtils.MINUTE_MILLIS;
        long result;
        if (tvStartTime.isSelected()) {
            result = startTime.element + offset;
            startTime.element = result;
        } else {
            result = endTime.element + offset;
            endTime.element = result;
        }

        updateDateWheel(datePicker, dateList, timePicker, result);
        updateStartEndText(tvStartTime, startTime, tvEndTime, endTime);
        updateSeekBar(endTime, startTime, maxProgress, seekBar);
        updateStatusText(status, endTime, tvHint, currentEvent, startTime, nextEndTime, preStartTime, preEndTime, nextStartTime, activity);
        updateDurationText(endTime, startTime, tvDuration);
    }

    /**
     * The checks run in order, and the first match sets the hint text and status. With no previous
     * event, its bounds stay 0, so the previous-event checks never fire for positive times; a
     * nextEndTime of -1 skips the checks against the next event's end.
     */
    public static final void updateStatusText(Ref.IntRef status, Ref.LongRef endTime, TextView tvHint, Event currentEvent, Ref.LongRef startTime, Ref.LongRef nextEndTime, Ref.LongRef preStartTime, Ref.LongRef preEndTime, Ref.LongRef nextStartTime, Activity activity) {
        // 0: valid, 1: valid but neighbouring events will be adjusted, 2: invalid
        int newStatus;
        // The end may not lie in the future.
        if (endTime.element > System.currentTimeMillis()) {
            tvHint.setText("结束时间不能大于当前时间");
            newStatus = 2;
        } else if (endTime.element > currentEvent.getStartTime() && currentEvent.getStartTime() != 0L) {
            tvHint.setText("结束时间不能大于当前计时的起始时间");
            newStatus = 2;
        } else {
            String message;
            if (startTime.element > endTime.element) {
                message = "结束时间不能小于起始时间";
                tvHint.setText(message);
                newStatus = 2;
            } else if (nextEndTime.element != -1L && startTime.element < preStartTime.element && endTime.element > nextEndTime.element) {
                message = "起始和结束时间超出规定范围";
                tvHint.setText(message);
                newStatus = 2;
            } else if (startTime.element < preStartTime.element) {
                message = "起始时间不能小于上个事件的起始时间";
                tvHint.setText(message);
                newStatus = 2;
            } else if (nextEndTime.element != -1L && endTime.element > nextEndTime.element) {
                message = "结束时间不能小于下个事件的结束时间";
                tvHint.setText(message);
                newStatus = 2;
            } else if (startTime.element < preEndTime.element && endTime.element > nextStartTime.element) {
                message = "将会修改上下事件的起始和结束时间";
                tvHint.setText(message);
                newStatus = 1;
            } else if (startTime.element < preEndTime.element) {
                message = "将会联动修改上个事件的结束时间";
                tvHint.setText(message);
                newStatus = 1;
            } else if (endTime.element > nextStartTime.element) {
                message = "将会联动修改下个事件的开始时间";
                tvHint.setText(message);
                newStatus = 1;
            } else {
                tvHint.setText("如果与上下事件时间重叠，则会联动修改上下事件的时间");
                newStatus = 0;
            }
        }

        // Stored before colouring, in the shared holder that the other listeners and the save
        // action read.
        status.element = newStatus;
        // Only 0 to 2 are produced above, so every case sets colours, tinting text and background
        // as a matching pair.
        switch (newStatus) {
            case 0:
                tvHint.setTextColor(ColorUtils.getColor(activity, R.color.green_45B97C));
                tvHint.getBackground().setTint(ColorUtils.getColor(activity, R.color.green_45B97C_t2));
                break;
            case 1:
                tvHint.setTextColor(ColorUtils.getColor(activity, R.color.orange_FEAD38));
                tvHint.getBackground().setTint(ColorUtils.getColor(activity, R.color.orange_FEAD38_t2));
                break;
            case 2:
                tvHint.setTextColor(ColorUtils.getColor(activity, R.color.red_fd5041));
                tvHint.getBackground().setTint(ColorUtils.getColor(activity, R.color.red_fd5041_t2));
        }

    }

    /**
     * Shows the duration in whole minutes, clamped at zero. A duration beyond the default maximum
     * raises the maximum to match, so the bar shows full; otherwise the default maximum is
     * restored. Example: 8 hours gives progress and maximum 480, while 90 minutes gives 90 of 360.
     */
    public static final void updateSeekBar(Ref.LongRef endTime, Ref.LongRef startTime, int maxProgress, SeekBar seekBar) {
        long _endTime = endTime.element;
        long _startTime = startTime.element;
        long duration = _endTime - _startTime;
        if (duration < 0L) {
            duration = 0L;
        }

        // Integer division drops the seconds: 90 seconds gives 1.
        int progress = (int) (duration / DateUtils.MINUTE_MILLIS);
        if (progress > maxProgress) {
            seekBar.setMax(progress);
        } else {
            seekBar.setMax(maxProgress);
        }

        seekBar.setProgress(progress);
    }
}
