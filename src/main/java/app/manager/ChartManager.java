/*
 * Central chart state: a lazily created singleton holding the chosen period type, per-period
 * offsets, filter settings restored from preferences, and the chart data and totals built from
 * them. The constructor sets the default custom range from a saved "chart_custom_span" string, or
 * else from the first and last finished events in DataManager. getRangeOf turns a period type and
 * its offset into a start/end pair, and getRangeForOffset gives the window before it. filterEvents
 * fetches the events in a window, fills uncovered time with gap entries when those are shown, and
 * keeps the entries that pass the filters. getTagsOf applies the matching tag filter.
 */
package app.manager;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieEntry;

import app.chart.ChartRatioBean;
import app.chart.ChartTagRatioBean;
import app.date.DateFormatter;
import app.event2.StartTimeComparator;
import app.event2.TaskUtilsKt;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import kotlin.text.StringsKt;
import common.AppUtils;
import collections.ArrayUtils;
import util.ColorUtils;
import app.util.DateUtils;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;

public final class ChartManager {
    public static final ChartManagerHolder holder = new ChartManagerHolder();

    public static volatile ChartManager instance;

    public float lineMaxValue;

    public float lineMinValue;

    public long startTime;
    public long endTime;

    public long rangeStart;
    public long rangeEnd;
    public final LinkedHashMap<Integer, Long> tagDurations;
    public List<PieEntry> tagPieEntries;
    public List<ChartTagRatioBean> chartRecords;

    public final HashMap<EventTypeItem, Long> typeDurations;

    public LineData lineData;
    public BarData barData;
    public BarData weekBarData;
    public String dateLabel;

    public ChartManager() {
        // Short span (the clock chart's AM half) holds when it is now before noon.
        boolean shortSpan = DateUtils.millisOfDay(DateUtils.now()) < DateUtils.HOUR_MILLIS * 12;
        this.isShortSpan = shortSpan;
        // An empty saved span means no custom range. The range then runs from the start of the
        // first element of finishedEvents to the end of its last element, taken in list order, or
        // it collapses to the current instant when there are no finished events.
        if (((CharSequence) AppUtils.get("", "chart_custom_span")).length() == 0) {
            if (this.store.finishedEvents.isEmpty()) {
                timeRange = new Pair<>(Long.valueOf(System.currentTimeMillis()), Long.valueOf(System.currentTimeMillis()));
            } else {
                timeRange = new Pair<>(((Event) CollectionsKt.first(this.store.finishedEvents)).getStartTime(), ((Event) CollectionsKt.last(this.store.finishedEvents)).getEndTime());
            }
        } else {
            // A saved span is two date strings joined by a comma; each is parsed to a Calendar and
            // its milliseconds are taken, so a string without a comma fails at parts.get(1).
            List parts = StringsKt.split((CharSequence) AppUtils.get("", "chart_custom_span"), new String[]{","}, false, 0);
            timeRange = new Pair<>(DateUtils.parseCalendar((String) parts.get(0)).getTimeInMillis(), DateUtils.parseCalendar((String) parts.get(1)).getTimeInMillis());
        }
        // Defaults apply when nothing is saved: filter mode 0, both gap kinds shown, and tag
        // switch 0.
        this.filterMode = ((Number) AppUtils.get((Object) 0, "chart_type_switch")).intValue();
        this.showNoRecord = ((Boolean) AppUtils.get((Object) true, "chart_show_no_record")).booleanValue();
        this.showRemind = ((Boolean) AppUtils.get((Object) true, "chart_show_remind")).booleanValue();
        this.eventFilter = "";
        this.tagFilter = "";
        this.tagSwitch = ((Number) AppUtils.get((Object) 0, "chart_tag_switch")).intValue();
        this.typeIds = new ArrayList<>();
        this.typeEntries = new ArrayList<>();
        this.tagIds = new ArrayList<>();
        this.tagEntries = new ArrayList<>();
        this.typeDurations = new HashMap<>();
        this.records = new ArrayList<>();
        this.lineData = new LineData();
        this.barData = new BarData();
        this.weekBarData = new BarData();
        this.dateLabel = "";
        this.hotTypeId = (String) AppUtils.get("", AppUtils.userKey("hot_type_id"));
        this.tagDurations = new LinkedHashMap<>();
        this.selectedTagIds = new ArrayList<>();
        this.tagPieEntries = new ArrayList<>();
        this.tagTotals = new HashMap<>();
        this.chartRecords = new ArrayList<>();
    }

    /**
     * Static shortcut to the holder's lazily created instance.
     */
    public static ChartManager getInstance() {
        return holder.getInstance();
    }

    public static final class ChartManagerHolder {

        /**
         * Double-checked locking: the volatile instance is read once without the lock and again
         * inside it, so concurrent first calls create only one ChartManager.
         */
        public final ChartManager getInstance() {
            ChartManager chartManager = instance;
            if (chartManager == null) {
                synchronized (this) {
                    chartManager = instance;
                    if (chartManager == null) {
                        chartManager = new ChartManager();
                        instance = chartManager;
                    }
                }
            }
            return chartManager;
        }
    }

