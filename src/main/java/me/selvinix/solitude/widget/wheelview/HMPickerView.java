package me.selvinix.solitude.widget.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.callbacks.CompositeListener;
import app.picker.listeners.HourMinuteListener;
import app.util.DateUtils;
import app.util2.ViewEventDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import me.selvinix.solitude.R;

/**
 * Hour and minute wheels side by side. Position i on each wheel is the value i, so calendar fields
 * can be used as positions. Wheel changes go into calendar and are reported through
 * selectedListener; tapping the middle row of the hour wheel calls clickListener.
 */
public final class HMPickerView extends LinearLayout {
    /**
     * Passed as the duration to WheelView.setSelectedItemPosition, where 0 means the wheel's
     * default of 250 ms for a smooth move.
     */
    public static final int DEFAULT_INT = 0;

    public final WheelView<String> wheelHour;
    public final WheelView<String> wheelMinute;
    public Calendar calendar = Calendar.getInstance();
    public Function3<? super HMPickerView, ? super Integer, ? super Integer, Unit> selectedListener;
    public Function0<Unit> clickListener;
    public Function0<Unit> onScrollFinished;

    public HMPickerView(Context context) {
        this(context, null);
    }

    public HMPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 24 rows for 0–23 and 60 rows for 0–59, so a wheel position equals the calendar field
        // value, which scrollToTime relies on.
        wheelHour = createWheel(context, 24);
        wheelMinute = createWheel(context, 60);
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(20f);
        colon.setTypeface(Typeface.DEFAULT_BOLD);
        colon.setTextColor(ContextCompat.getColor(context, R.color.base_color));
        addView(wheelHour, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(colon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(wheelMinute, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // One listener instance serves hour selection and the confirm taps of both wheels; only
        // the minute wheel's selection goes elsewhere.
        HourMinuteListener hourListener = new HourMinuteListener(this);
        wheelHour.setOnItemSelectedListener(hourListener);
        wheelHour.setOnConfirmListener(hourListener);
        wheelMinute.setOnConfirmListener(hourListener);
        wheelMinute.setOnItemSelectedListener(new ViewEventDispatcher(22, this));
        // Shared by both wheels, so it is told once for each wheel that finishes a scroll.
        CompositeListener scrollListener = new CompositeListener(0, this);
        wheelHour.setOnWheelListener(scrollListener);
        wheelMinute.setOnWheelListener(scrollListener);
        // A jump, so nothing is reported to the listeners during construction.
        scrollToTime(false, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Builds a cyclic wheel of count zero-padded labels showing three rows.
     */
    private WheelView<String> createWheel(Context context, int count) {
        WheelView<String> wheel = new WheelView<>(context);
        List<String> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(DateUtils.padZero(i));
        }
        wheel.setDividerType(1);
        wheel.setTextSize(20f, true);
        wheel.setCyclic(true);
        wheel.setLineSpacing(20f, true);
        wheel.setVisibleItems(3);
        wheel.setTypeface(Typeface.DEFAULT_BOLD, true);
        wheel.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.base_color));
        wheel.setNormalItemTextColor(ContextCompat.getColor(context, R.color.r_gray_c));
        wheel.setData(items);
        return wheel;
    }

    /**
     * Sets the hour in calendar; the wheel stays where it is until scrollToTime.
     */
    public final void setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
    }

    /**
     * Sets the minute in calendar; the wheel stays where it is until scrollToTime.
     */
    public final void setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
    }

    public final int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public final int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Moves both wheels to hour:minute and stores it in calendar. A smooth move reports the new
     * time through the wheel listeners when it comes to rest; a jump reports nothing.
     */
    public final void scrollToTime(boolean smooth, int hour, int minute) {
        // Calendar.getInstance() is lenient, so an hour of 25 reads back as 1 on the next day; the
        // cyclic wheel also lands on position floorMod(25, 24) = 1.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        wheelHour.setSelectedItemPosition(hour, DEFAULT_INT, smooth);
        wheelMinute.setSelectedItemPosition(minute, DEFAULT_INT, smooth);
    }

    /**
     * Reports calendar's hour and minute to selectedListener, if one is set.
     */
    public final void notifySelected() {
        // With no listener set the call does nothing.
        if (selectedListener != null) {
            selectedListener.invoke(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
    }
}
