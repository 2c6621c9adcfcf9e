/*
 * Hands out SimpleDateFormat instances for a fixed set of patterns, cached per thread, and holds
 * tables of Chinese weekday labels. Each named accessor passes its pattern to getFormat. getFormat
 * looks the pattern up in the calling thread's HashMap and creates and stores a formatter on first
 * use. Each thread therefore reuses one instance per pattern and never shares it with other
 * threads, so a returned formatter is meant to stay on the thread that obtained it.
 */
package app.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public final class DateFormatter {
  public static final DateFormatter INSTANCE = new DateFormatter();
  // 每个线程各自缓存 SimpleDateFormat，避免线程安全问题
  public static final ThreadLocal formatCache = new ThreadLocal() {
    // Runs once per thread on that thread's first get, giving each thread its own empty map from
    // pattern to formatter.
    @Override public final Object initialValue() {
      return new HashMap();
    }
  };

  public static final SimpleDateFormat getFormat(DateFormatter formatter,
      String pattern) {
    // formatCache is static, so the formatter argument only qualifies the access; the map always
    // comes from the current thread.
    Object cache = formatter.formatCache.get();
    SimpleDateFormat sdf =
        (SimpleDateFormat) ((HashMap) cache).get(pattern);
    if (sdf == null) {
      sdf = new SimpleDateFormat(pattern);
      HashMap sdfCache = (HashMap) cache;
      String key = pattern;
      sdfCache.put(key, sdf);
    }

    return sdf;
  }

  public final SimpleDateFormat year() {
    return getFormat(this, "yyyy");
  }

  public final SimpleDateFormat chineseDate() {
    return getFormat(this, "yyyy年MM月dd日");
  }

  public final SimpleDateFormat chineseDateTime() {
    return getFormat(this, "yyyy年MM月dd日 HH:mm:ss");
  }

  public final SimpleDateFormat chineseMonthDay() {
    return getFormat(this, "MM月dd日");
  }

  public final SimpleDateFormat chineseYearMonth() {
    return getFormat(this, "yyyy年MM月");
  }

  public final SimpleDateFormat compactDate() {
    return getFormat(this, "yyyyMMdd");
  }

  public final SimpleDateFormat time() {
    return getFormat(this, "HH:mm:ss");
  }

  public final SimpleDateFormat compactDateTime() {
    return getFormat(this, "yyyyMMddHHmmss");
  }

  public final SimpleDateFormat dateTime() {
    return getFormat(this, "yyyy-MM-dd HH:mm:ss");
  }

  public final SimpleDateFormat monthDayTime() {
    return getFormat(this, "MM-dd HH:mm");
  }

  public final SimpleDateFormat shortDate() {
    return getFormat(this, "yyyy-MM-dd");
  }

  public final SimpleDateFormat shortTime() {
    return getFormat(this, "HH:mm");
  }

  public static final String getWeekdayName(Calendar calendar) {
    // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 indexes this Sunday-first
    // array; for example Monday (2) gives index 1, 周一.
    String name =
        weekdayShortNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    return name;
  }

  public static final String[] weekdayShortNames =
      new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
  public static final String[] weekdayLongNames =
      new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

  /**
   * Ordered Monday first with the Sunday character last, unlike the two weekday arrays, which
   * start at Sunday.
   */
  public static final String[] chineseDigits =
      new String[]{"一", "二", "三", "四", "五", "六", "日"};
}
