package collections;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.manager.DataManager;
import app.model.ChartConfig;
import app.model.Event;
import app.model.EventLocationInfo;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.RepeatRule;
import app.model.Task;
import app.model.TaskAttributes;
import app.util.DateUtils;
import kotlin.Pair;
import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.EventDBHelper;
import util.ColorUtils;

/**
 * Int flag sets, event lookups over DataManager's finished events, and small parsers of the JSON
 * kept in event and task fields.
 */
public final class ArrayUtils {
    /** Tag lists by the event's comma-separated tag ids; cleared when the data reloads. */
    private static final HashMap<String, ArrayList<EventType>> tagCache = new HashMap<>();

    /** base with every flag set, e.g. addFlags(new int[]{1, 4}, 0) is 5. */
    public static final int addFlags(int[] flags, int base) {
        // Flags are OR-ed in, so a flag already in base, or listed twice, changes nothing.
        for (int flag : flags) {
            base |= flag;
        }
        return base;
    }

    /** Whether every flag is set in value. */
    public static final boolean containsFlags(int[] flags, int value) {
        for (int flag : flags) {
            // A flag with several bits counts only when all of them are set. An empty array gives
            // true.
            if ((value & flag) != flag) {
                return false;
            }
        }
        return true;
    }

    /** value with every flag cleared. */
    public static final int removeFlags(int[] flags, int value) {
        for (int flag : flags) {
            // For example, removeFlags(new int[]{4}, 7) is 3. Clearing a flag that is not set
            // changes nothing.
            value &= ~flag;
        }
        return value;
    }

    /**
     * Finished events overlapping start..end, in start order. With includeRunning the running
     * event, if it started before end, is added as a copy ending now.
     */
    public static final ArrayList<Event> queryEvents(long start, long end, boolean includeRunning) {
        ArrayList<Event> result = new ArrayList<>();
        for (Object item : DataManager.holder.getInstance().finishedEvents) {
            Event event = (Event) item;
            // The comparisons are strict, so an event ending exactly at start or starting exactly
            // at end is left out.
            if (event.getStartTime() < end && event.getEndTime() > start) {
                result.add(event);
            }
        }
        if (includeRunning) {
            Event running = EventDBHelper.INSTANCE.queryTimingEvent();
            long now = DateUtils.now();
            // A start time of 0 is not taken as a running event. The now > start test skips ranges
            // that lie wholly in the future.
            if (running != null && running.getStartTime() > 0 && running.getStartTime() < end && now > start) {
                // The end time is set on the clone, not on running.
                Event copy = running.clone();
                copy.setEndTime(now);
                result.add(copy);
            }
        }
        return result;
    }

    /**
     * Entries for a stretch without records: the part before now as a "未记录" entry (attr 2)
     * and the part after now as a "剩余时间" entry (attr 3).
     */
    public static final ArrayList<Event> queryGaps(long start, long end) {
        ArrayList<Event> gaps = new ArrayList<>();
        long now = DateUtils.now();
        // Example: start 10:00, end 12:00, now 11:00 gives 10:00-11:00 with attr 2 and 11:00-12:00
        // with attr 3. A range wholly past or wholly future yields a single entry.
        if (start < Math.min(end, now)) {
            gaps.add(gap(start, Math.min(end, now), "@2@", 2));
        }
        if (Math.max(start, now) < end) {
            gaps.add(gap(Math.max(start, now), end, "@3@", 3));
        }
        return gaps;
    }

    private static Event gap(long start, long end, String typeId, int attr) {
        Event event = new Event();
        event.setStartTime(start);
        event.setEndTime(end);
        event.setTypeId(typeId);
        event.setAttr(attr);
        return event;
    }

    /** The part of the event inside start..end, or null when it lies outside. */
    public static final Pair<Long, Long> clipToRange(Event event, long start, long end) {
        long from = Math.max(event.getStartTime(), start);
        long to = Math.min(event.getEndTime(), end);
        // Spans that only touch, or do not meet, give null.
        return from < to ? new Pair<>(from, to) : null;
    }

    public static final long durationOf(Event event) {
        return event.getEndTime() - event.getStartTime();
    }

    public static final long durationOf(Pair<Long, Long> span) {
        return span.getSecond() - span.getFirst();
    }

    /** Length of the part of the event inside start..end. */
    public static final long getVisibleDuration(Event event, long start, long end) {
        Pair<Long, Long> span = clipToRange(event, start, end);
        // No overlap counts as 0.
        return span == null ? 0L : durationOf(span);
    }

