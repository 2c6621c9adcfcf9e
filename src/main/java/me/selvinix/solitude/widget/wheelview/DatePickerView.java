/*
 * Builds a year/month/day picker from three wheels inside a ConstraintLayout. The constructor
 * inflates the layout, fills the year wheel with 1970–2070 and the month wheel with 1–12, and
 * sizes the day wheel from calendar. calendar is the shared state: each wheel's listener reads all
 * three wheels, updates calendar through syncCalendar or a clamped day set, rebuilds the days with
 * refreshDays, then calls notifyDateChanged, which hands calendar's date to selectedListener.
 * applyCalendar and updateDays let callers drive the wheels from a Calendar.
 */
package me.selvinix.solitude.widget.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function5;

import me.selvinix.solitude.R;

import app.util.DateUtils;

public final class DatePickerView extends ConstraintLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public static final int DEFAULT_VALUE = 0;

    public final String tag = "DatePickerView";

    public final WheelView<String> wheelYear;
    public final WheelView<String> wheelMonth;
    public final WheelView<String> wheelDay;
    /**
     * Index i of each list is the value at wheel position i, so positions from getCurrentPosition
     * map straight to values.
     */
    public final ArrayList<Integer> yearList = new ArrayList<>();
    public final ArrayList<Integer> monthList = new ArrayList<>();
    public final ArrayList<Integer> dayList = new ArrayList<>();
    /**
     * The listeners, syncCalendar and refreshDays all read and write this one object;
     * applyCalendar and setCalendar store the caller's instance by reference, so moving the wheels
     * changes that caller's Calendar.
     */
    public Calendar calendar;
    /**
     * year and day hold the last handled selection; each wheel listener compares the parsed wheel
     * values against them to pick its branch.
     */
    public int day;
    public int month;
    /**
     * Starts as the no-op instance so notifyDateChanged can invoke it without a null check.
     */
    public Function5<? super DatePickerView, ? super Integer, ? super Integer, ? super Integer, ? super Date, Unit> selectedListener = NoOpSelectedListener.INSTANCE;
    public int year;

    public DatePickerView(Context context) {
        // 6 has the value-2 bit set, so attrs are dropped; the two-argument form passes 4, which
        // leaves that bit clear and keeps attrs.
        this(context, null, 6);
    }

    public DatePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // attrs are ignored when bit 2 of flags is set
    public DatePickerView(Context context, @Nullable AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        // The layout must be inflated into this view before the findViewById calls below can find
        // the three wheels.
        LayoutInflater.from(context).inflate(R.layout.widget_date_picker, this);
        wheelYear = findViewById(R.id.wheel_year);
        wheelMonth = findViewById(R.id.wheel_month);
        wheelDay = findViewById(R.id.wheel_day);

        //初始化时间
        calendar = Calendar.getInstance();
        // MONTH is zero-based (January is 0), matching the month wheel's position, while DATE is
        // 1-based, hence day - 1 when positioning the day wheel.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        // IntRange is inclusive, so there are 101 years, and a year sits at position year - 1970,
        // e.g. 2024 at 54.
        Iterator<Integer> years = new IntRange(1970, 2070).iterator();
        while (years.hasNext()) {
            yearList.add(years.next());
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(i);
        }

        setupWheel(wheelYear, yearList);
        setupWheel(wheelMonth, monthList);

        // refreshDays supplies the day wheel's data, so setupWheel gets null here and only styles
        // it.
        refreshDays();
        setupWheel(wheelDay, null);

        // The same logic runs whichever wheel moved: all three wheel texts are parsed back to int
        // and the branch depends on which differs from the stored year and day.
        wheelYear.setOnItemSelectedListener(new OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int index, @Nullable String data) {
                int newYear = Integer.parseInt(wheelYear.getSelectedItemData());
                int newMonth = Integer.parseInt(wheelMonth.getSelectedItemData());
                int newDay = Integer.parseInt(wheelDay.getSelectedItemData());
                if (newYear != year) {
                    // syncCalendar copies the picked year and month into calendar first, so
                    // refreshDays sizes the days from them; day follows a clamp, e.g. 31 to 28.
                    syncCalendar();
                    refreshDays();
                    year = newYear;
                    day = calendar.get(Calendar.DATE);
                } else if (newDay != day) {
                    // Clamped to the month's length, e.g. picking 31 while calendar is in April
                    // stores 30.
                    calendar.set(Calendar.DATE, Math.min(newDay, calendar.getActualMaximum(Calendar.DATE)));
                    refreshDays();
                    day = newDay;
                } else {
                    // Reached when the month moved or nothing differs; syncCalendar takes the
                    // month from the wheel position and keeps the day in range.
                    syncCalendar();
                    refreshDays();
                    month = newMonth;
                    day = calendar.get(Calendar.DATE);
                }
                notifyDateChanged();
            }
        });
        // Same branches as the year listener, so a month scroll lands in the last branch unless
        // year or day also differ.
        wheelMonth.setOnItemSelectedListener(new OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int index, @Nullable String data) {
                int newYear = Integer.parseInt(wheelYear.getSelectedItemData());
                int newMonth = Integer.parseInt(wheelMonth.getSelectedItemData());
                int newDay = Integer.parseInt(wheelDay.getSelectedItemData());
                if (newYear != year) {
                    syncCalendar();
                    refreshDays();
                    year = newYear;
                    day = calendar.get(Calendar.DATE);
                } else if (newDay != day) {
                    calendar.set(Calendar.DATE, Math.min(newDay, calendar.getActualMaximum(Calendar.DATE)));
                    refreshDays();
                    day = newDay;
                } else {
                    syncCalendar();
                    refreshDays();
                    month = newMonth;
                    day = calendar.get(Calendar.DATE);
                }
                notifyDateChanged();
            }
        });
        // Same branches again; a day scroll usually takes the middle branch and sets calendar's
        // day directly.
        wheelDay.setOnItemSelectedListener(new OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int index, @Nullable String data) {
                int newYear = Integer.parseInt(wheelYear.getSelectedItemData());
                int newMonth = Integer.parseInt(wheelMonth.getSelectedItemData());
                int newDay = Integer.parseInt(wheelDay.getSelectedItemData());
                if (newYear != year) {
                    syncCalendar();
                    refreshDays();
                    year = newYear;
                    day = calendar.get(Calendar.DATE);
                } else if (newDay != day) {
                    calendar.set(Calendar.DATE, Math.min(newDay, calendar.getActualMaximum(Calendar.DATE)));
                    refreshDays();
                    day = newDay;
                } else {
                    syncCalendar();
                    refreshDays();
                    month = newMonth;
                    day = calendar.get(Calendar.DATE);
                }
                notifyDateChanged();
            }
        });

        // Positions mirror the list layouts, e.g. 2024 → 54, Calendar month 0 → the entry 1, day
        // 15 → 14.
        wheelYear.setSelectedItemPosition(year - 1970, 0, false);
        wheelMonth.setSelectedItemPosition(month, 0, false);
        wheelDay.setSelectedItemPosition(day - 1, 0, false);
    }

    /**
     * 设置各个wheel
     */
    public final void setupWheel(WheelView wheel, List<Integer> data) {
        wheel.setDividerType(1);
        wheel.setTextSize(22.0F, true);
        wheel.getSelectedItemData();
        wheel.setCurved(false);
        wheel.setCyclic(true);
        wheel.setLineSpacing(34.0F, true);
        wheel.setVisibleItems(3);
        wheel.setTypeface(Typeface.DEFAULT_BOLD, true);
        wheel.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.base_color));
        wheel.setNormalItemTextColor(ContextCompat.getColor(getContext(), R.color.r_gray_c));
        // Each number becomes a string through DateUtils.padZero, and the listeners later read it
        // back with Integer.parseInt, so the text must stay numeric.
        if (data != null) {
            List<String> items = new ArrayList<>(data.size());
            for (Integer value : data) {
                items.add(DateUtils.padZero(value));
            }
            wheel.setData(items);
        }
    }

    /**
     * 设置日期
     */
    public final void applyCalendar(@NonNull Calendar calendar) {
        // The given object is kept rather than copied, so later wheel moves mutate the caller's
        // Calendar.
        this.calendar = calendar;
        year = this.calendar.get(Calendar.YEAR);
        month = this.calendar.get(Calendar.MONTH);
        day = this.calendar.get(Calendar.DATE);
        // Days are rebuilt before the day wheel is positioned, so for example day 29 exists when
        // calendar is February 2024.
        refreshDays();

        wheelYear.setSelectedItemPosition(year - 1970, 0, false);
        wheelMonth.setSelectedItemPosition(month, 0, false);
        wheelDay.setSelectedItemPosition(day - 1, 0, false);
    }

    /**
     * 刷新Day数据
     */
    public final void refreshDays() {
        // Nothing is rebuilt while the day wheel is still scrolling; dayList then keeps the
        // previous month's length until a later call.
        if (!wheelDay.getScroller().isFinished()) return;
        // For example February 2023 gives 28 and February 2024 gives 29, so dayList becomes 1..28
        // or 1..29.
        int dayNumber = calendar.getActualMaximum(Calendar.DATE);
        dayList.clear();
        for (int i = 1; i <= dayNumber; i++) {
            dayList.add(i);
        }
        List<String> items = new ArrayList<>(dayList.size());
        for (Integer value : dayList) {
            items.add(DateUtils.padZero(value));
        }
        wheelDay.setData(items);
        // After new data is set, the wheel's selected text is read again and reselected when it
        // lies between 1 and calendar's day.
        int newDay = Integer.parseInt(wheelDay.getSelectedItemData());
        if (1 <= newDay && newDay <= calendar.get(Calendar.DATE)) {
            wheelDay.setSelectedItemPosition(newDay - 1, 0, false);
        }
    }

    /**
     * Copies the year and month shown on the wheels into calendar, keeping the day within the
     * month's length.
     */
    public final void syncCalendar() {
        int dayOfMonth = calendar.get(Calendar.DATE);
        // Dropping to day 1 first keeps the year and month changes from rolling over: Jan 31 moved
        // to February would be Feb 31, which a lenient Calendar turns into early March.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, yearList.get(wheelYear.getCurrentPosition()));
        // Month list values are 1–12 while Calendar.MONTH is 0–11, hence the - 1.
        calendar.set(Calendar.MONTH, monthList.get(wheelMonth.getCurrentPosition()) - 1);
        // e.g. a stored day 31 with February 2023 becomes min(31, 28) = 28.
        calendar.set(Calendar.DATE, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DATE)));
    }

    /**
     * Moves the month wheel to calendar's month.
     */
    public final void updateMonths() {
        // Calendar's zero-based month equals the wheel position directly, so no offset is applied.
        wheelMonth.setSelectedItemPosition(calendar.get(Calendar.MONTH), DEFAULT_VALUE, false);
    }

    /**
     * Rebuilds the days for calendar's month, moves the day wheel to calendar's day and reports
     * the date.
     */
    public final void updateDays() {
        refreshDays();
        // Positioning comes after refreshDays so that index day - 1 falls within the rebuilt list.
        wheelDay.setSelectedItemPosition(calendar.get(Calendar.DATE) - 1, DEFAULT_VALUE, false);
        notifyDateChanged();
    }

    /**
     * 获取当前选择的日期
     */
    public final Triple<Integer, Integer, Integer> getSelectedDate() {
        // Each value is looked up by wheel position in the list that filled that wheel;
        // refreshDays refills dayList and the day wheel together.
        int selectedYear = yearList.get(wheelYear.getCurrentPosition());
        int selectedMonth = monthList.get(wheelMonth.getCurrentPosition());
        int selectedDay = dayList.get(wheelDay.getCurrentPosition());
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, selectedYear);
        instance.set(Calendar.MONTH, selectedMonth - 1);
        // Setting day 1 before getActualMaximum keeps today's date in the fresh instance from
        // pushing a short month into the next one.
        instance.set(Calendar.DATE, 1);
        // clamp the day to the length of the selected month
        int maxDay = instance.getActualMaximum(Calendar.DATE);
        int resultDay = selectedDay > maxDay ? maxDay : selectedDay;
        // Month in the Triple is 1-based, e.g. (2024, 2, 29).
        return new Triple<>(selectedYear, selectedMonth, resultDay);
    }

    /**
     * 通知改变
     */
    public final void notifyDateChanged() {
        // Calendar.MONTH is zero-based, so the listener gets month + 1, e.g. March arrives as 3,
        // followed by the day and the full Date.
        selectedListener.invoke(DatePickerView.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.getTime());
    }

    public final Calendar getCalendar() {
        return calendar;
    }

    public final void setCalendar(@NonNull Calendar calendar) {
        this.calendar = calendar;
    }

    public final int getYear() {
        return year;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final int getMonth() {
        return month;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final int getDay() {
        return day;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final List<Integer> getYearList() {
        return yearList;
    }

    public final List<Integer> getMonthList() {
        return monthList;
    }

    public final List<Integer> getDayList() {
        return dayList;
    }

    public final String getTAG() {
        return tag;
    }

    public final DateSelectedListener getDateSelectedListener() {
        return null;
    }

    public final void setDateSelectedListener(@Nullable DateSelectedListener listener) {

    }

    public final void setOnDateSelectedListener(@NonNull DateSelectedListener listener) {

    }

    public interface DateSelectedListener {
    }

    /**
     * 滑动监听
     */
    public final Function5<DatePickerView, Integer, Integer, Integer, Date, Unit> getSelectedListener() {
        // Unchecked cast from the field's wildcard type; whatever listener was stored is returned
        // as-is.
        return (Function5<DatePickerView, Integer, Integer, Integer, Date, Unit>) selectedListener;
    }

    /**
     * Replaces the single listener; only the most recent one set through either setter receives
     * notifyDateChanged calls.
     */
    public final void setSelectedListener(@NonNull Function5<? super DatePickerView, ? super Integer, ? super Integer, ? super Integer, ? super Date, Unit> listener) {
        selectedListener = listener;
    }

    /**
     * 滑动监听
     */
    public final void setOnSelectedListener(@NonNull Function5<? super DatePickerView, ? super Integer, ? super Integer, ? super Integer, ? super Date, Unit> listener) {
        selectedListener = listener;
    }

}
