/*
 * Rebuilds the tag chart data on ChartManager for one period type, then runs the callback on the
 * main dispatcher. It sets the period range and keeps only events that pass the tag filter. Next,
 * it sums per-tag time over the offset range into tagTotals. It then slices the filtered events by
 * day or month to build pie entries with matching colours, per-tag ChartTagRatioBean records and
 * tagTotalTime. The offset pass must come before the period pass, because each new bean reads its
 * tag's total from tagTotals.
 */
package app.manager

import app.chart.ChartTagRatioBean
import app.log.Logger2
import app.model.EventType
import util.ColorUtils
import app.util.DateUtils
import collections.ArrayUtils
import common.AppUtils
import com.github.mikephil.charting.data.PieEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取数据-标签
 */
suspend fun ChartManager.reloadTag(periodType: Int, callback: () -> Unit) {
    this.periodType = periodType

    //时间范围事件
    val range = getRangeOf(periodType)
    // startTime and endTime are manager fields, and the period pass below reads them again to
    // filter slices.
    startTime = range.first
    endTime = range.second
    // Keep events that carry at least one tag matching the tag filter (root tag or the tag itself)
    val eventList = ArrayUtils.queryEvents(startTime, endTime, true).filter { event ->
        if (tagFilter.isEmpty()) {
            // With an empty filter, every event in the range is kept.
            true
        } else {
            // filterMode 0 matches on the tag's root, and 1 matches on the tag itself. Any
            // other value matches nothing.
            var matched = false
            // The loop never breaks, and matched only goes from false to true, so one matching tag
            // is enough to keep the event.
            ArrayUtils.getTags(event).forEach { tag ->
                if ((filterMode == 0 && (tagFilter.isEmpty() || tagFilter.contains(AppUtils.getRootTag(tag).localId)))
                    || (filterMode == 1 && (tagFilter.isEmpty() || tagFilter.contains(tag.localId)))
                ) {
                    matched = true
                }
            }
            matched
        }
    }

    Logger2.log("reloadTag eventList:${eventList.size}  tagFilter:${tagFilter}  tagSwitch:${tagSwitch}")
    //偏移量内的标签数据
    tagTotals.clear()
    // This offset window is separate from startTime..endTime, and its totals only feed the last
    // argument of each new ChartTagRatioBean.
    val offsetRange = getRangeForOffset(periodType)
    val now = DateUtils.now()
    val currentOffset = getCurrentOffset()
    // For the current period, this is how much of the range is still in the future. For example,
    // with endTime at 24:00 and now at 18:00, it is 6h.
    val startFirst = if (currentOffset == 0) {
        endTime - now
    } else 0L
    // The offset end is cut back by the time still ahead in the current period. For example, an
    // offset end of 24:00 with startFirst of 6h gives 18:00. For a past offset startFirst is 0, so
    // the end stays unchanged.
    val offsetEnd = if (endTime > now)
        offsetRange.second - startFirst
    else offsetRange.second
    // Each event is split into day slices, and a slice counts only when its start lies within
    // offsetRange.first..offsetEnd inclusive.
    ArrayUtils.queryEvents(offsetRange.first, offsetEnd, false).forEach { event ->
        getTagsOf(event).forEach { tag ->
            ArrayUtils.dayCountMap(ArrayUtils.timeSpan(event), 0L).filter { (_, entry) ->
                offsetRange.first <= entry.first && entry.first <= offsetEnd
            }.forEach { (_, entry) ->
                var duration = 0L
                // For example, a slice from 00:00 to 24:00 with offsetEnd at 18:00 adds 18h.
                if (currentOffset == 0) {
                    //往前为0 说明是今天 有可能计算不到end
                    val end = if (entry.second > offsetEnd) offsetEnd else entry.second
                    duration = end - entry.first
                } else {
                    duration = ArrayUtils.durationOf(entry)
                }
                // A tag with no entry yet starts from 0L, and it accumulates across every event
                // and slice.
                val offsetDuration = tagTotals[tag] ?: 0L
                tagTotals[tag] = offsetDuration + duration
            }
        }
    }

    //时间范围内的标签数据
    tagTotalTime = 0L
    val durations = HashMap<EventType, Float>()
    val tagColors = ArrayList<Int>()
    val pieEntries = ArrayList<PieEntry>()
    val ratioMap = HashMap<EventType, ChartTagRatioBean>()

    // An event adds its time once for each tag getTagsOf returns. An event with two tags therefore
    // adds to both, and it adds twice to tagTotalTime.
    eventList.forEach { event ->
        getTagsOf(event).forEach { tag ->
            val timeRange = ArrayUtils.timeSpan(event)
            //取以不同的时间单位 为了和事件时长对齐
            (if (periodType == 3)
                ArrayUtils.monthCountMap(timeRange)
            else ArrayUtils.dayCountMap(timeRange, 0L))
                .filter { (_, entry) ->
                    startTime <= entry.first && entry.first <= endTime  //时间过滤
                }
                .forEach { (_, entry) ->
                    val entryDuration = ArrayUtils.durationOf(entry)
                    // Slices are months when periodType is 3 and days otherwise. A slice counts
                    // only when its start lies within startTime..endTime inclusive.
                    val duration = ArrayUtils.durationOf(entry).toFloat()
                    durations[tag] = (durations[tag] ?: 0f) + duration
                    tagTotalTime += entryDuration

                    //事件标签数据
                    var chartTagRatioBean = ratioMap[tag]
                    // The first slice for a tag creates its bean with the offset total. Later
                    // slices add the event and the slice duration to that bean.
                    if (chartTagRatioBean == null) {
                        chartTagRatioBean = ChartTagRatioBean(
                            tag,
                            linkedSetOf(event),
                            entryDuration,
                            tagTotals[tag] ?: 0L
                        )
                    } else {
                        chartTagRatioBean.eventList.add(event)
                        chartTagRatioBean.duration += entryDuration
                    }
                    ratioMap[tag] = chartTagRatioBean
                }
        }
    }

    //标签 比例图表
    durations.filterValues { it != 0f }
        .toList()
        .sortedWith(PieEntryValueComparator())
        .also { filterValues ->
            filterValues.forEach { entry ->
                val key = entry.first
                // Tags with zero duration are dropped, and the pairs come sorted largest first.
                // Because of this, colour i in tagColors belongs to pie entry i.
                val value = entry.second
                tagColors.add(ColorUtils.parseColor(key.colorArgb))
                pieEntries.add(PieEntry(value, key))
            }
        }
    selectedTagIds = tagColors
    tagPieEntries = pieEntries

    //标签记录
    chartRecords = ratioMap
        .values
        .sortedWith(TagRatioComparator())
        .toList()
    // After the descending sort, first() is the largest duration. With no ratios this is 0.
    tagMaxTime = if (chartRecords.isEmpty()) 0L else chartRecords.first().duration

    // All manager fields are assigned before this switch, so the callback sees complete data.
    withContext(Dispatchers.Main) {
        callback()
    }
}