    /** Whether the event starts within start..end. */
    public static final boolean isInRange(Event event, long start, long end) {
        // Both ends are inclusive, unlike the overlap test in queryEvents.
        return event.getStartTime() >= start && event.getStartTime() <= end;
    }

    public static final Pair<Long, Long> timeSpan(Event event) {
        return new Pair<>(event.getStartTime(), event.getEndTime());
    }

    /**
     * The span cut at day boundaries, by day stamp, where each day starts dayStartTime after
     * midnight; in day order.
     */
    public static final HashMap<Integer, Pair<Long, Long>> dayCountMap(Pair<Long, Long> span, long dayStartTime) {
        LinkedHashMap<Integer, Pair<Long, Long>> days = new LinkedHashMap<>();
        long start = span.getFirst();
        long end = span.getSecond();
        // The shift by dayStartTime makes a day run from that offset to the same offset the next
        // day. With a 4 h offset, 02:00 belongs to the previous day.
        int last = DateUtils.toDayStamp(end - dayStartTime);
        for (int day = DateUtils.toDayStamp(start - dayStartTime); day <= last; day++) {
            // The first and last days are clipped to the span. An end falling exactly on a
            // boundary gives an empty last piece, which the from < to test skips.
            long from = Math.max(start, DateUtils.toMillis(day) + dayStartTime);
            long to = Math.min(end, DateUtils.toMillis(day + 1) + dayStartTime);
            if (from < to) {
                days.put(day, new Pair<>(from, to));
            }
        }
        return days;
    }

    /** The span cut at month boundaries, by month index (see DateUtils.toMonthIndex), in order. */
    public static final HashMap<Integer, Pair<Long, Long>> monthCountMap(Pair<Long, Long> span) {
        LinkedHashMap<Integer, Pair<Long, Long>> months = new LinkedHashMap<>();
        long start = span.getFirst();
        long end = span.getSecond();
        int last = DateUtils.toMonthIndex(end);
        for (int month = DateUtils.toMonthIndex(start); month <= last; month++) {
            long from = Math.max(start, DateUtils.monthToMillis(month));
            // Months differ in length, so each piece is bounded by monthToMillis of this index and
            // the next.
            long to = Math.min(end, DateUtils.monthToMillis(month + 1));
            if (from < to) {
                months.put(month, new Pair<>(from, to));
            }
        }
        return months;
    }

    /** The range cut into hour slots, keyed by the slot's hour of day. */
    public static final HashMap<Integer, Pair<Long, Long>> createDayMap(Pair<Long, Long> range) {
        LinkedHashMap<Integer, Pair<Long, Long>> hours = new LinkedHashMap<>();
        long end = range.getSecond();
        // Slots end one milli before the next hour, with inclusive ends. A range over 24 hours
        // repeats hour keys, and the later slot replaces the earlier value.
        for (long start = range.getFirst(); start <= end; start += DateUtils.HOUR_MILLIS) {
            hours.put(DateUtils.hourOf(start), new Pair<>(start, Math.min(start + DateUtils.HOUR_MILLIS - 1, end)));
        }
        return hours;
    }

    /** The event's tags that still exist, in the order of its tag ids. */
    public static final ArrayList<EventType> getTags(Event event) {
        String tagIds = event.getTags();
        // Null or empty tag ids get a fresh empty list and are never cached.
        if (tagIds == null || tagIds.length() == 0) {
            return new ArrayList<>();
        }
        // Lookup and fill happen under one lock, the same one clearCache takes.
        synchronized (tagCache) {
            ArrayList<EventType> tags = tagCache.get(tagIds);
            if (tags == null) {
                tags = new ArrayList<>();
                for (String id : tagIds.split(",")) {
                    // Ids missing from folderMap are dropped, so the list can be shorter than the
                    // id string.
                    EventType tag = DataManager.holder.getInstance().folderMap.get(id);
                    if (tag != null) {
                        tags.add(tag);
                    }
                }
                // The key is the exact id string, so "1,2" and "2,1" are cached apart.
                tagCache.put(tagIds, tags);
            }
            // Callers get a copy, so changing it cannot alter the cached list.
            return new ArrayList<>(tags);
        }
    }

    public static final void clearCache() {
        synchronized (tagCache) {
            tagCache.clear();
        }
    }

