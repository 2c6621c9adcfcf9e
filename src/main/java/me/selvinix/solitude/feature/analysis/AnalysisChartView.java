/*
 * Renders analysis results as a month heat-map grid or a week bar chart, beneath a header row
 * split into seven equal columns. applyAnalysis takes a ChartConfig and fetches matching events
 * through filterEvents. It buckets them by day index into an ordered map that starts with a zero
 * for every day of the span, works out a total and a daily average, and hands the map to setData,
 * which posts a redraw. onDraw reads data in iteration order, so the n-th value is taken as the
 * n-th day, and refills valueList as it draws; drawLabels then reads valueList for the duration
 * row. The paints, rectF and path are scratch objects reused across draw calls.
 */
package me.selvinix.solitude.feature.analysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;


import app.manager.DataManager;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import app.log.Logger2;

import kotlin.text.StringsKt;

import common.AppUtils;

import androidx.core.content.ContextCompat;

import util.ColorUtils;
import app.util.DateUtils;

import kotlin.Pair;

import app.model.ChartConfig;
import app.model.Event;
import app.model.EventType;

import app.date.DateFormatter;

import collections.ArrayUtils;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.selvinix.solitude.R;

/**
 * All geometry in onDraw and drawLabels is derived from getWidth and getHeight at draw time, so
 * the chart rescales to whatever size the layout gives it.
 */
public final class AnalysisChartView extends View {
    /**
     * Chart mode. 0 draws the month grid, 1 the week bars and 3 only the duration labels; any
     * other value draws just the header row. applyAnalysis copies it from ChartConfig.getType.
     */
    public int type;
    /**
     * Sum over the span: the added durationOf values for a week (type 1), or the number of counted
     * day pieces for a month (type 0).
     */
    public long total;
    /**
     * Daily average of total; it stays 0 when total is 0 or when the config offset is positive.
     */
    public long ave;
    /**
     * Pixel sizes of 1, 2, 4, 7 and 8 dp, computed once in the constructor and used as insets,
     * gaps, bar width and text size.
     */
    public final float dp1;
    public final float dp2;
    public final float dp4;
    public final float dp7;
    public final float dp8;
    /**
     * Shared by the header, the in-cell numbers and the bottom labels. The grid branch of onDraw
     * turns it white and restores black_9 afterwards, so any new use must keep that restore.
     */
    public final Paint textPaint;
    /**
     * Fill paint for cells and bars. applyAnalysis sets its color from the config, and onDraw
     * changes its alpha for each shape.
     */
    public final Paint chartPaint;
    /**
     * Scratch rectangle and path, overwritten for every shape so that drawing does not need new
     * ones.
     */
    public final RectF rectF;
    public final Path path;
    /**
     * Maps day index to value and is read in iteration order. applyAnalysis supplies a
     * LinkedHashMap whose order follows the span's days. While it is empty, onDraw draws no cells
     * or bars.
     */
    public HashMap<Integer, Long> data;
    public final DataManager dataManager;
    /**
     * Start and end of the analysed span; both are 0 until applyAnalysis sets the week or month
     * range.
     */
    public Pair<Long, Long> span;
    /**
     * Events matched by the last config, kept for callers; drawing does not read it.
     */
    public List<? extends Event> eventList;
    /**
     * Per-column values captured during the last onDraw and read by drawLabels; a column missing
     * from it is labelled as a zero duration.
     */
    public List<Long> valueList;

    public final long getAve() {
        return this.ave;
    }

    public final Paint getChartPaint() {
        return this.chartPaint;
    }