    public final int transparentColor = ColorUtils.getColor(R.color.transparent);
    /**
     * Per-period offsets handed to the DateUtils range helpers; getCurrentOffset picks one by
     * periodType.
     */
    public int dayOffset;
    public int weekOffset;
    public int monthOffset;
    public int yearOffset;
    public int periodType;
    public int lineLabelCount;
    public int barLabelCount;
    public float barMaxValue;
    /**
     * Custom window returned by getRangeOf for any period type outside 0 to 3; the constructor
     * sets it.
     */
    public Pair<Long, Long> timeRange;
    public int filterMode;
    public boolean showNoRecord;
    public boolean showRemind;
    public String eventFilter;
    public String tagFilter;
    public final int tagSwitch;
    public List<Integer> typeIds;
    public List<PieEntry> typeEntries;
    public List<Integer> tagIds;
    public List<PieEntry> tagEntries;
    public List<Integer> typeColors = new ArrayList<>();
    public long totalTime;
    public long maxTime;
    public long tagTotalTime;
    public long tagMaxTime;

    public List<ChartRatioBean> records;
    public boolean isShortSpan;
    public long filterStart;
    public long filterEnd;
    /**
     * Field initialisers run before the constructor body, so store is already set when the
     * constructor reads finishedEvents from it.
     */
    public final DataManager store = DataManager.holder.getInstance();
    public String hotTypeId;
    public List<Integer> selectedTagIds;

    public final HashMap<EventType, Long> tagTotals;

    /**
     * With period type 4, for which getRangeOf returns the custom timeRange, only the type filter
     * is applied and no gap entries are added. For any other period type, gap entries are merged
     * in first and each entry is then kept according to its kind.
     */
    public final ArrayList<Event> filterEvents(long start, long end) {
        if (this.periodType == 4) {
            Iterable<Event> queryEvents = ArrayUtils.queryEvents(start, end, true);
            ArrayList<Event> filtered = new ArrayList<>();
            for (Event event : queryEvents) {
                EventTypeItem eventType = this.store.eventTypeMap.get(event.getTypeId());
                // Mode 0 searches eventFilter for the root task's local id, and mode 1 for the
                // type's own local id. An empty filter lets every typed event through, and an
                // event whose type id is missing from eventTypeMap is dropped.
                boolean matches = eventType != null && (this.eventFilter.length() == 0
                        || (this.filterMode == 0 && StringsKt.contains(this.eventFilter, TaskUtilsKt.findRootTask(eventType).getLocalId(), false))
                        || (this.filterMode == 1 && StringsKt.contains(this.eventFilter, eventType.getLocalId(), false)));
                if (matches) {
                    filtered.add(event);
                }
            }
            return filtered;
        }
        ArrayList<Event> events = ArrayUtils.queryEvents(start, end, true);
        // Gap entries are built only when at least one gap kind will be displayed; otherwise the
        // query result goes straight to filtering.
        if (this.periodType != 4 && (this.showNoRecord || this.showRemind)) {
            // fill the time not covered by records with gap entries
            ArrayList withGaps = new ArrayList();
            // With no events in the window, the whole window becomes gaps.
            if (events.isEmpty()) {
                withGaps.addAll(ArrayUtils.queryGaps(start, end));
            } else {
                Event firstEvent = (Event) CollectionsKt.first(events);
                Event lastEvent = (Event) CollectionsKt.last(events);
                // Leading and trailing gaps cover the time before the first event and after the
                // last one; the loop below adds the gaps between neighbours.
                if (start < firstEvent.getStartTime()) {
                    withGaps.addAll(ArrayUtils.queryGaps(start, firstEvent.getStartTime()));
                }
                if (lastEvent.getEndTime() < end) {
                    withGaps.addAll(ArrayUtils.queryGaps(lastEvent.getEndTime(), end));
                }
                Event previous = null;
                for (Event event : events) {
                    // Neighbours at most 100 ms apart count as contiguous. An event ending at
                    // 10:00:00.000 followed by one starting at 10:00:00.080 gives 80, so no gap is
                    // queried, while a next start at 10:05 gets a gap.
                    if (previous != null && event.getStartTime() - previous.getEndTime() > 100) {
                        withGaps.addAll(ArrayUtils.queryGaps(previous.getEndTime(), event.getStartTime()));
                    }
                    withGaps.add(event);
                    previous = event;
                }
            }
            // The trailing gap is appended before the events, so the merged list is re-sorted by
            // start time; a list of one entry needs no sort.
            if (withGaps.size() > 1) {
                CollectionsKt.sortWith(withGaps, new StartTimeComparator());
            }
            events = withGaps;
        }
        ArrayList<Event> result = new ArrayList<>();
        for (Object item : events) {
            Event event = (Event) item;
            EventTypeItem eventType = this.store.eventTypeMap.get(event.getTypeId());
            boolean visible;
            // Entries whose type id has no match in eventTypeMap are dropped, gap entries
            // included. Attr 2 and 3 then follow their display switches, and all other events pass
            // the same type filter used for period type 4.
            if (eventType == null) {
                visible = false;
            } else if (event.getAttr() == 2) {
                // gap entry without a record
                visible = this.showNoRecord;
            } else if (event.getAttr() == 3) {
                // gap entry for a reminder
                visible = this.showRemind;
            } else {
                visible = this.eventFilter.length() == 0
                        || (this.filterMode == 0 && StringsKt.contains(this.eventFilter, TaskUtilsKt.findRootTask(eventType).getLocalId(), false))
                        || (this.filterMode == 1 && StringsKt.contains(this.eventFilter, eventType.getLocalId(), false));
            }
            if (visible) {
                result.add(event);
            }
        }
        return result;
    }