    /** The event's remark, or its type's remark when the event has none. */
    public static final String getRemarkText(Event event) {
        // An empty remark counts as missing. With no type, or no type remark, the result is "".
        if (event.getRemark() != null && event.getRemark().length() > 0) {
            return event.getRemark();
        }
        EventTypeItem type = getEventType(event);
        return type != null && type.getRemark() != null ? type.getRemark() : "";
    }

    public static final EventTypeItem getEventType(Event event) {
        return DataManager.holder.getInstance().eventTypeMap.get(event.getTypeId());
    }

    /** The EventLocationInfo stored as JSON in the event's location, or null. */
    public static final EventLocationInfo parseEventPublic(Event event) {
        String json = event.getLocation();
        if (json == null || json.length() == 0) {
            return null;
        }
        // Malformed JSON is not caught here; Gson's exception reaches the caller.
        return new Gson().fromJson(json, EventLocationInfo.class);
    }

    public static final int colorOf(ChartConfig analysis) {
        String color = analysis.getColorArgb();
        // An empty or null colour falls back to the base colour resource.
        return color == null || color.length() == 0 ? ColorUtils.getColor(R.color.base_color) : ColorUtils.parseColor(color);
    }

    /** The task's repeat rule parsed from its JSON, or null. */
    public static final RepeatRule parseCycle(Task task) {
        String json = task.getRepeatRule();
        if (json == null || json.length() == 0) {
            return null;
        }
        return new Gson().fromJson(json, RepeatRule.class);
    }

    /** The task's attributes, parsed from public1 when not yet set. */
    public static final TaskAttributes buildAttributes(Task task) {
        // A value parsed below is not stored back on the task, so each call parses again.
        if (task.getTaskPublic1() != null) {
            return task.getTaskPublic1();
        }
        String json = task.getPublic1();
        if (json == null || json.length() == 0) {
            return null;
        }
        return new Gson().fromJson(json, TaskAttributes.class);
    }

    /** The tasks falling on dayStamp, with a repeating task left out when its copy for the day exists. */
    public static final ArrayList<Task> getTasks(int dayStamp) {
        ArrayList<Task> tasks = new ArrayList<>();
        for (Object item : DataManager.holder.getInstance().projects) {
            Task task = (Task) item;
            // Tasks without a stamp set never appear.
            if (task.getCycleStampSet() != null && task.getCycleStampSet().contains(dayStamp) && findRecord(task, dayStamp) == null) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * Time text of a task: "全天" for an all-day task, "HH:mm" for a point in time, otherwise
     * "HH:mm-HH:mm" with "次日" before an end on the next day.
     */
    public static final String cycleText(Task task) {
        if (task.isAllDay()) {
            return "全天";
        }
        String start = DateUtils.formatTimeOfDay(task.getStartTime());
        if (task.isTimePoint()) {
            return start;
        }
        // For example, 22:00 to 01:00 the next day reads "22:00-次日01:00".
        return start + "-" + (task.isCrossDay() ? "次日" : "") + DateUtils.formatTimeOfDay(task.getEndTime());
    }

    /** The one-day copy of a repeating task saved for dayStamp, or null. */
    public static final Task findRecord(Task task, int dayStamp) {
        for (Object item : DataManager.holder.getInstance().projects) {
            Task record = (Task) item;
            // A record is a task whose parent id is this task's id and whose rule starts on
            // dayStamp; the first match wins. A task with a null localId never has a record.
            if (task.getLocalId() != null && task.getLocalId().equals(record.getLocalParentId())) {
                RepeatRule rule = parseCycle(record);
                if (rule != null && rule.getStartDate() == dayStamp) {
                    return record;
                }
            }
        }
        return null;
    }

    /** Asks the app's widget receiver for the action to redraw widget widgetId. */
    public static final void notifyWidgetUpdate(int widgetId, String action) {
        Intent intent = new Intent(action);
        // setPackage makes the broadcast explicit, which manifest-registered receivers need from
        // Android 8 on.
        intent.setPackage(App.appContext.getPackageName());
        intent.putExtra("widgetId", widgetId);
        App.appContext.sendBroadcast(intent);
    }

    /** Copies the content behind uri into the cache folder and returns the copy's path. */
    public static final String getFilePath(Context context, Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        // The display name gives the copy a readable name. Without a cursor or name, the last path
        // segment is used, then "file".
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // getName keeps only the last part of the name, so the copy always lands directly in the
        // cache folder. A file of the same name there is overwritten.
        File file = new File(context.getCacheDir(), new File(name == null ? "file" : name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file.getAbsolutePath();
    }
}
