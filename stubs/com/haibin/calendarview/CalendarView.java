// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView): a working month model
// (selected day, days of its month, the app's day marks, moving to a date, select listeners) drawn
// as a plain grid of day numbers. Short member names are the ones the app's files use.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    /** Settings the app reads. */
    public final Delegate a = new Delegate();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final List<Calendar> monthDays = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private e_2 shortSelectListener;

    public static class Delegate {
        /** First day of the week: 1 Sunday, 2 Monday, 7 Saturday. */
        public int b = 1;
    }

    /** Told when a day is selected. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** The same listener under the short names some of the app's files use. */
    public interface e_2 {
        /** A day was selected; isClick when the user tapped it. */
        void a(Calendar calendar, boolean isClick);

        /** A day outside the range was tapped. */
        void b();
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        selectedPaint.setColor(Color.LTGRAY);
        java.util.Calendar now = java.util.Calendar.getInstance();
        select(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The days of the selected day's month. */
    public List<Calendar> getCurrentMonthCalendars() {
        return monthDays;
    }

    /** Replaces the day marks; keys are Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        a(map);
    }

    /** Adds day marks; keys are Calendar.toString(). */
    public void a(Map<String, Calendar> map) {
        schemes.putAll(map);
        applySchemes();
        invalidate();
    }

    /** Moves to and selects the given day (month 1 to 12). */
    public void c(int year, int month, int day) {
        select(year, month, day);
        notifySelect(false);
    }

    /** Moves to and selects today. */
    public void d() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        c(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Refreshes which day is today, e.g. after midnight. */
    public void updateCurrentDate() {
        select(selected.a, selected.b, selected.c);
    }

    /** The listener hears of the current day at once, then of each selection. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        shortSelectListener = null;
        notifySelect(false);
    }

    /** The listener hears of the current day at once, then of each selection. */
    public void setOnCalendarSelectListener(e_2 listener) {
        shortSelectListener = listener;
        selectListener = null;
        notifySelect(false);
    }

    private void notifySelect(boolean isClick) {
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
        if (shortSelectListener != null) {
            shortSelectListener.a(selected, isClick);
        }
    }

    private void select(int year, int month, int day) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int length = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        java.util.Calendar now = java.util.Calendar.getInstance();
        monthDays.clear();
        for (int d = 1; d <= length; d++) {
            Calendar c = new Calendar();
            c.a = year;
            c.b = month;
            c.c = d;
            c.d = true;
            c.i = year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                    && d == now.get(java.util.Calendar.DAY_OF_MONTH);
            monthDays.add(c);
        }
        selected = monthDays.get(Math.min(Math.max(day, 1), length) - 1);
        applySchemes();
        invalidate();
    }

    private void applySchemes() {
        for (Calendar c : monthDays) {
            Calendar marked = schemes.get(c.toString());
            c.j = marked == null ? null : marked.j;
            c.k = marked == null ? 0 : marked.k;
        }
    }

    /** Empty cells before the 1st, from the first day of the week. */
    private int leadingCells() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(selected.a, selected.b - 1, 1);
        return (cal.get(java.util.Calendar.DAY_OF_WEEK) - a.b + 7) % 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lead = leadingCells();
        int rows = (lead + monthDays.size() + 6) / 7;
        float w = getWidth() / 7f;
        float h = getHeight() / (float) rows;
        textPaint.setTextSize(Math.max(8f, h / 3));
        for (int n = 0; n < monthDays.size(); n++) {
            Calendar c = monthDays.get(n);
            float x = ((lead + n) % 7) * w;
            float y = ((lead + n) / 7) * h;
            if (c.equals(selected)) {
                canvas.drawRect(x, y, x + w, y + h, selectedPaint);
            }
            canvas.drawText(String.valueOf(c.c), x + w / 2, y + h / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }

    /** A tap on a day selects it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int lead = leadingCells();
        int rows = (lead + monthDays.size() + 6) / 7;
        int col = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / (float) rows));
        int n = row * 7 + col - lead;
        if (n >= 0 && n < monthDays.size()) {
            selected = monthDays.get(n);
            invalidate();
            notifySelect(true);
        }
        return true;
    }
}