    public final HashMap<Integer, Long> getData() {
        return this.data;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final float getDp1() {
        return this.dp1;
    }

    public final float getDp2() {
        return this.dp2;
    }

    public final float getDp4() {
        return this.dp4;
    }

    public final float getDp7() {
        return this.dp7;
    }

    public final float getDp8() {
        return this.dp8;
    }

    public final List<Event> getEventList() {
        return (List<Event>) this.eventList;
    }

    public final Path getPath() {
        return this.path;
    }

    public final RectF getRectF() {
        return this.rectF;
    }

    public final Pair<Long, Long> getSpan() {
        return this.span;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final long getTotal() {
        return this.total;
    }

    public final int getType() {
        return this.type;
    }

    public final List<Long> getValueList() {
        return this.valueList;
    }

    public final void setAve(long ave) {
        this.ave = ave;
    }

    /**
     * Stores the map without copying and queues a redraw; postInvalidate may be called off the UI
     * thread.
     */
    public final void setData(HashMap<Integer, Long> value) {
        this.data = value;
        postInvalidate();
    }

    /**
     * Unlike setData and setType, this setter and the remaining ones below it do not trigger a
     * redraw.
     */
    public final void setEventList(List<? extends Event> list) {
        this.eventList = list;
    }

    public final void setSpan(Pair<Long, Long> span) {
        this.span = span;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final void setType(int type) {
        this.type = type;
        postInvalidate();
    }

    public final void setValueList(List<Long> list) {
        this.valueList = list;
    }

    /**
     * Passes flags 6, whose bit 2 makes the three-argument constructor use a null attribute set.
     */
    public AnalysisChartView(Context context) {
        this(context, null, 6);
    }

    /**
     * Passes flags 4, which leaves bit 2 clear, so attributeSet reaches View.
     */
    public AnalysisChartView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public AnalysisChartView(Context context, AttributeSet attributeSet, int flags) {
        // Bit 2 of flags selects a null attribute set; the default style attribute is always 0.
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        this.dp1 = ColorUtils.dp(1);
        this.dp2 = ColorUtils.dp(2);
        this.dp4 = ColorUtils.dp(4);
        this.dp7 = ColorUtils.dp(7);
        this.dp8 = ColorUtils.dp(8);
        Paint paint = new Paint();
        // Header and label text: black_9, centred, 8 dp high.
        paint.setColor(ContextCompat.getColor(context, R.color.black_9));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.dp8);
        this.textPaint = paint;
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        this.chartPaint = paint2;
        this.rectF = new RectF();
        this.path = new Path();
        this.data = new HashMap<>();
        this.dataManager = DataManager.holder.getInstance();
        // One boxed zero serves both ends of the initial span.
        Long valueOf = 0L;
        this.span = new Pair<>(valueOf, valueOf);
        this.eventList = new ArrayList();
        this.valueList = new ArrayList();
    }

    /**
     * Draws a horizontal line above a bottom strip, then one duration label per column from
     * valueList. It must run after onDraw has refilled valueList, or it shows the values of the
     * previous draw.
     */
    public final void drawLabels(Canvas canvas) {
        // Strip height is text size plus 4 dp (8 dp + 4 dp = 12 dp), so the line sits 12 dp above
        // the bottom edge.
        float textSize = this.textPaint.getTextSize() + this.dp4;
        float width = getWidth() / 7.0f;
        float height = getHeight() - textSize;
        canvas.drawLine(0.0f, height, getWidth(), height, this.textPaint);
        Iterator columnIterator = new IntRange(0, 6).iterator();
        while (((IntProgressionIterator) columnIterator).hasNext()) {
            int nextInt = ((IntProgressionIterator) columnIterator).nextInt();
            float left = width * nextInt;
            this.rectF.left = left;
            this.rectF.right = left + width;
            this.rectF.bottom = getHeight();
            RectF rectF = this.rectF;
            // Each label box reaches one text height up from the bottom edge, inside the strip
            // below the line.
            rectF.top = rectF.bottom - this.textPaint.getTextSize();
            long value = 0;
            // Columns beyond the size of valueList show a zero duration.
            if (this.valueList.size() > nextInt) {
                value = this.valueList.get(nextInt).longValue();
            }
            String formatDuration = DateUtils.formatDuration(value);
            RectF labelRect = this.rectF;
            Paint paint = this.textPaint;
            AppUtils.drawTextInRect(paint, formatDuration, labelRect, canvas, paint.getTextSize());
        }
    }

    /**
     * Queries events between the month bounds (type 0) or week bounds (type 1) and keeps those
     * bound to the config. Any other type returns an empty list without querying.
     */
    public static ArrayList filterEvents(ChartConfig analysis) {
        Pair<Long, Long> range;
        boolean typeMatches;
        boolean tagMatches;
        ArrayList arrayList = new ArrayList();
        int type = analysis.getType();
        if (type == 0) {
            range = DateUtils.monthRange(analysis.getOffset(), analysis.getDayStartTime());
        } else if (type == 1) {
            range = DateUtils.weekRange(analysis.getOffset(), analysis.getDayStartTime());
        } else {
            return arrayList;
        }
        long start = range.getFirst().longValue();
        long end = range.getSecond().longValue();
        Logger2.log("filterList:" + analysis.getFilters() + (type == 0 ? "\tmonthSpan:" : "\tweekSpan:")
                + DateUtils.format(start, DateFormatter.INSTANCE.chineseDateTime()) + "\t"
                + DateUtils.format(end, DateFormatter.INSTANCE.chineseDateTime()));
        for (Event event : (ArrayList<Event>) ArrayUtils.queryEvents(start, end, false)) {
            // Per-event logging happens for week queries only.
            if (type == 1) {
                Logger2.log("event:" + DateUtils.format(event.getStartTime(), DateFormatter.INSTANCE.chineseDateTime())
                        + " - " + DateUtils.format(event.getEndTime(), DateFormatter.INSTANCE.chineseDateTime()));
            }
            // Bind type 0 matches on the event's type id; any other bind type matches on the local
            // ids of the event's tags.
            if (analysis.getBindType() == 0) {
                String bindId = analysis.getBindId();
                if (bindId != null) {
                    String typeId = event.getTypeId();
                    // Substring test: the event matches when its type id occurs anywhere inside
                    // bindId. A bindId made of several ids joined together therefore matches each
                    // of them, and a null bindId matches nothing.
                    typeMatches = StringsKt.contains(bindId, typeId, false);
                } else {
                    typeMatches = false;
                }
                if (typeMatches) {
                    arrayList.add(event);
                }
            } else {
                // An event with several matching tags is added once, at its first match.
                for (EventType tag : (ArrayList<EventType>) ArrayUtils.getTags(event)) {
                    String bindId2 = analysis.getBindId();
                    if (bindId2 != null) {
                        String localId = tag.getLocalId();
                        // Same substring test, applied to each tag's local id.
                        tagMatches = StringsKt.contains(bindId2, localId, false);
                    } else {
                        tagMatches = false;
                    }
                    if (tagMatches) {
                        arrayList.add(event);
                        break;
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Recomputes the chart for a config. Each branch pre-fills an ordered map with a zero per day
     * index and splits every filtered event into day entries with dayCountMap. It adds the entries
     * that start inside the span, derives ave from total and passes the map to setData. Types
     * other than 0 and 1 change only type.
     */
    public final void applyAnalysis(ChartConfig analysis) {
        // setType already queues a redraw, so a frame may draw the new type with the old data
        // until setData runs below.
        setType(analysis.getType());
        int type = analysis.getType();
        Long zero = 0L;
        if (type == 1) {
            this.span = DateUtils.weekRange(analysis.getOffset(), analysis.getDayStartTime());
            long start = this.span.getFirst().longValue();
            long end = this.span.getSecond().longValue();
            // Day indexes from span start to end for the configured day start time; their order
            // becomes the key order of the map and so the order of the bars.
            Iterable dayIndexes = DateUtils.dayIndexes(start, end, analysis.getDayStartTime());
            // Every day starts at 0, so days with no events still hold a value at their position
            // for onDraw.
            LinkedHashMap<Integer, Long> linkedHashMap = new LinkedHashMap<>();
            ArrayList<Pair<Integer, Long>> dayPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayIndexes, 10));
            for (Number number : (Iterable<Number>) dayIndexes) {
                dayPairs.add(new Pair<>(number.intValue(), zero));
            }
            for (Pair<Integer, Long> pair : dayPairs) {
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            Logger2.log("周时间范围：" + DateUtils.format(start, DateFormatter.INSTANCE.chineseDateTime()) + " - "
                    + DateUtils.format(end, DateFormatter.INSTANCE.chineseDateTime()));
            // Replaces eventList with the config's matching events; filterEvents derives the same
            // week range again.
            this.eventList = filterEvents(analysis);
            Logger2.log("时间范围事件个数：" + this.eventList.size() + "  offset:"
                    + DateUtils.formatDuration(analysis.getDayStartTime(), false));
            Logger2.log("日起始时间：" + DateUtils.formatDuration(analysis.getDayStartTime(), false));
            // Reset before accumulating, so repeated calls do not add onto the previous result.
            this.total = 0L;
            this.ave = 0L;
            Iterator<? extends Event> eventIterator = this.eventList.iterator();
            while (eventIterator.hasNext()) {
                // Each entry maps a day index to a start/end pair. The first element of the pair
                // is tested against the span, and the pair's durationOf is the amount added.
                HashMap<Integer, Pair<Long, Long>> dayCountMap = ArrayUtils.dayCountMap(ArrayUtils.timeSpan(eventIterator.next()), analysis.getDayStartTime());
                // Logging only: one formatted line per day entry of this event.
                StringBuilder spanLog = new StringBuilder("mapSpan:");
                ArrayList<String> spanTexts = new ArrayList<>(dayCountMap.size());
                for (Map.Entry<Integer, Pair<Long, Long>> entry : dayCountMap.entrySet()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(DateUtils.format(DateUtils.toMillis(entry.getKey().intValue()), DateFormatter.getFormat(DateFormatter.INSTANCE, "yy年MM/dd")));
                    sb2.append('\t');
                    sb2.append(entry.getKey().intValue());
                    sb2.append('\t');
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;
                    sb2.append(DateUtils.format(entry.getValue().getFirst().longValue(), dateFormatter.chineseDateTime()));
                    sb2.append('\t');
                    sb2.append(DateUtils.format(entry.getValue().getSecond().longValue(), dateFormatter.chineseDateTime()));
                    spanTexts.add(sb2.toString());
                }
                spanLog.append(spanTexts);
                Logger2.log(spanLog.toString());
                long spanStart = this.span.getFirst().longValue();
                if (start <= spanStart && spanStart <= end) {
                    for (Map.Entry<Integer, Pair<Long, Long>> entry2 : dayCountMap.entrySet()) {
                        int dayIndex = entry2.getKey().intValue();
                        Pair<Long, Long> value = entry2.getValue();
                        long dayStart = value.getFirst().longValue();
                        // Entries whose start falls outside [start, end] are not counted, even
                        // when the event itself was returned by the query.
                        if (start <= dayStart && dayStart <= end) {
                            Logger2.log("===> " + dayIndex + " "
                                    + DateUtils.format(value.getFirst().longValue(), DateFormatter.INSTANCE.chineseDateTime()) + " - "
                                    + DateUtils.format(value.getSecond().longValue(), DateFormatter.INSTANCE.chineseDateTime()));
                            // Day indexes that were not pre-filled from the span are ignored, so
                            // only the span's days accumulate.
                            Long duration = linkedHashMap.get(dayIndex);
                            if (duration != null) {
                                long durationOf = ArrayUtils.durationOf(value);
                                linkedHashMap.put(dayIndex, duration + durationOf);
                                this.total += durationOf;
                            }
                        }
                    }
                }
            }
            if (this.total > 0L) {
                // Offset 0 averages over the days elapsed so far, a negative offset over all seven
                // days, and a positive offset leaves ave at 0.
                if (analysis.getOffset() == 0) {
                    // Calendar.DAY_OF_WEEK, shifted so that Monday is 0
                    int dayOfWeek = DateUtils.toCalendar(System.currentTimeMillis()).get(7);
                    // Calendar Sunday (1) maps to 6, and Monday to Saturday (2 to 7) map to 0 to
                    // 5.
                    if (dayOfWeek == 1) {
                        dayOfWeek = 6;
                    } else {
                        dayOfWeek -= 2;
                    }
                    // On a Wednesday (4) the index is 2, so ave = total / 3, counting today.
                    this.ave = this.total / (long) (dayOfWeek + 1);
                } else if (analysis.getOffset() < 0) {
                    this.ave = this.total / 7L;
                }
            }
            // Fill colour comes from the config; onDraw changes only its alpha.
            this.chartPaint.setColor(ArrayUtils.colorOf(analysis));
            // Logging only: each day index with its converted time and its formatted duration.
            for (Map.Entry<Integer, Long> entry3 : linkedHashMap.entrySet()) {
                int dayIndex = entry3.getKey().intValue();
                long duration = entry3.getValue().longValue();
                StringBuilder dayLog = new StringBuilder().append(dayIndex).append('\t');
                long dayStartTime = analysis.getDayStartTime();
                boolean useCalendarOffset = DateUtils.isDaylightCountry;
                // The logged time is dayIndex * DAY_MILLIS, minus a zone offset, plus the day
                // start time. The offset is the calendar's ZONE_OFFSET for that instant when
                // isDaylightCountry is set, otherwise rawOffset.
                long dayMillis = dayIndex * DateUtils.DAY_MILLIS;
                // Calendar.ZONE_OFFSET
                Logger2.log(dayLog.append(DateUtils.formatCalendar(DateUtils.toCalendar(dayMillis - (useCalendarOffset ? DateUtils.toCalendar(dayMillis).get(15) : DateUtils.rawOffset) + dayStartTime),
                        DateFormatter.INSTANCE.chineseDateTime())).append('\t').append(DateUtils.formatDuration(duration, false)).toString());
            }
            // The view now shares this map; later changes to it would show on the next draw.
            setData(linkedHashMap);
        } else if (type == 0) {
            // The month branch mirrors the week branch but counts day entries instead of summing
            // durations.
            this.span = DateUtils.monthRange(analysis.getOffset(), analysis.getDayStartTime());
            long start = this.span.getFirst().longValue();
            long end = this.span.getSecond().longValue();
            Iterable dayIndexes = DateUtils.dayIndexes(start, end, analysis.getDayStartTime());
            LinkedHashMap<Integer, Long> linkedHashMap = new LinkedHashMap<>();
            ArrayList<Pair<Integer, Long>> dayPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayIndexes, 10));
            for (Number number : (Iterable<Number>) dayIndexes) {
                dayPairs.add(new Pair<>(number.intValue(), zero));
            }
            for (Pair<Integer, Long> pair : dayPairs) {
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            Logger2.log("时间范围：" + DateUtils.format(start, DateFormatter.INSTANCE.chineseDateTime()) + " - "
                    + DateUtils.format(end, DateFormatter.INSTANCE.chineseDateTime()));
            this.eventList = filterEvents(analysis);
            Logger2.log("时间范围事件个数：" + this.eventList.size());
            this.total = 0L;
            this.ave = 0L;
            Iterator<? extends Event> eventIterator = this.eventList.iterator();
            while (eventIterator.hasNext()) {
                // Same per-day split as the week branch, with no per-entry logging.
                HashMap<Integer, Pair<Long, Long>> dayCountMap = ArrayUtils.dayCountMap(ArrayUtils.timeSpan(eventIterator.next()), analysis.getDayStartTime());
                long spanStart = this.span.getFirst().longValue();
                if (start <= spanStart && spanStart <= end) {
                    for (Map.Entry<Integer, Pair<Long, Long>> entry : dayCountMap.entrySet()) {
                        int dayIndex = entry.getKey().intValue();
                        long dayStart = entry.getValue().getFirst().longValue();
                        if (start <= dayStart && dayStart <= end) {
                            Long count = linkedHashMap.get(dayIndex);
                            if (count != null) {
                                // Each entry adds 1 to its day and to total, so an event with
                                // entries on three days is counted three times.
                                this.total += 1L;
                                this.ave = 0L;
                                linkedHashMap.put(dayIndex, count + 1L);
                            }
                        }
                    }
                }
            }
            if (this.total > 0L) {
                // The current month divides by today's day of month: 45 on the 15th gives 3.
                // Integer division truncates.
                if (analysis.getOffset() == 0) {
                    // Calendar.DAY_OF_MONTH
                    this.ave = this.total / DateUtils.toCalendar(System.currentTimeMillis()).get(5);
                } else if (analysis.getOffset() < 0) {
                    // getActualMaximum of day-of-month is the length of the month containing
                    // start; 45 over a 30-day month gives 1.
                    this.ave = this.total / DateUtils.toCalendar(start).getActualMaximum(5);
                }
            }
            this.chartPaint.setColor(ArrayUtils.colorOf(analysis));
            // The map is not changed after this, so logging it afterwards shows what will be
            // drawn.
            setData(linkedHashMap);
            for (Map.Entry<Integer, Long> entry2 : linkedHashMap.entrySet()) {
                int dayIndex = entry2.getKey().intValue();
                long count = entry2.getValue().longValue();
                Logger2.log("index:" + dayIndex + "  " + count);
            }
        }
    }

    /**
     * Always draws the seven header cells across the top row first, then the body for the current
     * type.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        float width = getWidth() / 7.0f;
        Iterator headerIterator = new IntRange(0, 6).iterator();
        while (((IntProgressionIterator) headerIterator).hasNext()) {
            int nextInt = ((IntProgressionIterator) headerIterator).nextInt();
            float left = width * nextInt;
            this.rectF.left = left;
            this.rectF.right = left + width;
            this.rectF.top = 0.0f;
            this.rectF.bottom = this.textPaint.getTextSize();
            // The header text for column n is chineseDigits[n], so the array needs at least seven
            // entries; the header row is one text height tall.
            AppUtils.drawTextInRect(this.textPaint, DateFormatter.chineseDigits[nextInt], this.rectF, canvas, this.textPaint.getTextSize());
        }
        int chartType = this.type;
        if (chartType == 0) {
            // With no data the grid branch returns early and draws no labels either.
            if (this.data.isEmpty()) {
                return;
            }
            // Rebuilt in draw order so that it matches what is on screen.
            this.valueList.clear();
            // The grid starts text size plus 7 dp from the top and splits the rest into six rows.
            // Six rows of seven (42 cells) fit 31 days after a leading gap of up to six cells.
            float textSize = this.textPaint.getTextSize() + this.dp7;
            float height = (getHeight() - textSize) / 6.0f;
            float width2 = getWidth() / 7.0f;
            // Largest value, or 0 for no values; each cell's shade is bucketed against it.
            Iterator<Long> valueIterator = this.data.values().iterator();
            Long max = null;
            if (valueIterator.hasNext()) {
                max = valueIterator.next();
                while (valueIterator.hasNext()) {
                    Long candidate = valueIterator.next();
                    if (max < candidate) {
                        max = candidate;
                    }
                }
            }
            long maxValue = max == null ? 0L : max;
            // The first key in iteration order is taken as the first day of the month.
            Object firstDay = CollectionsKt.first(this.data.keySet());
            // Calendar.DAY_OF_WEEK of the first day, shifted so that Monday is column 0
            int firstCell = DateUtils.toCalendar(DateUtils.toMillis(((Number) firstDay).intValue())).get(7);
            // Sunday (1) goes to column 6 and Monday (2) to column 0; a month starting on a
            // Wednesday (4) leaves cells 0 and 1 blank.
            if (firstCell == 1) {
                firstCell = 6;
            } else {
                firstCell -= 2;
            }
            int index = 0;
            Iterator rowIterator = new IntRange(0, 5).iterator();
            while (((IntProgressionIterator) rowIterator).hasNext()) {
                int row = ((IntProgressionIterator) rowIterator).nextInt();
                Iterator columnIterator = new IntRange(0, 6).iterator();
                while (((IntProgressionIterator) columnIterator).hasNext()) {
                    int column = ((IntProgressionIterator) columnIterator).nextInt();
                    // Cells before firstCell are skipped without advancing index, so the first
                    // value lands in the first day's column.
                    if (row * 7 + column >= firstCell) {
                        RectF rectF = this.rectF;
                        // Each cell is inset 1 dp at its top-left and is 2 dp smaller than its
                        // slot, leaving a 2 dp gap between neighbours.
                        float cellTop = row * height + textSize + this.dp1;
                        rectF.top = cellTop;
                        float cellLeft = column * width2 + this.dp1;
                        rectF.left = cellLeft;
                        rectF.right = cellLeft + width2 - this.dp2;
                        rectF.bottom = cellTop + height - this.dp2;
                        // Slots after the last day get a rectangle computed but nothing drawn.
                        if (index < this.data.size()) {
                            Collection<Long> values = this.data.values();
                            // Values are read by position, relying on the iteration order of data.
                            long value = ((Number) CollectionsKt.toMutableList(values).get(index)).longValue();
                            // With maxValue 0 this is NaN, which the alpha test catches by
                            // checking maxValue first.
                            float ratio = value * 1.0f / maxValue;
                            this.valueList.add(Long.valueOf(value));
                            int alpha;
                            // Four shades by share of the maximum. Up to 25% or an all-zero month
                            // gives alpha 63, up to 50% gives 127, up to 75% gives 191, and above
                            // that gives 255. For example, 3 of a maximum 8 is 0.375 and draws at
                            // 127.
                            if (maxValue != 0L && !(ratio <= 0.25f)) {
                                double doubleRatio = ratio;
                                alpha = doubleRatio <= 0.5 ? 127 : doubleRatio <= 0.75 ? 191 : 255;
                            } else {
                                alpha = 63;
                            }
                            this.chartPaint.setAlpha(alpha);
                            canvas.drawRoundRect(this.rectF, this.dp4, this.dp4, this.chartPaint);
                            // Zero cells show only the faint shade with no number; numbers are
                            // drawn in white (-1).
                            if (value > 0L) {
                                this.textPaint.setColor(-1);
                                AppUtils.drawTextInRect(this.textPaint, String.valueOf(value), this.rectF, canvas, this.textPaint.getTextSize());
                            }
                        }
                        // index advances for every visible slot, whether or not a value was left
                        // for it.
                        index++;
                    }
                }
            }
            // Restores the header colour changed for the cell numbers; this branch returns without
            // drawing labels.
            this.textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_9));
            return;
        }
        // Type 3 goes on to draw only the labels; any other type other than 0 and 1 stops after
        // the header.
        if (chartType != 1) {
            if (chartType != 3) {
                return;
            }
            this.textPaint.getTextSize();
            this.textPaint.getTextSize();
            getWidth();
            getHeight();
            Iterator pointIterator = new IntRange(0, 6).iterator();
            while (((IntProgressionIterator) pointIterator).hasNext()) {
                ((IntProgressionIterator) pointIterator).nextInt();
            }
            drawLabels(canvas);
            return;
        }
        // Week bars. With empty data only the header and labels are drawn, and the labels show
        // valueList as the previous draw left it.
        if (!this.data.isEmpty()) {
            this.valueList.clear();
            // Bars run from text size plus 7 dp below the top to text size plus 4 dp above the
            // bottom, leaving room for the header and the labels.
            float textSize2 = this.textPaint.getTextSize() + this.dp7;
            float textSize3 = this.textPaint.getTextSize() + this.dp4;
            float width4 = getWidth() / 7.0f;
            float barAreaHeight = getHeight() - textSize2 - textSize3;
            Object firstDay = CollectionsKt.first(this.data.keySet());
            DateUtils.toCalendar(DateUtils.toMillis(((Number) firstDay).intValue())).get(7);
            Iterator<Long> valueIterator = this.data.values().iterator();
            Long max = null;
            if (valueIterator.hasNext()) {
                max = valueIterator.next();
                while (valueIterator.hasNext()) {
                    Long candidate = valueIterator.next();
                    if (max < candidate) {
                        max = candidate;
                    }
                }
            }
            long maxValue = max == null ? 0L : max;
            // An all-zero week divides by 1 instead of 0, so every filled bar gets zero height.
            if (maxValue == 0L) {
                maxValue = 1L;
            }
            // Reads exactly seven values by position, so data must hold at least seven entries.
            Iterator barIterator = new IntRange(0, 6).iterator();
            while (((IntProgressionIterator) barIterator).hasNext()) {
                int nextInt = ((IntProgressionIterator) barIterator).nextInt();
                RectF rectF2 = this.rectF;
                rectF2.top = textSize2;
                rectF2.bottom = getHeight() - textSize3;
                // Each bar is 4 dp wide and centred on its column, running from the centre minus 2
                // dp to the centre plus 2 dp.
                rectF2.left = width4 / 2 + nextInt * width4 - this.dp2;
                rectF2.right = rectF2.left + this.dp4;
                // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left.
                // The 100s round the top as far as the narrow bar allows, while the bottom stays
                // square.
                this.path.addRoundRect(rectF2, new float[]{100.0f, 100.0f, 100.0f, 100.0f, 0.0f, 0.0f, 0.0f, 0.0f}, Path.Direction.CW);
                Paint paint = this.chartPaint;
                // A full-height track is drawn at alpha 51 behind each bar.
                paint.setAlpha(51);
                canvas.drawPath(this.path, paint);
                Collection<Long> values = this.data.values();
                long value = ((Number) CollectionsKt.toMutableList(values).get(nextInt)).longValue();
                this.valueList.add(Long.valueOf(value));
                // Then the filled bar is drawn at full opacity over the same column.
                paint.setAlpha(255);
                // addRoundRect appends to the path, so it is reset before each new shape;
                // otherwise earlier shapes would be redrawn too.
                this.path.reset();
                // top of the bar for the value's share of the maximum
                rectF2.top = (1 - value * 1.0f / maxValue) * barAreaHeight + textSize2;
                // With value 30 and maximum 120, the top above sits 0.75 of the way down the bar
                // area, giving a bar a quarter of the track's height.
                rectF2.bottom = getHeight() - textSize3;
                this.path.addRoundRect(rectF2, new float[]{100.0f, 100.0f, 100.0f, 100.0f, 0.0f, 0.0f, 0.0f, 0.0f}, Path.Direction.CW);
                canvas.drawPath(this.path, paint);
                this.path.reset();
            }
        }
        // Type 1 reaches the labels after the bars have refilled valueList.
        drawLabels(canvas);
    }
}
