/*
 * Shows statistics for one category, or for one tag together with its child tags, over the period
 * held in the chart settings. loadData builds a title from the period and the name, then filters
 * finished events inside withContext(Dispatchers.IO). It sums counts, durations, start and end
 * times of day, and per-bucket lengths for each event type. Back in the launching context, it
 * fills the header texts, the pie chart, the stacked bar chart with its average line, and the
 * event list grouped under day headers. Some bus events trigger a reload, and the screen closes
 * itself when no event matches.
 */
package me.selvinix.solitude.feature.chart

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.manager.ChartManager
import app.manager.DataManager

import app.model.DayItem
import app.model.Event
import app.model.EventType
import app.model.EventTypeItem
import app.event4.BusEvent
import app.event3.EventAdapter
import app.click2.ClickDispatcher
import app.date.DateFormatter
import app.util.DateUtils
import collections.ArrayUtils
import app.log.Logger2
import app.event2.TaskUtilsKt

import com.chad.library.adapter.base.entity.MultiItemEntity

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.math.max
import kotlin.math.min

import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.widget.TBarChart

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.BaseActivity
import common.AppUtils
import ui.ViewUtils
import util.ColorUtils

class ChartDetailActivity : BaseActivity() {

    companion object {
        const val defaultFlags = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun allowsBack(): Boolean = true

    /**
     * Created on first use. initViews adds the header and footer to it, and loadData sets its
     * bounds and list.
     */
    private val adapter by lazy { EventAdapter(this) }

    /**
     * Header view that holds every statistics widget below. It is inflated with no parent and is
     * only assigned in initViews.
     */
    lateinit var header: View

    /**
     * An absent extra becomes an empty id. With isTag it is looked up in folderMap, otherwise in
     * eventTypeMap.
     */
    private val typeId by lazy { intent.getStringExtra("entity_id") ?: "" }
    private val isTag by lazy { intent.getBooleanExtra("is_tag", false) }
    /**
     * Shared stores. settings supplies the period type, the start and end times, the custom range
     * and the filter mode that loadData reads.
     */
    private val dataStore = DataManager.holder.getInstance()
    private val settings = ChartManager.getInstance()

    /**
     * These views are all assigned from the header in initViews, so they cannot be read before
     * that runs.
     */
    private lateinit var tvCount: TextView
    private lateinit var tvDuration: TextView
    private lateinit var tvDurationAve: TextView
    private lateinit var tvDurationAveTitle: TextView
    lateinit var llDuration: LinearLayout
    private lateinit var tvStartMin: TextView
    private lateinit var tvStartMax: TextView
    private lateinit var tvStartAve: TextView
    private lateinit var tvEndMin: TextView
    private lateinit var tvEndMax: TextView
    private lateinit var tvEndAve: TextView
    private lateinit var chartPieView: ChartPieView
    private lateinit var chartBarView: ChartBarView

    /**
     * llDuration is lateinit and only assigned in initViews, so initViews must run before this or
     * the access throws.
     */
    override fun bindListeners() {
        llDuration.setOnClickListener(ClickDispatcher(9, this))
    }

    /**
     * The header widgets are looked up inside the header view, which is not yet attached to the
     * activity layout.
     */
    override fun initViews() {
        val header = LayoutInflater.from(this).inflate(R.layout.item_chart_header_detail, null, false)
        this.header = header

        adapter.addHeaderView(this.header)

        this.header.run {
            tvCount = findViewById(R.id.tv_count)
            tvDuration = findViewById(R.id.tv_duration)
            tvDurationAve = findViewById(R.id.tv_duration_ave)
            tvDurationAveTitle = findViewById(R.id.tv_duration_ave_title)
            llDuration = findViewById(R.id.ll_duration)
            tvStartMin = findViewById(R.id.tv_start_min)
            tvStartMax = findViewById(R.id.tv_start_max)
            tvStartAve = findViewById(R.id.tv_start_ave)
            tvEndMin = findViewById(R.id.tv_end_min)
            tvEndMax = findViewById(R.id.tv_end_max)
            tvEndAve = findViewById(R.id.tv_end_ave)
            chartPieView = findViewById(R.id.chart_pie_view)
            chartBarView = findViewById(R.id.chart_bar_view)
            findViewById<RecyclerView>(R.id.recycler_view)
        }.apply {
            // The this@ChartDetailActivity qualifier makes these lookups search the activity
            // layout instead of the header. Pull-to-refresh is switched off, so reloading happens
            // only through loadData.
            this@ChartDetailActivity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = false
            this@ChartDetailActivity.findViewById<RecyclerView>(R.id.recycler_view).adapter =
                this@ChartDetailActivity.adapter
        }

        //在底部加个空间
        adapter.addFooterView(
            LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false)
        )
    }

