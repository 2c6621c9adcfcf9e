package me.selvinix.solitude.widget.datepicker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.LinkedHashMap;

import app.task.listeners.EndTimeSetListener;
import app.task.listeners.StartTimeSetListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.HMPickerView;

/**
 * Picks a time span: an hour:minute picker for the start and one for the end. Each side keeps the
 * day it was given and only its hour and minute change. Every change reports the new start and end
 * (millis) to selectedListener. Tapping a picker opens a time dialog for that side.
 */
public final class SpanTimePicker extends LinearLayout {
    public final HMPickerView startPicker;
    public final HMPickerView endPicker;
    public long startTime;
    public long endTime;
    public Function2<? super Long, ? super Long, Unit> selectedListener;
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public SpanTimePicker(Context context) {
        this(context, null);
    }

    public SpanTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        startPicker = new HMPickerView(context);
        startPicker.setId(R.id.time_picker_start);
        endPicker = new HMPickerView(context);
        endPicker.setId(R.id.time_picker_end);
        TextView separator = new TextView(context);
        separator.setText("—");
        separator.setTypeface(Typeface.DEFAULT_BOLD);
        separator.setTextColor(ContextCompat.getColor(context, R.color.r_gray_c));
        addView(startPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(separator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(endPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // Both ends start at the current moment until setRange or a picker changes them.
        startTime = endTime = System.currentTimeMillis();
        startPicker.selectedListener = (picker, hour, minute) -> {
            // Start and end are set independently; nothing here keeps the end after the start.
            startTime = withTime(startTime, hour, minute);
            notifySelected();
            return Unit.INSTANCE;
        };
        endPicker.selectedListener = (picker, hour, minute) -> {
            endTime = withTime(endTime, hour, minute);
            notifySelected();
            return Unit.INSTANCE;
        };
        // EndTimeSetListener writes the picked time into the start picker, StartTimeSetListener
        // into the end picker.
        startPicker.clickListener = () -> {
            // The dialog opens on the picker's current hour and minute, in 24-hour format.
            new TimePickerDialog(getContext(), new EndTimeSetListener(this, 1), startPicker.getHour(), startPicker.getMinute(), true).show();
            return Unit.INSTANCE;
        };
        endPicker.clickListener = () -> {
            new TimePickerDialog(getContext(), new StartTimeSetListener(this, 1), endPicker.getHour(), endPicker.getMinute(), true).show();
            return Unit.INSTANCE;
        };
        // Scrolls both pickers to the starting times without calling selectedListener.
        setRange(startTime, endTime);
    }

    private static long withTime(long time, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Only hour and minute change. A time of 08:15:30 set to 9 and 0 becomes 09:00:30 on the
        // same day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    private static void show(HMPickerView picker, long time, boolean smooth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        picker.scrollToTime(smooth, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Shows start and end without reporting them.
     */
    public final void setRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        show(startPicker, startTime, false);
        show(endPicker, endTime, false);
    }

    /**
     * Moves the end picker to endTime; a smooth move reports the span when it comes to rest.
     */
    public final void setEndTime(long endTime, boolean smooth) {
        // The field changes before the picker moves, so a report at the end of a smooth move
        // carries the new end.
        this.endTime = endTime;
        show(endPicker, endTime, smooth);
    }

    public final void setSelectedListener(Function2<? super Long, ? super Long, Unit> listener) {
        this.selectedListener = listener;
    }

    private void notifySelected() {
        // With no listener, changes are only stored in startTime and endTime.
        if (selectedListener != null) {
            selectedListener.invoke(startTime, endTime);
        }
    }

    /**
     * findViewById with a cache; a miss is not cached.
     */
    public final View findViewCached(int id) {
        // Entries are never removed here.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
