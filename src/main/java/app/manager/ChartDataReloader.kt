/*
 * Rebuilds all chart data of one period on ChartManager, then runs callback on the main
 * dispatcher. It stores the period's range and splits each event's time into day slots, or month
 * slots for periodType 3. It then fills the shared fields in turn: previous-period durations per
 * type, the per-type records sorted by duration with their totals, and the pie entries. Next come
 * either the clock pie (periodType 0) or the line, stacked-bar and selected-type bar data for the
 * other periods. For periodType 3 it also fills the daily durations of hotTypeId. Every field is
 * written before callback runs.
 */
package app.manager

import app.chart.ChartRatioBean
import app.event2.TaskUtilsKt
import app.model.Event
import app.model.EventTypeItem
import app.util.DateUtils
import collections.ArrayUtils
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import util.ColorUtils

/**
 * 获取数据-分类: fills the daily tab's chart data for the given period, then runs the callback on
 * the main thread. Durations are cut per day (per month for periodType 3) and only pieces that
 * start inside the range count, like in reloadTag.
 */
suspend fun ChartManager.reload(periodType: Int, callback: () -> Unit) {
    this.periodType = periodType
    val range = getRangeOf(periodType)
    startTime = range.first
    endTime = range.second
    val byMonth = periodType == 3
    val events = filterEvents(startTime, endTime)

    // Mode 0 counts an event under its root type, mode 1 under its own type.
    fun typeOf(event: Event): EventTypeItem? {
        // Events whose type is not in the store are skipped wherever typeOf is used, except in the
        // clock pie, which draws them transparent.
        val type = store.eventTypeMap[event.typeId] ?: return null
        return if (filterMode == 0) TaskUtilsKt.findRootTask(type) else type
    }

    fun pieces(event: Event): Map<Int, Pair<Long, Long>> {
        val span = ArrayUtils.timeSpan(event)
        // The keys are the same values that the xList lookups below use, and each value is the
        // start and end of the event's part in that slot.
        return (if (byMonth) ArrayUtils.monthCountMap(span) else ArrayUtils.dayCountMap(span, 0L))
    }

    //上一周期同期的分类时长
    typeDurations.clear()
    val offsetRange = getRangeForOffset(periodType)
    val now = DateUtils.now()
    // Only for the current period, the part still in the future (endTime minus now) is cut from
    // the end of the comparison range. Example: a day range ending 6 hours from now is compared
    // with the previous day up to 6 hours before its end.
    val futurePart = if (getCurrentOffset() == 0) endTime - now else 0L
    val offsetEnd = if (endTime > now) offsetRange.second - futurePart else offsetRange.second
    filterEvents(offsetRange.first, offsetEnd).forEach { event ->
        val type = typeOf(event) ?: return@forEach
        // This is always split per day, even for periodType 3. A piece counts only if it starts
        // inside the comparison range, and its end is clipped to offsetEnd.
        ArrayUtils.dayCountMap(ArrayUtils.timeSpan(event), 0L).values
            .filter { offsetRange.first <= it.first && it.first <= offsetEnd }
            .forEach { piece ->
                val end = if (piece.second > offsetEnd) offsetEnd else piece.second
                typeDurations[type] = (typeDurations[type] ?: 0L) + (end - piece.first)
            }
    }

    //时间范围内的分类时长, 按横轴(天或月)分开
    val ratioMap = LinkedHashMap<EventTypeItem, ChartRatioBean>()
    val slotMap = HashMap<EventTypeItem, HashMap<Int, Long>>()
    events.forEach { event ->
        val type = typeOf(event) ?: return@forEach
        // A piece that starts inside the range counts in full even if it runs past endTime; one
        // that starts before startTime is dropped whole.
        pieces(event).filter { (_, piece) -> startTime <= piece.first && piece.first <= endTime }
            .forEach { (slot, piece) ->
                val duration = ArrayUtils.durationOf(piece)
                val bean = ratioMap[type]
                if (bean == null) {
                    // The first piece of a type creates its record, carrying that type's
                    // previous-period total from typeDurations.
                    ratioMap[type] = ChartRatioBean(type, linkedSetOf(event), duration, typeDurations[type] ?: 0L)
                } else {
                    bean.eventList.add(event)
                    bean.duration += duration
                }
                val slots = slotMap.getOrPut(type) { HashMap() }
                slots[slot] = (slots[slot] ?: 0L) + duration
            }
    }
    // Types whose pieces add up to 0 are dropped and the rest are sorted longest first. That is
    // why maxTime is simply the first record's duration, or 0 when there are none.
    records = ratioMap.values.filter { it.duration > 0 }.sortedByDescending { it.duration }
    totalTime = records.sumOf { it.duration }
    maxTime = if (records.isEmpty()) 0L else records.first().duration

    //分类比例饼图
    tagIds = records.map { ColorUtils.parseColor(it.eventType.colorArgb) }
    tagEntries = records.map { PieEntry(it.duration.toFloat(), it.eventType) }

    val types = records.map { it.eventType }
    val colors = types.map { ColorUtils.parseColor(it.colorArgb) }
    val xList = if (byMonth) DateUtils.monthIndexes(startTime, endTime) else DateUtils.dayIndexes(startTime, endTime, 0L)

    if (periodType == 0) {
        //本日时钟饼图: 上午或下午的12小时, 无记录的空隙用透明块补齐
        val halfStart = if (isShortSpan) startTime else startTime + DateUtils.HOUR_MILLIS * 12
        val halfEnd = if (isShortSpan) startTime + DateUtils.HOUR_MILLIS * 12 else endTime
        val clockColors = ArrayList<Int>()
        val clockEntries = ArrayList<PieEntry>()
        var cursor = halfStart
        events.sortedBy { it.startTime }.forEach { event ->
            val span = ArrayUtils.clipToRange(event, maxOf(halfStart, cursor), halfEnd) ?: return@forEach
            // Example: with the cursor at 9:00 and the next event clipped to 9:30–10:00, a
            // 30-minute transparent slice comes first, then the event's slice, and the cursor
            // moves to 10:00.
            if (span.first > cursor) {
                clockColors.add(transparentColor)
                clockEntries.add(PieEntry((span.first - cursor).toFloat(), Triple("", cursor, span.first)))
            }
            val type = typeOf(event)
            clockColors.add(if (type == null) transparentColor else ColorUtils.parseColor(type.colorArgb))
            clockEntries.add(PieEntry(ArrayUtils.durationOf(span).toFloat(), Triple(event.typeId ?: "", span.first, span.second)))
            cursor = span.second
        }
        // The tail after the last event is filled, so the slices add up to the whole half and the
        // pie keeps the scale of a clock.
        if (cursor < halfEnd) {
            clockColors.add(transparentColor)
            clockEntries.add(PieEntry((halfEnd - cursor).toFloat(), Triple("", cursor, halfEnd)))
        }
        typeColors = clockColors
        typeEntries = clockEntries
    } else {
        //单日(单月)时长对比折线图, 每个分类一条线
        val dataSets = types.mapIndexed { index, type ->
            val slots = slotMap[type] ?: HashMap()
            // Every line has one entry per xList slot, with 0 where the type has no time, so all
            // lines share the same x values.
            LineDataSet(xList.map { Entry(it.toFloat(), (slots[it] ?: 0L).toFloat(), type) }, type.title).apply {
                color = colors[index]
                setDrawCircles(false)
                setDrawValues(false)
                setLineWidth(1.5f)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            }
        }
        lineData = LineData(*dataSets.toTypedArray())
        val values = slotMap.values.flatMap { it.values }
        // Min and max come only from slots that hold time, so lineMinValue can be above 0 even
        // while the lines show zeros.
        lineMaxValue = (values.maxOrNull() ?: 0L).toFloat()
        lineMinValue = (values.minOrNull() ?: 0L).toFloat()
        lineLabelCount = xList.size

        //单日(单月)时长汇总: 按分类堆叠的柱状图
        val barEntries = xList.map { x ->
            BarEntry(x.toFloat(), types.map { (slotMap[it]?.get(x) ?: 0L).toFloat() }.toFloatArray(), types)
        }
        barData = BarData().apply {
            // With no records no data set is added, and barData stays empty.
            if (types.isNotEmpty()) addDataSet(BarDataSet(barEntries, "").apply {
                setColors(colors)
                setDrawValues(false)
            })
        }
        // The tallest stack sets barMaxValue; it is 0 when xList is empty.
        barMaxValue = barEntries.maxOfOrNull { entry -> entry.yVals.sum() } ?: 0f
        barLabelCount = xList.size

        //所选分类(dateLabel, 含子分类)的时长分布, 未选时为全部记录(不含未记录和剩余时间)
        val selected = store.eventTypeMap[dateLabel]
        // The selected type and all its descendants form the filter. A dateLabel that is not in
        // the store means no filter, so every type counts.
        val selectedIds = if (selected == null) null else TaskUtilsKt.getDescendants(selected).map { it.localId }.toSet()
        val selectedSlots = HashMap<Int, Long>()
        events.forEach { event ->
            if (event.attr == 2 || event.attr == 3) return@forEach
            if (selectedIds != null && !selectedIds.contains(event.typeId)) return@forEach
            pieces(event).filter { (_, piece) -> startTime <= piece.first && piece.first <= endTime }
                .forEach { (slot, piece) -> selectedSlots[slot] = (selectedSlots[slot] ?: 0L) + ArrayUtils.durationOf(piece) }
        }
        weekBarData = BarData().apply {
            addDataSet(BarDataSet(xList.map { BarEntry(it.toFloat(), floatArrayOf((selectedSlots[it] ?: 0L).toFloat())) }, "").apply {
                color = if (selected == null) ColorUtils.getColor(R.color.base_color) else ColorUtils.parseColor(selected.colorArgb)
                setDrawValues(false)
            })
        }
    }

    //年热力图: 所选分类(hotTypeId, 含子分类)每天的时长, 以天戳为键
    tagDurations.clear()
    // Only the year period fills tagDurations. It was cleared just above, so every other period
    // leaves it empty.
    if (periodType == 3) {
        store.eventTypeMap[hotTypeId]?.let { hotType ->
            val hotIds = TaskUtilsKt.getDescendants(hotType).map { it.localId }.toSet()
            ArrayUtils.queryEvents(startTime, endTime, true).filter { hotIds.contains(it.typeId) }.forEach { event ->
                ArrayUtils.dayCountMap(ArrayUtils.timeSpan(event), 0L).forEach { (day, piece) ->
                    if (startTime <= piece.first && piece.first <= endTime) {
                        tagDurations[day] = (tagDurations[day] ?: 0L) + ArrayUtils.durationOf(piece)
                    }
                }
            }
        }
    }

    // Only callback is moved to the main thread; all the work above runs on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        callback()
    }
}
