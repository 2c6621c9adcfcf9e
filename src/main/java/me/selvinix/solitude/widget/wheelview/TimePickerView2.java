/*
 * Hour, minute and second picker built from three wheel views inflated from a layout. The
 * constructor fills each wheel with zero-padded labels whose list index equals the numeric value,
 * so a time maps straight to wheel positions. applyCalendar later moves all three wheels to a
 * Calendar's time. getSelectedTime reads the answer back by turning wheel positions into labels
 * and parsing them, while notifySelected reports the values held in calendar to the registered
 * listener. setShowSecond hides the second wheel and its label, and getSelectedTime then reports
 * zero seconds.
 */
package me.selvinix.solitude.widget.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import app.callbacks.CompositeListener;
import app.callbacks.DispatchListener;

import app.util.DateUtils;

import app.util2.ViewEventDispatcher;

import ui.ViewUtils;

import androidx.core.content.ContextCompat;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import me.selvinix.solitude.R;

public final class TimePickerView2 extends ConstraintLayout {
    /**
     * Holds the construction-time instance until applyCalendar or setCalendar replaces it; it is
     * kept by reference, so later changes to the caller's object show here.
     */
    public Calendar calendar;
    public final String tag = "TimePickerView2";
    /**
     * Copies of the calendar's time, taken in the constructor and in applyCalendar; the setters
     * change only these fields and never move a wheel.
     */
    public int hour, minute, second;
    /**
     * Labels for positions 0..23 and 0..59; getSelectedTime parses the entry at the wheel position
     * back to an int, so each entry must stay parseable and stay at the index of its value.
     */
    public final ArrayList<String> hourList = new ArrayList<>();
    public final ArrayList<String> minuteList = new ArrayList<>();
    public final ArrayList<String> secondList = new ArrayList<>();
    /**
     * When false, getSelectedTime ignores the second wheel and returns 0 seconds.
     */
    public boolean showSecond = true;
    /**
     * Holds views found by findCachedView, keyed by resource id; only successful lookups are
     * stored.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Receives this view and hour, minute, second; it may be null, and then notifySelected does
     * nothing.
     */
    public Function4<? super TimePickerView2, ? super Integer, ? super Integer, ? super Integer, Unit> selectedListener;
    public WheelView<String> wheelHour;
    public WheelView<String> wheelMinute;
    public WheelView<String> wheelSecond;
    /**
     * Passed as the second argument of every setSelectedItemPosition call in this class.
     */
    public static final int DEFAULT_VALUE = 0;

    public TimePickerView2(@NonNull Context context) {
        this(context, null);
    }

