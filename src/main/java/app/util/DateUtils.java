package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.date.DateFormatter;
import common.AppUtils;
import kotlin.Pair;

/**
 * Time helpers. Times are epoch milliseconds; a day stamp is the number of local days since
 * 1970-01-01 (so day stamps can be counted up and down by 1), and a week index counts weeks from
 * Monday 1970-01-05 the same way. Time strings without a pattern are in the compact
 * "yyyyMMddHHmmss" form of curTime().
 */
public final class DateUtils {
    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long MINUTE_MILLIS = 60 * MILLIS_PER_SECOND;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /** Offset of the default time zone from UTC, without daylight saving. */
    public static final int rawOffset = TimeZone.getDefault().getRawOffset();
    /** Whether the default time zone observes daylight saving. */
    public static final boolean isDaylightCountry = TimeZone.getDefault().useDaylightTime();

    // 自定义时长格式，下标与设置里的 config_custom_duration_format 一致
    private static final String[] DURATION_FORMATS =
            new String[]{"-天-时-分-秒", "-时-分-秒", "-分-秒", "-d-h-m-s", "-h-m-s", "-m-s", "--:--:--"};
    private static final String[] DURATION_FORMATS_NO_SECOND =
            new String[]{"-天-时-分", "-时-分", "-分", "-d-h-m", "-h-m", "-m", "--:--"};

    public static final long now() {
        return System.currentTimeMillis();
    }

    /** The current time as "yyyyMMddHHmmss". */
    public static final String curTime() {
        return DateFormatter.INSTANCE.compactDateTime().format(new Date());
    }

    /** Offset of the default time zone from UTC at the given time, daylight saving included. */
    public static final int offset(long millis) {
        return TimeZone.getDefault().getOffset(millis);
    }

    public static final int toDayStamp(long millis) {
        return (int) Math.floorDiv(millis + offset(millis), DAY_MILLIS);
    }

    /** Local midnight starting the given day stamp. */
    public static final long toMillis(int dayStamp) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(dayStamp * DAY_MILLIS);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /** Millis of a compact time string such as "20240102083000". */
    public static final long toMillis(String time) {
        return parseCalendar(time).getTimeInMillis();
    }

    public static final Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static final Date toDate(long millis) {
        return new Date(millis);
    }

    /** Sets hour, minute, second and millisecond to 0, so the calendar is at its day's start. */
    public static final void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static final long startOfDay(long millis) {
        Calendar calendar = toCalendar(millis);
        clearTime(calendar);
        return calendar.getTimeInMillis();
    }

    /** Milliseconds since the local midnight of that day. */
    public static final long millisOfDay(long millis) {
        return millis - startOfDay(millis);
    }

    /** Today's local midnight plus a time-of-day offset, e.g. 28800000 gives today 08:00. */
    public static final long toDayStart(long offsetOfDay) {
        return startOfDay(now()) + offsetOfDay;
    }

    /** Hour of a time-of-day offset in milliseconds, e.g. 3h10m gives 3. */
    public static final int getHour(long offsetOfDay) {
        return (int) (offsetOfDay % DAY_MILLIS / HOUR_MILLIS);
    }

    /** Minute of a time-of-day offset in milliseconds, e.g. 3h10m gives 10. */
    public static final int getMinute(long offsetOfDay) {
        return (int) (offsetOfDay % HOUR_MILLIS / MINUTE_MILLIS);
    }

    /** Whole hours of a duration, which may pass 24. */
    public static final int getHours(long duration) {
        return (int) (duration / HOUR_MILLIS);
    }

    /** Minutes of a duration left over after its whole hours. */
    public static final int getMinutes(long duration) {
        return (int) (duration % HOUR_MILLIS / MINUTE_MILLIS);
    }

    /** Local hour of day (0-23) of a point in time. */
    public static final int hourOf(long millis) {
        return toCalendar(millis).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Year of the week holding millis, as pattern letter Y gives from API 24: week 1 can begin in
     * late December and the last week can run into January.
     */
    public static final int weekYear(long millis) {
        Calendar calendar = toCalendar(millis);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) return calendar.get(Calendar.YEAR) + 1;
        if (week >= 52 && month == Calendar.JANUARY) return calendar.get(Calendar.YEAR) - 1;
        return calendar.get(Calendar.YEAR);
    }

    /** First and last millisecond of the local day holding millis. */
    public static final Pair<Long, Long> dayRange(long millis) {
        long start = startOfDay(millis);
        Calendar next = toCalendar(start);
        next.add(Calendar.DAY_OF_MONTH, 1);
        return new Pair<>(start, next.getTimeInMillis() - 1);
    }

    public static final Pair<Long, Long> dayRange(Calendar calendar) {
        return dayRange(calendar.getTimeInMillis());
    }

