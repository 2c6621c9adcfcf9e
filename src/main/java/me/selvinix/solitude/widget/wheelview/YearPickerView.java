/*
 * Year picker with a single non-cyclic wheel over the years 1970 to 2070. The constructor inflates
 * the layout, builds the year list, styles the wheel inline, and positions it on the current year
 * by subtracting 1970. getSelectedDate maps the wheel position back to a year through the same
 * list. The calendar and year fields are set once at construction and afterwards change only
 * through their setters, which do not move the wheel.
 */
package me.selvinix.solitude.widget.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.callbacks.CompositeListener;

import app.picker.listeners.PickerIndexAction;

import util.ColorUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import me.selvinix.solitude.R;

public final class YearPickerView extends ConstraintLayout {
    public final WheelView<Integer> wheelYear;
    public final String tag = "YearPickerView";
    public Calendar calendar;
    public int year;
    public Function1<? super Integer, Unit> selectedListener;
    public final ArrayList<Integer> yearList = new ArrayList<>();
    private static final int DEFAULT_VALUE = 0;

    public YearPickerView(@NonNull Context context) {
        super(context, null, 0);
        // The listener field starts with this instance, so it is non-null before
        // setOnSelectedListener replaces it.
        this.selectedListener = PickerIndexAction.INSTANCE;
        LayoutInflater.from(context).inflate(R.layout.widget_year_picker, this);
        this.wheelYear = findViewById(R.id.wheel_year);

        // Adds 101 entries; index i holds the year 1970 + i.
        for (int i = 1970; i <= 2070; i++)
            yearList.add(i);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);

        WheelView<Integer> wheelView = this.wheelYear;
        List<Integer> data = this.yearList;
        WheelView<Integer> wheelView2 = wheelView;
        wheelView2.setDividerType(1);
        wheelView2.setTextSize(20.0f, true);
        wheelView2.getSelectedItemData();
        wheelView2.setCurved(false);
        // Non-cyclic, so scrolling stops at 1970 and at 2070.
        wheelView2.setCyclic(false);
        wheelView2.setLineSpacing(20.0f, true);
        wheelView2.setVisibleItems(3);
        wheelView2.setTypeface(Typeface.DEFAULT, true);
        wheelView2.setSelectedItemTextColor(ColorUtils.getColor(R.color.black_3));
        wheelView2.setNormalItemTextColor(ColorUtils.getColor(R.color.r_gray_c));
        if (data != null) {
            wheelView.setData(data);
        }
        this.wheelYear.setOnItemSelectedListener(new CompositeListener(24, this));
        // Example: the year 2024 gives position 54; a current year outside 1970..2070 gives a
        // position outside the list.
        this.wheelYear.setSelectedItemPosition(year - 1970, DEFAULT_VALUE, false);
    }

    public final int getSelectedDate() {
        // Reads the year list at the wheel position, so a valid position yields a year in
        // 1970..2070.
        return yearList.get(this.wheelYear.getCurrentPosition());
    }

    @NonNull
    public final Calendar getCalendar() {
        return calendar;
    }

    public final void setCalendar(@NonNull Calendar calendar) {
        this.calendar = calendar;
    }

    public final String getTAG() {
        return tag;
    }

    public final int getYear() {
        return year;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    @NonNull
    public final List<Integer> getYearList() {
        return yearList;
    }

    public final void setOnSelectedListener(@NonNull Function1<? super Integer, Unit> listener) {
        this.selectedListener = listener;
    }
}