    public TimePickerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The mask is 0 here, so the attribute set reaches the superclass.
        this(context, attrs, 0);
    }

    // Bit 2 of defaultsMask drops the given attribute set; the style attribute is always 0.
    public TimePickerView2(@NonNull final Context context, @Nullable AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // Inflating with this view as root attaches the layout's children here, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.widget_time_picker_new, this);

        wheelHour = findViewById(R.id.wheel_hour);
        wheelMinute = findViewById(R.id.wheel_minute);
        wheelSecond = findViewById(R.id.wheel_second);

        // The current time seeds the fields and the initial wheel positions until applyCalendar
        // replaces them.
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        // Example: i = 7 adds padZero(7) at index 7, so in every list the label at position p
        // stands for the value p.
        for (int i = 0; i <= 23; i++) {
            hourList.add(DateUtils.padZero(i));
        }
        for (int i = 0; i <= 59; i++) {
            minuteList.add(DateUtils.padZero(i));
        }
        for (int i = 0; i <= 59; i++) {
            secondList.add(DateUtils.padZero(i));
        }

        // Styling and data come first, then the listeners, then the initial positions, so
        // positions are set on wheels that already hold data.
        setupWheel(wheelHour, hourList);
        setupWheel(wheelMinute, minuteList);
        setupWheel(wheelSecond, secondList);

        // Each wheel gets its own listener object, built from this view and an integer code.
        wheelHour.setOnItemSelectedListener(new CompositeListener(23, this));
        wheelMinute.setOnItemSelectedListener(new DispatchListener(16, this));
        wheelSecond.setOnItemSelectedListener(new ViewEventDispatcher(25, this));

        // Example: at 14:05:09 the wheels start at positions 14, 5 and 9.
        wheelHour.setSelectedItemPosition(hour, DEFAULT_VALUE, false);
        wheelMinute.setSelectedItemPosition(minute, DEFAULT_VALUE, false);
        wheelSecond.setSelectedItemPosition(second, DEFAULT_VALUE, false);
    }

    @Nullable
    public final View findCachedView(int id) {
        // Checks viewCache first; on a miss it searches the hierarchy and stores only a non-null
        // result, so an id with no view is searched again on every call.
        Integer valueOf = Integer.valueOf(id);
        LinkedHashMap<Integer, View> map = this.viewCache;
        View viewById = map.get(valueOf);
        if (viewById == null) {
            viewById = findViewById(id);
            if (viewById != null) {
                map.put(valueOf, viewById);
            } else {
                viewById = null;
            }
        }
        return viewById;
    }

    /**
     * Applies one look to any wheel: cyclic scrolling, three visible rows, bold text at size 24,
     * and the base colour for the selected row against grey for the others.
     */
    public final <T> void setupWheel(@NonNull WheelView<T> wheelView, @Nullable List<? extends T> data) {
        wheelView.setDividerType(1);
        wheelView.setTextSize(24f, true);
        wheelView.getSelectedItemData();
        wheelView.setCurved(false);
        wheelView.setCyclic(true);
        wheelView.setLineSpacing(34f, true);
        wheelView.setVisibleItems(3);
        wheelView.setTypeface(Typeface.DEFAULT_BOLD, true);
        wheelView.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.base_color));
        wheelView.setNormalItemTextColor(ContextCompat.getColor(getContext(), R.color.r_gray_c));
        // Null data leaves the wheel's current data in place; otherwise the list is handed to the
        // wheel through an unchecked cast.
        if (data != null) {
            wheelView.setData((List<T>) data);
        }
    }

    /**
     * The values come from calendar, not from the wheels or the hour/minute/second fields, so
     * moving a wheel alone does not change what is reported.
     */
    public final void notifySelected() {
        if (selectedListener != null)
            selectedListener.invoke(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /**
     * Example: wheel positions 9, 30 and 15 select the labels at those indexes, which parse to (9,
     * 30, 15); with showSecond false the result is (9, 30, 0).
     */
    public final Triple<Integer, Integer, Integer> getSelectedTime() {
        String selectedHour = hourList.get(wheelHour.getCurrentPosition());
        String selectedMinute = minuteList.get(wheelMinute.getCurrentPosition());
        String selectedSecond = showSecond ? secondList.get(wheelSecond.getCurrentPosition()) : "0";
        return new Triple<>(Integer.parseInt(selectedHour), Integer.parseInt(selectedMinute), Integer.parseInt(selectedSecond));
    }

    /**
     * Only the hour and minute wheels take the new count; the second wheel keeps the three rows
     * set in setupWheel.
     */
    public final void setVisibleItems(int visibleItems) {
        wheelHour.setVisibleItems(visibleItems);
        wheelMinute.setVisibleItems(visibleItems);
    }

    /**
     * The second wheel and the tv_second view are hidden or shown together; the label is found
     * through findCachedView, so repeated toggles reuse the cached lookup.
     */
    public final void setShowSecond(boolean show) {
        this.showSecond = show;
        ViewUtils.setGone(wheelSecond, !show);
        View findCachedView = findCachedView(R.id.tv_second);
        ViewUtils.setGone(findCachedView, !this.showSecond);
    }

    /**
     * Replaces calendar and the three fields, then moves each wheel to its new value, which works
     * because positions equal values.
     */
    public final void applyCalendar(@NonNull Calendar calendar) {
        this.calendar = calendar;
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.second = calendar.get(Calendar.SECOND);
        this.wheelHour.setSelectedItemPosition(hour, DEFAULT_VALUE, false);
        this.wheelMinute.setSelectedItemPosition(minute, DEFAULT_VALUE, false);
        this.wheelSecond.setSelectedItemPosition(second, DEFAULT_VALUE, false);
    }

    @NonNull
    public final Calendar getCalendar() {
        return calendar;
    }

    /**
     * Unlike applyCalendar, this changes neither the hour/minute/second fields nor the wheels.
     */
    public final void setCalendar(@NonNull Calendar calendar) {
        this.calendar = calendar;
    }

    public final String getTAG() {
        return tag;
    }

    public final int getHour() {
        return hour;
    }

    public final void setHour(int hour) {
        this.hour = hour;
    }

    public final int getMinute() {
        return minute;
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }

    public final int getSecond() {
        return second;
    }

    public final void setSecond(int second) {
        this.second = second;
    }

    @NonNull
    public final List<String> getHourList() {
        return hourList;
    }

    @NonNull
    public final List<String> getMinuteList() {
        return minuteList;
    }

    @NonNull
    public final List<String> getSecondList() {
        return secondList;
    }

    public final boolean getShowSecond() {
        return showSecond;
    }

    @Nullable
    public final Function4<TimePickerView2, Integer, Integer, Integer, Unit> getSelectedListener() {
        // Unchecked cast that only narrows the stored wildcard type; the listener object is
        // unchanged.
        return (Function4<TimePickerView2, Integer, Integer, Integer, Unit>) selectedListener;
    }

    public final void setSelectedListener(@Nullable Function4<? super TimePickerView2, ? super Integer, ? super Integer, ? super Integer, Unit> listener) {
        this.selectedListener = listener;
    }

    @NonNull
    public final WheelView<String> getWheelHour() {
        return wheelHour;
    }

    /**
     * Only swaps the reference; the new wheel gets none of the styling, data or listener that the
     * constructor applies.
     */
    public final void setWheelHour(@NonNull WheelView<String> wheelView) {
        this.wheelHour = wheelView;
    }

    @NonNull
    public final WheelView<String> getWheelMinute() {
        return wheelMinute;
    }

    public final void setWheelMinute(@NonNull WheelView<String> wheelView) {
        this.wheelMinute = wheelView;
    }

    @NonNull
    public final WheelView<String> getWheelSecond() {
        return wheelSecond;
    }

    public final void setWheelSecond(@NonNull WheelView<String> wheelView) {
        this.wheelSecond = wheelView;
    }
}