    /**
     * Chooses between the two averages that loadData stored as tags on tvDurationAve. When
     * selected, it shows total time divided by the number of buckets that had any use. Otherwise
     * it shows total time divided by the loadData divisor. The title says months when periodType
     * is 3 and days otherwise. Both casts need loadData to have set the tags first.
     */
    fun updateDurationLabels() {
        val selected = llDuration.isSelected
        if (selected) {
            tvDurationAve.text = tvDurationAve.getTag(R.id.tv_duration_ave) as String
            tvDurationAveTitle.text =
                if (settings.periodType == 3) "月均(除以使用月数)" else "日均(除以使用天数)"
        } else {
            tvDurationAve.text = tvDurationAve.getTag(R.id.tv_duration) as String
            tvDurationAveTitle.text =
                if (settings.periodType == 3) "月均(除以已过月数)" else "日均(除以已过天数)"
        }
    }

    /**
     * Delivered on the main thread. Only type 0 reloads, and flags are compared for equality with
     * 1, 256 or 2, so a value combining several of them does not match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {

        when (event.type) {
            0 -> {
                when {
                    intArrayOf(1, 256, 2).contains(event.flags) -> loadData()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Runs the whole computation on each call and rebuilds every view from scratch, so repeated
     * bus events simply recompute everything.
     */
    override fun loadData() {
        launch {
            //设置标题
            var titleId = ""
            val title: String
            // For a tag, titleId becomes the comma-joined localIds of the tag followed by all tags
            // collected from its children. An unknown tag leaves an empty id list, and the title
            // falls back to the no-tag label.
            if (isTag) {
                val tag = dataStore.folderMap[typeId]
                if (tag == null) {
                    titleId = ""
                } else {
                    val list = ArrayList<EventType>().apply {
                        add(tag)
                    }
                    list.addAll(AppUtils.collectTags(tag.childList, null))
                    titleId = list.joinToString(",") { it.localId }
                }
                title = "#${tag?.name ?: "无标签"}"

            } else {
                val eventType = dataStore.eventTypeMap[typeId]
                // Filter mode 1 matches the type's own id only. Any other mode uses joinLocalIds
                // of the type. A missing type gives an empty list.
                if (settings.filterMode == 1) {
                    //只看本身，不看相关
                    titleId = typeId
                } else {
                    //看本身和相关
                    titleId = if (eventType == null) "" else TaskUtilsKt.joinLocalIds(eventType)
                }
                title = eventType?.title ?: "无分类"

            }

            // Captured once, so the filter, the clipping, the bucketing and the adapter bounds all
            // use the same range.
            val startTime = settings.startTime
            val endTime = settings.endTime

            // The title reads as the period label followed by the name in full-width parentheses.
            // A day period shows yyyy.MM.dd, a week shows MM.dd-MM.dd, a month shows yyyy.MM and a
            // year shows the year. Any other period shows the custom timeRange, or a fixed
            // all-time label when the stored chart_custom_span setting is empty.
            findViewById<TextView>(R.id.tv_title).text =
                StringBuilder().apply {
                    append(settings.run {
                        when (periodType) {
                            0 -> startTime.ms2YMDStr(DateFormats.dayFormat())

                            1 -> {
                                startTime.ms2YMDStr(DateFormats.weekFormat()) + "-" +
                                        endTime.ms2YMDStr(DateFormats.weekFormat())
                            }

                            2 -> startTime.ms2YMDStr(DateFormats.monthFormat())

                            3 -> "${startTime.ms2YMDStr(DateFormats.yearFormat())}年"

                            else -> timeRange.run {
                                if (AppUtils.get("", "chart_custom_span").isEmpty()) "全部时间"
                                else first.ms2YMDStr(DateFormats.dayFormat()) + "至" + second.ms2YMDStr(DateFormats.dayFormat())
                            }
                        }
                    })
                        .append('（')
                        .append(title)
                        .append('）')
                }.toString()

            //设置数据
            //查询所有该类数据
            val ids = LinkedHashSet<String>()
            // Mixes DayItem headers with the events themselves, in the order the adapter will
            // display them.
            val dataList = ArrayList<MultiItemEntity>()
            var count = 0
            var totalDuration = 0L
            // Sums of milliseconds since the start of each event's day. They are divided by count
            // later to get the average start and end times.
            var starTimesAll = 0L
            var endTimesAll = 0L
            // The zeros are placeholders only. The first event, at index 0, overwrites all six
            // values.
            var starTimeMin = 0L
            var starTimeMax = 0L
            var endTimeMin = 0L
            var endTimeMax = 0L
            var dayMin = 0//天
            var dayMax = 0//天

            val barEntries = ArrayList<BarEntry>()
            val barData = BarData()

            val tagsHolderList = ArrayList<PieEntry>()
            val colorList = ArrayList<Int>()

            // Bar buckets are month indexes when periodType is 3 and day indexes otherwise,
            // computed with a day start of 0.
            val timeArr = when (settings.periodType) {
                3 -> monthsBetween(startTime, endTime)

                else -> daysBetween(startTime, endTime, 0L)
            }

            // Every bucket begins with each user event type at 0F, so all buckets start with the
            // same set of keys.
            val tags = EventTypeDBHelper.queryByUser()

            //按横轴统计各分类用时
            val tagMap = LinkedHashMap<Int, HashMap<EventTypeItem, Float>>()

            timeArr.forEach {
                val value = it
                val _tags = HashMap<EventTypeItem, Float>()
                tagMap[value] = tags.map { Pair(it, 0F) }.toMap(_tags)
            }

            // Total clipped duration per event typeId, which feeds the pie chart.
            val ds = HashMap<String, Float>()
            var maxDay = 0F//柱状图最大值

            // Bucket keys that received any in-range length. Its size is the divisor for the
            // per-used-day or per-used-month average.
            val useTagSet = LinkedHashSet<Int>()

            withContext(Dispatchers.IO) {
                // Events are sorted by start time in descending order, so events of one day sit
                // next to each other. This gives one header per run of days. For example, events
                // on days 20, 20 and 19 produce header 20, two events, then header 19 and one
                // event.
                var lastDay = 0
                dataStore.finishedEvents
                    .sortedByDescending { it.startTime }
                    .filter {
                        // Tagged events must carry a non-empty tag string and must overlap the
                        // range before their ids are compared.
                        if (isTag) {
                            it.tags.let { t ->
                                if (t.isNullOrEmpty() || !(it.inRange(
                                        startTime,
                                        endTime
                                    ))
                                ) {
                                    return@filter false
                                }
                                // Wrapping both sides in commas makes an id match as a whole
                                // entry, including the first and last ids in the joined list. For
                                // example, tag "5" against "2,5" checks whether ",2,5," contains ",5,".
                                return@filter t.split(",").any { tagId ->
                                    return@any ",$titleId,".contains(",$tagId,")
                                }
                            }
                        } else {
                            // The event's typeId must be one of the comma-separated ids and the
                            // event must overlap the range. An event with a null typeId falls
                            // through to false.
                            if (it.typeId != null) {
                                return@filter (titleId.split(",").contains(it.typeId) && it.inRange(
                                    startTime,
                                    endTime
                                ))
                            }
                        }
                        return@filter false
                    }
                    .forEachIndexed { index, it ->
                        //分类ID
                        ids.add(it.typeId)

                        //记录次数
                        count++

                        //总计用时
                        val itemDuration = it.duration(startTime, endTime)
                        totalDuration += itemDuration

                        //开始按天分割
                        val day = it.startTime.ms2Day()
                        if (lastDay != day) {
                            lastDay = day
                            dataList.add(DayItem(1, day))
                        }

                        val startTimeM = it.startTime.ms20con()
                        val endTimeM = it.endTime.ms20con()

                        starTimesAll += startTimeM
                        endTimesAll += endTimeM

                        // Seeds the extremes from the first matching event, so later events are
                        // only compared against real values.
                        if (index == 0) {
                            //总计最早和最晚
                            starTimeMin = startTimeM
                            starTimeMax = startTimeM
                            endTimeMin = endTimeM
                            endTimeMax = endTimeM
                            dayMin = day
                            dayMax = day
                        } else {
                            //总计最早和最晚
                            starTimeMin = min(startTimeM, starTimeMin)
                            endTimeMin = min(endTimeM, endTimeMin)

                            starTimeMax = max(startTimeM, starTimeMax)
                            endTimeMax = max(endTimeM, endTimeMax)

                            dayMin = min(day, dayMin)
                            dayMax = max(day, dayMax)
                        }

                        // Adds the clipped duration to the event's type. The first event of a type
                        // starts from 0F.
                        ds[it.typeId] =
                            (ds[it.typeId] ?: 0F) + itemDuration.toFloat()
                        dataList.add(it)

                        //以下为统计使用时间次数
                        if (settings.periodType == 3) {
                            //按月
                            dataStore.eventTypeMap[it.typeId]?.let { eventType ->
                                it.timeSpan().monthly().forEach { wt ->
                                    val time = wt.value.first
                                    if (startTime <= time && time <= endTime) {
                                        val length = wt.value.timeLength()
                                        useTagSet.add(wt.key)
                                        tagMap[wt.key]!!.run {
                                            put(eventType, (get(eventType) ?: 0F) + length)
                                            tagMap[wt.key] = this
                                        }
                                    }
                                }
                            }
                        } else {
                            dataStore.eventTypeMap[it.typeId]?.let { eventType ->
                                it.timeSpan().daily().forEach { wt ->
                                    val time = wt.value.first
                                    if (startTime <= time && time <= endTime) {
                                        val length = wt.value.timeLength()
                                        useTagSet.add(wt.key)
                                        tagMap[wt.key]!!.run {
                                            put(eventType, (get(eventType) ?: 0F) + length)
                                            tagMap[wt.key] = this
                                        }
                                    }
                                }
                            }
                        }
                    }
            }

            // No matching event closes the screen. In the other branch count is at least 1,
            // because every dataList entry comes from the event loop.
            if (dataList.isEmpty()) {
                this@ChartDetailActivity.finish()
            } else {
                // Passes the period bounds to the adapter together with the list of headers and
                // events.
                adapter.apply {
                    this.startBound = startTime
                    this.endBound = endTime
                    setList(dataList)
                }

                // This divisor gives the per-unit average. When pagerIndex is 0 or more, it is the
                // inclusive span of days that have data. For example, dayMin 3 and dayMax 7 give
                // 5. Otherwise it depends on the period: 1 for a day, 7 for a week, the actual
                // length of the month, 12 for a year, or the day difference (at least 1) for a custom range.
                val xCount = when {
                    settings.getCurrentOffset() >= 0 -> {
                        dayMax - dayMin + 1//平均每天使用时间
                    }
                    else -> {
                        when (settings.periodType) {
                            //日
                            0 -> 1
                            //周
                            1 -> 7
                            //月
                            2 -> DateUtils.toCalendar(settings.getRangeOf(2).second).getActualMaximum(Calendar.DAY_OF_MONTH)
                            //年
                            3 -> 12
                            //自定义
                            else -> max(1, settings.timeRange.second.ms2Day() -
                                    settings.timeRange.first.ms2Day())
                        }
                    }
                }

                tvCount.text = "${count}次"
                tvDuration.text = durationFormat(totalDuration, false)
                // Integer division on Long. For example, 3,600,000 ms with xCount 4 shows 900,000
                // ms.
                tvDurationAve.text =
                    durationFormat(totalDuration / xCount, false)
                // Stored under tv_duration: the period-based average, which is shown when
                // llDuration is not selected.
                tvDurationAve.setTag(
                    R.id.tv_duration,
                    durationFormat(totalDuration / xCount, false)
                )
                // Stored under tv_duration_ave: the average over buckets actually used, which is
                // shown when llDuration is selected. For example, 3,600,000 ms over 3 used buckets
                // gives 1,200,000 ms. With no used bucket the value is 0.
                tvDurationAve.setTag(
                    R.id.tv_duration_ave,
                    durationFormat(if (useTagSet.size == 0) 0L else (totalDuration / useTagSet.size), false)
                )
                // Replaces the text set just above if llDuration is currently selected.
                updateDurationLabels()

                Logger2.log("xCount:${xCount}")
                Logger2.log("useCount:${useTagSet.size}")

                tvStartMin.text = "最早 ${starTimeMin.con2HMStr()}"
                tvStartMax.text = "最晚 ${starTimeMax.con2HMStr()}"
                // The averages are integer means of times of day. For example, starts at 8:00 and
                // 10:00 average to 9:00.
                tvStartAve.text =
                    "平均 ${(starTimesAll / count).con2HMStr()}"
                tvEndMin.text = "最早 ${endTimeMin.con2HMStr()}"
                tvEndMax.text = "最晚 ${endTimeMax.con2HMStr()}"
                tvEndAve.text =
                    "平均 ${(endTimesAll / count).con2HMStr()}"

                //饼状图
                ViewUtils.setGone(chartPieView, ids.size <= 1)
                if (ids.size > 1) {
                    ds.toList()
                        .sortedByDescending { it.second }
                        .forEach {
                            val entity = dataStore.eventTypeMap[it.first]
                            // Types missing from eventTypeMap are skipped in both lists, so each
                            // color stays paired with its entry by position.
                            entity?.let { entityNP ->
                                argbToColor(entityNP.colorArgb).let { color ->
                                    colorList.add(color)
                                    tagsHolderList.add(PieEntry(it.second, entityNP))
                                }
                            }
                        }

                    chartPieView.totalTime = totalDuration
                    chartPieView.updatePieChart(colorList, tagsHolderList)
                }

                chartBarView.run {
                    when (settings.periodType) {
                        // Bars are hidden for period types 0 and 4. Every other type fills one
                        // stacked bar per bucket.
                        0, 4 -> {
                            ViewUtils.setGone(this, true)
                        }

                        else -> {
                            ViewUtils.setGone(this, false)

                            // Each bucket's values are ordered by sort, and the labels are
                            // collected in the same order. This keeps each stack segment aligned
                            // with its legend entry and color.
                            tagMap.forEach {
                                val key = it.component1()
                                val value = it.component2()
                                val valuelegendLabels = ArrayList<EventTypeItem>()

                                val valueYs = value.keys
                                    .sortedBy { it.sort }
                                    .map {
                                        valuelegendLabels.add(it)
                                        value[it]!!
                                    }
                                    .toFloatArray()

                                //计算当前柱形总和
                                var sum = 0F
                                valueYs.forEach {
                                    sum += it
                                }
                                // maxDay ends up as the tallest stack. For example, a bucket with
                                // segments 30 and 10 counts as 40.
                                if (sum > maxDay) {
                                    maxDay = sum
                                }

                                // Uses the bucket key as the x position, the segment values as the
                                // stack, and the label list as the entry data.
                                barEntries.add(
                                    BarEntry(key.toFloat(), valueYs, valuelegendLabels)
                                )
                            }

                            //初始化，图标显示
                            BarDataSet(barEntries, "").run {

                                // Colors come from the first bucket's keys in the same sort order
                                // used for the stacks, so they line up with every bucket that has
                                // the same keys.
                                colors = tagMap[timeArr[0]]!!.keys
                                    .sortedBy { it.sort }
                                    .map {
                                        argbToColor(it.colorArgb)
                                    }

                                // A transparent highlight color and zero alpha make tapped bars
                                // look unchanged.
                                setHighLightColor(getResColor(R.color.transparent))
                                highLightAlpha = 0

                                setDrawIcons(false)
                                barData.addDataSet(this)
                            }
                            // A transparent value color hides the numbers drawn on the bars.
                            barData.setValueTextColor(getResColor(R.color.transparent))

                            // Existing limit lines are cleared so that a reload does not stack
                            // several average lines.
                            chartBarView.findViewById<TBarChart>(R.id.bar_chart)
                                .axisLeft
                                .removeAllLimitLines()

                            //平均线
                            val averageDuration =
                                totalDuration * 1.0F / xCount
                            chartBarView.findViewById<TBarChart>(R.id.bar_chart)
                                .axisLeft
                                .apply {

                                    LimitLine(averageDuration).run {

                                        lineColor = getResColor(R.color.high_light_color)

                                        // Dashed line with segments 10 long and gaps 5 long,
                                        // starting at phase 0.
                                        enableDashedLine(10f, 5f, 0f)
                                        lineWidth = 1.33f

                                        label =
                                            "均线(${durationFormat(averageDuration.toLong(), false)})"

                                        textSize = 8f
                                        textColor = lineColor
                                        labelPosition =
                                            LimitLine.LimitLabelPosition.RIGHT_TOP

                                        this@apply.addLimitLine(this)
                                    }
                                }

                            //绑定图标
                            chartBarView.updateBarData(barData, timeArr.size, maxDay)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Date formats for the title: full date for a day, month and day for each end of a week, year and
 * month for a month, and the formatter's year format for a year.
 */
private object DateFormats {
    fun dayFormat(): SimpleDateFormat = DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy.MM.dd")
    fun weekFormat(): SimpleDateFormat = DateFormatter.getFormat(DateFormatter.INSTANCE, "MM.dd")
    fun monthFormat(): SimpleDateFormat = DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy.MM")
    fun yearFormat(): SimpleDateFormat = DateFormatter.INSTANCE.year()
}

private fun Long.ms2YMDStr(format: SimpleDateFormat): String = DateUtils.format(this, format)
private fun Long.ms2Day(): Int = DateUtils.toDayStamp(this)
private fun Long.ms20con(): Long = DateUtils.millisOfDay(this)
private fun Long.con2HMStr(): String = DateUtils.formatTimeOfDay(this)
/**
 * True when clipping the event to start..end leaves something, which means the event overlaps the
 * range.
 */
private fun Event.inRange(start: Long, end: Long): Boolean = ArrayUtils.clipToRange(this, start, end) != null
private fun Event.duration(start: Long, end: Long): Long = ArrayUtils.getVisibleDuration(this, start, end)
private fun Event.timeSpan(): Pair<Long, Long> = ArrayUtils.timeSpan(this)
/**
 * Splits a span into month pieces whose keys are used as tagMap bucket keys.
 */
private fun Pair<Long, Long>.monthly(): Map<Int, Pair<Long, Long>> = ArrayUtils.monthCountMap(this)
/**
 * Splits a span into day pieces with a day start of 0, matching the day buckets from daysBetween.
 */
private fun Pair<Long, Long>.daily(): Map<Int, Pair<Long, Long>> = ArrayUtils.dayCountMap(this, 0L)
private fun Pair<Long, Long>.timeLength(): Long = ArrayUtils.durationOf(this)
private fun monthsBetween(start: Long, end: Long): List<Int> = DateUtils.monthIndexes(start, end)
private fun daysBetween(start: Long, end: Long, dayStartTime: Long): List<Int> = DateUtils.dayIndexes(start, end, dayStartTime)
/**
 * The timing flag is always passed as false in this file.
 */
private fun durationFormat(duration: Long, timing: Boolean): String = DateUtils.formatDuration(duration, timing)
private fun argbToColor(argb: String): Int = ColorUtils.parseColor(argb)
private fun getResColor(colorRes: Int): Int = ColorUtils.getColor(colorRes)