    /** The day dayOffset days from today: 0 is today, -1 yesterday. */
    public static final Pair<Long, Long> getDayRange(int dayOffset) {
        return dayRange(toMillis(toDayStamp(now()) + dayOffset));
    }

    public static final int weekIndex(long millis) {
        return (int) Math.floorDiv(toDayStamp(millis) + 3, 7);
    }

    /** Monday 00:00 to Sunday 23:59:59.999 of the given week index. */
    public static final Pair<Long, Long> weekRangeSinceEpoch(int weekIndex) {
        int monday = weekIndex * 7 - 3;
        return new Pair<>(toMillis(monday), toMillis(monday + 7) - 1);
    }

    /** The week weekOffset weeks from this one: 0 is this week. */
    public static final Pair<Long, Long> weekRange(int weekOffset) {
        return weekRange(weekOffset, 0L);
    }

    /** As weekRange(int), with each day starting dayStartTime after midnight. */
    public static final Pair<Long, Long> weekRange(int weekOffset, long dayStartTime) {
        Pair<Long, Long> week = weekRangeSinceEpoch(weekIndex(now() - dayStartTime) + weekOffset);
        return new Pair<>(week.getFirst() + dayStartTime, week.getSecond() + dayStartTime);
    }

    /** The month monthOffset months from this one, with each day starting dayStartTime after midnight. */
    public static final Pair<Long, Long> monthRange(int monthOffset, long dayStartTime) {
        Calendar calendar = toCalendar(now() - dayStartTime);
        clearTime(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        return new Pair<>(start + dayStartTime, calendar.getTimeInMillis() - 1 + dayStartTime);
    }

    /** The year yearOffset years from this one. */
    public static final Pair<Long, Long> getYearRange(int yearOffset) {
        Calendar calendar = toCalendar(now());
        clearTime(calendar);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.YEAR, yearOffset);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 1);
        return new Pair<>(start, calendar.getTimeInMillis() - 1);
    }

    /** Day stamps of the days from start to end, where each day starts dayStartTime after midnight. */
    public static final List<Integer> dayIndexes(long start, long end, long dayStartTime) {
        ArrayList<Integer> days = new ArrayList<>();
        int last = toDayStamp(end - dayStartTime);
        for (int day = toDayStamp(start - dayStartTime); day <= last; day++) {
            days.add(day);
        }
        return days;
    }

    /** Local midnight starting a month index, counted in months from January 1970. */
    public static final long monthToMillis(int monthIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1970 + Math.floorDiv(monthIndex, 12), Math.floorMod(monthIndex, 12), 1);
        return calendar.getTimeInMillis();
    }

    /** Month index (months from January 1970) of the local month holding the given time. */
    public static final int toMonthIndex(long millis) {
        Calendar calendar = toCalendar(millis);
        return (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH);
    }

    /** Month indexes of the months from start to end. */
    public static final List<Integer> monthIndexes(long start, long end) {
        ArrayList<Integer> months = new ArrayList<>();
        int last = toMonthIndex(end);
        for (int month = toMonthIndex(start); month <= last; month++) {
            months.add(month);
        }
        return months;
    }

    /** Whole days between the days of two time strings, in either order; 0 for the same day. */
    public static final int daysBetween(String first, String second) {
        return Math.abs(toDayStamp(toMillis(startOfDay(first))) - toDayStamp(toMillis(startOfDay(second))));
    }

    /** The time string moved to 00:00:00 of its day, e.g. "20240102083000" to "20240102000000". */
    public static final String startOfDay(String time) {
        return time.substring(0, 8) + "000000";
    }

    /** The time string moved to 23:59:59 of its day. */
    public static final String endOfDay(String time) {
        return time.substring(0, 8) + "235959";
    }

    public static final String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static final String format(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static final String formatCalendar(Calendar calendar, SimpleDateFormat format) {
        return format.format(calendar.getTime());
    }

    /** "yyyy-MM-dd". */
    public static final String formatDate(long millis) {
        return format(millis, DateFormatter.INSTANCE.shortDate());
    }

    /** Label of a day stamp, e.g. "03/15". */
    public static final String formatDay(long dayStamp) {
        return format(toMillis((int) dayStamp), DateFormatter.getFormat(DateFormatter.INSTANCE, "MM/dd"));
    }

    /** Label of a month index, e.g. "2024年03月". */
    public static final String formatMonth(long monthIndex) {
        return format(monthToMillis((int) monthIndex), DateFormatter.INSTANCE.chineseYearMonth());
    }

    /** Local "HH:mm" of a point in time. */
    public static final String formatHourMinute(long millis) {
        return format(millis, DateFormatter.INSTANCE.shortTime());
    }

    /** "HH:mm" of a time-of-day offset; the end of the day shows as 24:00. */
    public static final String formatTimeOfDay(long offsetOfDay) {
        return padZero(offsetOfDay / HOUR_MILLIS) + ":" + padZero(offsetOfDay % HOUR_MILLIS / MINUTE_MILLIS);
    }

    /**
     * A duration in the format picked in settings (config_custom_duration_format). Seconds are
     * left out when config_hide_timing_second (for a running timer) or
     * config_hide_duration_second (otherwise) is on.
     */
    public static final String formatDuration(long duration, boolean timing) {
        boolean hideSecond = (Boolean) AppUtils.get(Boolean.FALSE,
                timing ? "config_hide_timing_second" : "config_hide_duration_second");
        int type = (Integer) AppUtils.get(0, "config_custom_duration_format");
        String sign = duration < 0 ? "-" : "";
        long value = Math.abs(duration);
        long seconds = value / MILLIS_PER_SECOND;
        long minutes = value / MINUTE_MILLIS;
        long hours = value / HOUR_MILLIS;
        long days = value / DAY_MILLIS;
        StringBuilder sb = new StringBuilder(sign);
        switch (type) {
            case 6:
                sb.append(padZero(hours)).append(':').append(padZero(minutes % 60));
                if (!hideSecond) {
                    sb.append(':').append(padZero(seconds % 60));
                }
                return sb.toString();
            case 0:
            case 3:
                return appendParts(sb, new long[]{days, hours % 24, minutes % 60, seconds % 60}, type == 0
                        ? new String[]{"天", "时", "分", "秒"} : new String[]{"d", "h", "m", "s"}, hideSecond);
            case 2:
            case 5:
                return appendParts(sb, new long[]{minutes, seconds % 60}, type == 2
                        ? new String[]{"分", "秒"} : new String[]{"m", "s"}, hideSecond);
            case 4:
                return appendParts(sb, new long[]{hours, minutes % 60, seconds % 60},
                        new String[]{"h", "m", "s"}, hideSecond);
            default:
                return appendParts(sb, new long[]{hours, minutes % 60, seconds % 60},
                        new String[]{"时", "分", "秒"}, hideSecond);
        }
    }

    /** Leading zero parts are left out; the last shown part is always written, e.g. "0分". */
    private static String appendParts(StringBuilder sb, long[] parts, String[] units, boolean hideSecond) {
        int count = hideSecond ? parts.length - 1 : parts.length;
        boolean started = false;
        for (int i = 0; i < count; i++) {
            if (parts[i] != 0 || started || i == count - 1) {
                sb.append(parts[i]).append(units[i]);
                started = true;
            }
        }
        return sb.toString();
    }

    public static final String formatDuration(long duration) {
        return formatDuration(duration, false);
    }

    /** Month totals for chart axes in hours, e.g. "12.5h". */
    public static final String formatMonthTotal(long duration) {
        return String.format(Locale.getDefault(), "%.1fh", duration * 1.0 / HOUR_MILLIS);
    }

    /** A zone offset in milliseconds as "+08:00". */
    public static final String formatOffset(int offset) {
        int minutes = Math.abs(offset) / (int) MINUTE_MILLIS;
        return (offset < 0 ? "-" : "+") + padZero(minutes / 60) + ":" + padZero(minutes % 60);
    }

    /** The name of the duration format picked in settings, as shown in its picker. */
    public static final String getCustomFormat() {
        boolean hideSecond = (Boolean) AppUtils.get(Boolean.FALSE, "config_hide_duration_second");
        int type = (Integer) AppUtils.get(0, "config_custom_duration_format");
        if (type < 0 || type >= DURATION_FORMATS.length) {
            type = 0;
        }
        return hideSecond ? DURATION_FORMATS_NO_SECOND[type] : DURATION_FORMATS[type];
    }

    /** Two digits at least, e.g. 7 gives "07". */
    public static final String padZero(Number value) {
        long number = value.longValue();
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /** Millis of text in the given pattern, or 0 when it does not parse. */
    public static final long parseDate(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /** Calendar of a compact time string, "yyyyMMddHHmmss" or just "yyyyMMdd". */
    public static final Calendar parseCalendar(String time) {
        return parseCalendar(time, time.length() <= 8
                ? DateFormatter.INSTANCE.compactDate() : DateFormatter.INSTANCE.compactDateTime());
    }

    public static final Calendar parseCalendar(String text, SimpleDateFormat format) {
        return toCalendar(parseDate(text, format));
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" time from the server, read in the local zone. */
    /** The server writes a user's createTime as "yyyyMMddHHmmss" and a notice's as "yyyy-MM-dd HH:mm:ss". */
    public static final long parseTime(String text) {
        return parseDate(text, text != null && text.indexOf('-') < 0 ? DateFormatter.INSTANCE.compactDateTime() : DateFormatter.INSTANCE.dateTime());
    }
}