    /**
     * Types 0 to 2 map to the day, week and month offsets; any other value, the custom type
     * included, returns yearOffset.
     */
    public final int getCurrentOffset() {
        switch (this.periodType) {
            case 0:
                return this.dayOffset;
            case 1:
                return this.weekOffset;
            case 2:
                return this.monthOffset;
            default:
                return this.yearOffset;
        }
    }

    // range right before the current one of the given period type
    public final Pair<Long, Long> getRangeForOffset(int i) {
        // Types 0 to 3 call the calendar helpers with the stored offset minus one; any other type
        // derives the earlier window from the saved custom span.
        if (i == 0) {
            return DateUtils.getDayRange(this.dayOffset - 1);
        }
        if (i == 1) {
            return DateUtils.weekRange(this.weekOffset - 1);
        }
        if (i == 2) {
            return DateUtils.monthRange(this.monthOffset - 1, 0L);
        }
        if (i != 3) {
            String span = (String) AppUtils.get("", "chart_custom_span");
            // Without a saved span the result is the pair (0, 0).
            if (span.length() == 0) {
                return new Pair<>(0L, 0L);
            }
            List parts = StringsKt.split(span, new String[]{","}, false, 0);
            DateUtils.parseCalendar((String) parts.get(0)).getTimeInMillis();
            DateUtils.parseCalendar((String) parts.get(1)).getTimeInMillis();
            String firstDay = (String) parts.get(0);
            int days = DateUtils.daysBetween(firstDay, (String) parts.get(1));
            Calendar calendar = DateUtils.parseCalendar(firstDay);
            // A span whose first and last dates fall on the same day steps back one day and
            // returns that day's start and end.
            if (days == 0) {
                calendar.add(5, -1);
                String first = DateUtils.formatCalendar(calendar, DateFormatter.INSTANCE.compactDateTime());
                return new Pair<>(DateUtils.parseCalendar(DateUtils.startOfDay(first)).getTimeInMillis(), DateUtils.parseCalendar(DateUtils.endOfDay(first)).getTimeInMillis());
            }
            // The calendar moves back days+1 days and then forward days, so the earlier window has
            // the same length and ends the day before the span starts. For example, if daysBetween
            // gives 2 for a first day D, the window runs from the start of D-3 to the end of D-1.
            calendar.add(5, -(days + 1));
            DateFormatter formatter = DateFormatter.INSTANCE;
            String first = DateUtils.formatCalendar(calendar, formatter.compactDateTime());
            calendar.add(5, days);
            String second = DateUtils.formatCalendar(calendar, formatter.compactDateTime());
            return new Pair<>(DateUtils.parseCalendar(DateUtils.startOfDay(first)).getTimeInMillis(), DateUtils.parseCalendar(DateUtils.endOfDay(second)).getTimeInMillis());
        } else {
            return DateUtils.getYearRange(this.yearOffset - 1);
        }
    }

    /**
     * Returns the current window for a period type from its own unshifted offset; any type other
     * than 0 to 3 returns the stored timeRange.
     */
    public final Pair<Long, Long> getRangeOf(int i) {
        if (i == 0) {
            return DateUtils.getDayRange(this.dayOffset);
        }
        if (i == 1) {
            return DateUtils.weekRange(this.weekOffset);
        }
        if (i == 2) {
            return DateUtils.monthRange(this.monthOffset, 0L);
        }
        if (i != 3) {
            return this.timeRange;
        }
        return DateUtils.getYearRange(this.yearOffset);
    }

    /**
     * Collects the event's tags that pass tagFilter, in first-seen order without duplicates. In
     * mode 0 each tag becomes its root tag and the root's local id is matched, so two children of
     * one root yield a single entry; in mode 1 tags are matched and kept as they are. Any other
     * filterMode gives an empty set.
     */
    public final LinkedHashSet<EventType> getTagsOf(Event event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        Iterable<EventType> eventTags = ArrayUtils.getTags(event);
        LinkedHashSet<EventType> tags = new LinkedHashSet<>();
        for (EventType tag : eventTags) {
            if (this.filterMode == 0 && ((this.tagFilter.length() == 0) || StringsKt.contains(this.tagFilter, AppUtils.getRootTag(tag).getLocalId(), false))) {
                tags.add(AppUtils.getRootTag(tag));
            } else if (this.filterMode == 1 && ((this.tagFilter.length() == 0) || StringsKt.contains(this.tagFilter, tag.getLocalId(), false))) {
                tags.add(tag);
            }
        }
        return tags;
    }

}
