// Stand-in for haibin CalendarView (com.haibin.calendarview.Calendar): one day of the calendar.
// Field names are the ones the app's files use.
package com.haibin.calendarview;

import java.util.List;

public class Calendar {
    /** Year. */
    public int a;
    /** Month, 1 to 12. */
    public int b;
    /** Day of the month. */
    public int c;
    /** In the month being shown. */
    public boolean d;
    /** Today. */
    public boolean i;
    /** The app's marks for the day, or null. */
    public a_2 j;
    /** Mark colour. */
    public int k;

    /** The app's marks for one day. */
    public static class a_2 {
        /** Number of events. */
        public int a;
        /** Tasks done. */
        public int b;
        /** Tasks in all. */
        public int c;
        /** Colours of the plans on the day. */
        public List<Integer> d;
    }

    /** Same as getTimeInMillis(). */
    public long b() {
        return getTimeInMillis();
    }

    /** Start of the day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(a, b - 1, c);
        return cal.getTimeInMillis();
    }

    /** yyyyMMdd, e.g. "20240105". */
    @Override
    public String toString() {
        return String.valueOf(a * 10000 + b * 100 + c);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return a == other.a && b == other.b && c == other.c;
    }

    @Override
    public int hashCode() {
        return a * 10000 + b * 100 + c;
    }
}
