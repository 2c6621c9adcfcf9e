/*
 * Builds the statistics page: one scrolling list whose adapter is swapped among three tabs (daily
 * records, analysis configs and tags), plus a period selector for day, week, month, year and
 * custom spans. applyTabState stores the chosen tab and period in this view and in the shared
 * ChartManager singleton, moves the tab indicators, shows or hides the charts, then calls
 * refreshContent. refreshContent titles the date row from the manager's range and, for the daily
 * and tag tabs, starts a coroutine that reloads the manager and pushes its results into the header
 * charts and row adapters. ChartManager.periodType must be set before refreshContent runs, because
 * both the date title and the adapters' labels read it from there.
 */
package app.chart

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import app.analysis.listener.AnalysisListAdapter
import app.ui.BaseActivity
import common.AppUtils
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.date.DateFormatter
import app.log.Logger2
import app.event2.TaskUtilsKt
import app.formatter.PieValueFormatter
import app.log.DragSortCallback
import app.manager.ChartManager
import app.manager.reload
import app.manager.reloadTag
import app.model.ChartConfig
import app.callbacks.CompositeListener
import app.util2.ViewEventDispatcher
import util.ColorUtils
import util.ColorUtils.getColor
import util.ColorUtils.parseColor
import util.ColorUtils.withAlpha
import app.util.DateUtils
import app.util.DateUtils.format
import app.util.DeviceMetrics
import ui.ViewUtils
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.chart.ChartBarView
import me.selvinix.solitude.feature.chart.ChartClockBarView
import me.selvinix.solitude.feature.chart.ChartClockView
import me.selvinix.solitude.feature.chart.ChartFilterView
import me.selvinix.solitude.feature.chart.ChartHotView
import me.selvinix.solitude.feature.chart.ChartLineView
import me.selvinix.solitude.feature.chart.ChartPieView
import me.selvinix.solitude.feature.chart.ChartTagFilterView
import me.selvinix.solitude.widget.LineProgress
import me.selvinix.solitude.widget.TBarChart
import me.selvinix.solitude.widget.TLineChart
import me.selvinix.solitude.widget.TPieChart
import me.selvinix.solitude.widget.chart.HotChartView
import kotlinx.coroutines.launch

/**
 * Everything is wired in the constructor, and the constructor ends by running a first data load.
 * The host must be a BaseActivity because the loading overlay is shown and hidden through it.
 */
class StatsPageView(val context_: BaseActivity) : ConstraintLayout(context_, null, 0) {
    /**
     * Maps view ids to views found by findViewCached. Entries are only ever added, never removed.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * The three adapters are created lazily. adapterAnalysis is forced early by touchHelper during
     * construction.
     */
    val adapter by lazy { ChartAdapter() }
    val adapterTag by lazy { TagChartAdapter() }
    val adapterAnalysis by lazy { AnalysisListAdapter() }
    @JvmField val hostContext: BaseActivity = context_
    /**
     * The same singleton instance is read by both nested adapters, so periodType and the range are
     * shared page-wide state.
     */
    @JvmField val chartDataManager: ChartManager = ChartManager.getInstance()
    /**
     * Attached once in init. It stays attached to the recycler when the adapter is swapped, and
     * its drag callback works on adapterAnalysis.
     */
    val touchHelper = ItemTouchHelper(DragSortCallback(adapterAnalysis, AnalysisDragCallback(this)))
    /**
     * These lateinit charts are assigned in init before applyTabState first reads them.
     */
    lateinit var chartHot: ChartHotView
    lateinit var chartClock: ChartClockView
    lateinit var chartPie: ChartPieView
    lateinit var chartLine: ChartLineView
    lateinit var chartBarView: ChartBarView
    lateinit var chartClockBarView: ChartClockBarView
    lateinit var tagPieView: ChartPieView
    lateinit var headerAnalysis: View
    /**
     * Holds the selected top tab: 0 daily, 1 analysis, 2 tag.
     */
    @JvmField var tab = DEFAULT_TAB

    /**
     * 0-日 1-周 2-月 3-年
     */
    var tabDate = 0

    /**
     * Returns the view for an id, querying the hierarchy only on the first lookup. For example, a
     * second call for R.id.tv_date returns the stored view without searching again.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // Only found views are stored, so an id that is missing is searched again on every
            // call.
            if (view != null) viewCache[id] = view
        }
        return view
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    init {
        // Attaching to this layout is what makes all later findViewCached lookups on page_chart
        // ids succeed.
        LayoutInflater.from(context_).inflate(R.layout.page_chart, this, true)
        //设置状态栏高度
        findViewCached(R.id.status_bar)!!.layoutParams.height =
            DeviceMetrics.getStatusBarHeight(context_)

        // One RecyclerView serves all three tabs. Only its adapter changes.
        val recyclerView = findViewCached(R.id.recycler_view) as RecyclerView
        touchHelper.attachToRecyclerView(recyclerView)

        // This is a provisional adapter; applyTabState at the end of init reassigns it according
        // to tab.
        recyclerView.adapter = adapter
        chartHot = ChartHotView(context_)
        chartClock = ChartClockView(context_)
        chartPie = ChartPieView(context_)
        chartLine = ChartLineView(context_)
        chartBarView = ChartBarView(context_)
        chartClockBarView = ChartClockBarView(context_)
        // Header insertion order fixes the vertical order of the charts above the rows: hot,
        // clock, line, bar, clock bar, pie, then the rounded header.
        adapter.addHeaderView(chartHot)
        adapter.addHeaderView(chartClock)
        adapter.addHeaderView(chartLine)
        adapter.addHeaderView(chartBarView)
        adapter.addHeaderView(chartClockBarView)
        adapter.addHeaderView(chartPie)
        // Declared as var so it can be reassigned below. A View can have only one parent, so the
        // tag adapter needs its own freshly inflated header.
        var header = LayoutInflater.from(context_)
            .inflate(R.layout.item_chart_header_radius, null, false)
        adapter.addHeaderView(header)

        // Passing recyclerView with attach false gives the footer the list's layout params without
        // adding it to the list.
        val footer = LayoutInflater.from(context_)
            .inflate(R.layout.item_footer_chart, recyclerView, false)
        adapter.addFooterView(footer)

        //tag recyclerview的adapter
        tagPieView = ChartPieView(context_)
        // The tag tab has its own pie instance, separate from chartPie in the daily adapter.
        adapterTag.addHeaderView(tagPieView)
        header = LayoutInflater.from(context_)
            .inflate(R.layout.item_chart_header_radius, null, false)
        adapterTag.addHeaderView(header)
        val footer2 = LayoutInflater.from(context_)
            .inflate(R.layout.item_footer_chart, recyclerView, false)
        adapterTag.addFooterView(footer2)

        //analysis recyclerview的adapter
        headerAnalysis = LayoutInflater.from(context_)
            .inflate(R.layout.item_header_analysis, recyclerView, false)
        // The analysis header is toggled in refreshContent: it is shown only while default configs
        // are listed.
        adapterAnalysis.addHeaderView(headerAnalysis)
        val footerAnalysis = LayoutInflater.from(context_)
            .inflate(R.layout.item_space_100dp, recyclerView, false)
        adapterAnalysis.addFooterView(footerAnalysis)
        // A long press on an analysis row hands the row to ChartTouchDragAction, which pairs with
        // touchHelper above.
        adapterAnalysis.onLongClick = ChartTouchDragAction(this)

        // Uses the default arguments, so the first tab is DEFAULT_TAB and the first period is
        // tabDate 0. This also triggers the first refreshContent, so a load starts during
        // construction.
        applyTabState()
        findViewCached(R.id.iv_setting)!!.setOnClickListener(MenuClickListener(this, 0))
        // Each tab button passes only one named argument. The other argument keeps its current
        // value through the defaults.
        findViewCached(R.id.tv_daily)!!.setOnClickListener {
            applyTabState(tab = 0)
        }
        findViewCached(R.id.tv_analysis)!!.setOnClickListener {
            applyTabState(tab = 1)
        }
        findViewCached(R.id.tv_tag)!!.setOnClickListener {
            applyTabState(tab = 2)
        }
        findViewCached(R.id.tv_tab_day)!!.setOnClickListener {
            applyTabState(tabDate = 0)
        }
        findViewCached(R.id.tv_tab_week)!!.setOnClickListener {
            applyTabState(tabDate = 1)
        }
        findViewCached(R.id.tv_tab_month)!!.setOnClickListener {
            applyTabState(tabDate = 2)
        }
        findViewCached(R.id.tv_tab_year)!!.setOnClickListener {
            applyTabState(tabDate = 3)
        }
        // The custom span is not selected through applyTabState directly. Its click goes to
        // CustomSpanClickListener.
        findViewCached(R.id.tv_tab_custom)!!.setOnClickListener(CustomSpanClickListener(this, 3))
        // These three chart callbacks rerun the whole refreshContent for the current tab, not just
        // the chart that fired.
        chartClockBarView.reloadListener = {
            refreshContent()
        }
        chartClock.reloadListener = {
            refreshContent()
        }
        chartHot.reloadListener = {
            refreshContent()
        }
        findViewCached(R.id.tv_date)!!.setOnClickListener(MenuClickListener(this, 4))
        findViewCached(R.id.iv_arrow_left)!!.setOnClickListener(SpanClickListener(this, 0))
        findViewCached(R.id.iv_arrow_right)!!.setOnClickListener(CustomSpanClickListener(this, 0))
        (findViewCached(R.id.filter_view) as ChartFilterView)!!.okListener = {
            refreshContent()
        }
        (findViewCached(R.id.filter_tag_view) as ChartTagFilterView)!!.okListener = {
            refreshContent()
        }
        // Shows the tag filter on tab 2 and the general filter otherwise. Both filters' okListener
        // callbacks above then reload through refreshContent.
        findViewCached(R.id.iv_filter)!!.setOnClickListener {
            if (tab == 2) ViewUtils.setGone(findViewCached(R.id.filter_tag_view)!!, false)
            else ViewUtils.setGone(findViewCached(R.id.filter_view)!!, false)
        }
        (findViewCached(R.id.iv_add) as ImageView)!!.setOnClickListener(SpanClickListener(this, 1))

        //注册事件
        adapter.setOnItemClickListener(ViewEventDispatcher(7, this))

        // The daily and tag adapters get separate click dispatchers, each built with its own
        // numeric code and this page.
        adapterTag.setOnItemClickListener(CompositeListener(9, this))
    }

    /**
     * tab:       0-今日 1-分析 2-标签
     * tabDate:   0-日 1-周 2-月 3-年 4-自定义
     */
    fun applyTabState(tab: Int = this.tab, tabDate: Int = this.tabDate) {
        // The manager is updated first because refreshContent reads the period from
        // chartDataManager.periodType, not from this.tabDate.
        chartDataManager.periodType = tabDate
        this.tab = tab
        this.tabDate = tabDate

        //过渡动画
        TransitionManager.beginDelayedTransition(
            findViewCached(R.id.cl_toolbar) as ConstraintLayout,
            AutoTransition().apply {
                // Both delayed transitions begin before any constraint or visibility change below,
                // so the indicator moves and the charts fade over 100 ms.
                duration = 100
            }
        )
        TransitionManager.beginDelayedTransition(
            findViewCached(R.id.cl_date) as ConstraintLayout,
            AutoTransition().apply {
                duration = 100
            }
        )

        // Any tab value other than 0 or 1 highlights the tag tab.
        val tabViewId = when (tab) {
            0 -> R.id.tv_daily
            1 -> R.id.tv_analysis
            else -> R.id.tv_tag
        }
        val tabView = findViewCached(tabViewId) as TextView

        // Period 4, and any value above 3, highlights the custom button.
        val tabDateViewId = when (tabDate) {
            0 -> R.id.tv_tab_day
            1 -> R.id.tv_tab_week
            2 -> R.id.tv_tab_month
            3 -> R.id.tv_tab_year
            else -> R.id.tv_tab_custom
        }
        val tabDateView = findViewCached(tabDateViewId) as TextView

        // Resets all three tab titles to grey, then recolours only the selected one black.
        val defTextColor = getColor(context_, R.color.gray_c2c2c2)
        (findViewCached(R.id.tv_daily) as TextView)
            .setTextColor(defTextColor)
        (findViewCached(R.id.tv_analysis) as TextView)
            .setTextColor(defTextColor)
        (findViewCached(R.id.tv_tag) as TextView)
            .setTextColor(defTextColor)
        tabView.setTextColor(ContextCompat.getColor(context_, R.color.black))

        //更新bar约束
        (findViewCached(R.id.tab_bar)!!.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Constraining both sides to the chosen tab centres the indicator bar under it.
            // Reassigning layoutParams makes the new constraints take effect.
            leftToLeft = tabView.id
            rightToRight = tabView.id
            findViewCached(R.id.tab_bar)!!.layoutParams = this
        }
        (findViewCached(R.id.tab_date_bar)!!.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftToLeft = tabDateView.id
            rightToRight = tabDateView.id
            findViewCached(R.id.tab_date_bar)!!.layoutParams = this
        }

        //调整recyclerview
        when (tab) {
            // Tab values outside 0 to 2 leave the current adapter in place, even though the tag
            // title is highlighted above.
            0 -> {
                (findViewCached(R.id.recycler_view) as RecyclerView).adapter = adapter
            }

            1 -> {
                (findViewCached(R.id.recycler_view) as RecyclerView).adapter = adapterAnalysis
            }

            2 -> {
                (findViewCached(R.id.recycler_view) as RecyclerView).adapter = adapterTag
            }
        }

        //切换tab时隐藏正在显示的筛选器
        if ((findViewCached(R.id.filter_view) as ChartFilterView).visibility == View.VISIBLE)
            // An open filter panel is hidden on every tab or period change, so it never stays over
            // a different tab's content.
            ViewUtils.setGone(findViewCached(R.id.filter_view) as ChartFilterView, true)
        if ((findViewCached(R.id.filter_tag_view) as ChartTagFilterView).visibility == View.VISIBLE)
            ViewUtils.setGone(findViewCached(R.id.filter_tag_view) as ChartTagFilterView, true)

        //控制今日分析tab显隐
        ViewUtils.setGone(findViewCached(R.id.cl_date) as ConstraintLayout, tab == 1)
        // The analysis tab hides the date row, settings and filter buttons. The add button is
        // shown only on that tab.
        ViewUtils.setGone(findViewCached(R.id.iv_setting) as ImageView, tab == 1)
        ViewUtils.setGone(findViewCached(R.id.iv_filter) as ImageView, tab == 1)
        ViewUtils.setGone(findViewCached(R.id.iv_add) as ImageView, tab != 1)
        //控制今日曲线显隐
        ViewUtils.setGone(chartHot, tabDate != 3)
        // Chart visibility by period: the heat map shows only for year (3) and the clock only for
        // day (0). The line and bar charts are hidden for day and custom. The clock bar shows only
        // for week (1) and month (2).
        ViewUtils.setGone(chartClock, tabDate != 0)
        ViewUtils.setGone(
            chartLine,
            tabDate == 0 || tabDate == 4
        )
        ViewUtils.setGone(
            chartBarView,
            tabDate == 0 || tabDate == 4
        )
        ViewUtils.setGone(
            chartClockBarView,
            tabDate == 0 || tabDate == 3
                    || tabDate == 4
        )

        // Runs after the stored state and the manager are updated, so the reload sees the new tab
        // and period.
        refreshContent()
    }

    /**
     * 更新表内容
     */
    fun refreshContent() {
        //处理tab标题
        val range = chartDataManager.getRangeOf(chartDataManager.periodType)
        (findViewCached(R.id.iv_arrow_left) as ImageView).isEnabled = true
        (findViewCached(R.id.iv_arrow_right) as ImageView).isEnabled = true
        (findViewCached(R.id.tv_date) as TextView).text = when (chartDataManager.periodType) {
            // range is a pair of start and end values. A day shows only its start; a week shows
            // both ends as MM.dd; a month shows its start month.
            0 -> format(range.first, DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy.MM.dd"))
            1 -> "${format(range.first, DateFormatter.getFormat(DateFormatter.INSTANCE, "MM.dd"))}-${format(range.second, DateFormatter.getFormat(DateFormatter.INSTANCE, "MM.dd"))}"
            2 -> "${format(range.first, DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy.MM"))}"
            3 -> format(range.first, DateFormatter.INSTANCE.year())
            else -> {
                //未设置自定义区间时显示全部时间
                if ((AppUtils.get("", "chart_custom_span") as CharSequence).isEmpty()) {
                    (findViewCached(R.id.iv_arrow_left) as ImageView).isEnabled = false
                    (findViewCached(R.id.iv_arrow_right) as ImageView).isEnabled = false
                    "全部时间"
                } else {
                    "${format(range.first, DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy.MM.dd"))}\n${
                        format(
                            range.second,
                            DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy.MM.dd")
                        )
                    }"
                }
            }
        }

        // The daily and tag tabs load asynchronously, while the analysis tab fills its list
        // synchronously.
        when (tab) {
            0 -> {//今日
                // The overlay is shown only while the page is visible, but hideLoading at the end
                // of the callback runs in every case.
                if (visibility == View.VISIBLE) context_.showLoading()
                try {
                    // Runs on Dispatchers.IO in GlobalScope, so the load is not cancelled when
                    // this view is detached.
                    GlobalScope.launch(Dispatchers.IO) {
                        // Passes this.tabDate, while the callback branches on
                        // chartDataManager.periodType. The two match because applyTabState sets
                        // both together.
                        chartDataManager.reload(tabDate) {
                                // For a single day, the day's type distribution goes into the
                                // clock pie. Every other period fills the line, bar and clock-bar
                                // charts.
                                if (chartDataManager.periodType == 0) {
                                    //更新本日图表
                                    val first = chartDataManager.typeColors
                                    val second = chartDataManager.typeEntries
                                    // The highlight is cleared before new data is set, so no stale
                                    // selection stays on the pie.
                                    chartClock.updateTagGravity()
                                    (chartClock.findViewCached(R.id.pie_chart) as TPieChart)
                                        .highlightValue(null)
                                    (chartClock.findViewCached(R.id.pie_chart) as TPieChart).apply {
                                        val dataSet = PieDataSet(
                                            second,
                                            ""
                                        )
                                        // The colors are applied to the entries in list order, so
                                        // typeColors and typeEntries must line up index by index.
                                        dataSet.setColors(first)

                                        dataSet.valueFormatter = PieValueFormatter()
                                        val pieData = PieData(dataSet)
                                        pieData.setDrawValues(true)
                                        data = pieData
                                    }.invalidate()
                                } else {
                                    //时间分布
                                    val lineData = chartDataManager.lineData
                                    val lineMaxVal = chartDataManager.lineMaxValue
                                    val lineMinVal = chartDataManager.lineMinValue
                                    val labelCount = chartDataManager.lineLabelCount
                                    ViewUtils.setGone(
                                        chartLine.findViewCached(R.id.marker_card) as CardView,
                                        true
                                    )
                                    // Only the year period switches the line chart title to a
                                    // per-month comparison.
                                    if (ChartManager.getInstance().periodType == 3) {
                                        (chartLine.findViewCached(R.id.tv_title) as TextView).text =
                                            "单月时长对比"
                                    } else {
                                        (chartLine.findViewCached(R.id.tv_title) as TextView).text =
                                            "单日时长对比"
                                    }
                                    (chartLine.findViewCached(R.id.line_chart) as TLineChart).apply {
                                        // The axis floor is lineMinValue capped at 0. When that
                                        // floor is 0, the top is at least 1, so all-zero data
                                        // still has a range: values of 0 give an axis of 0 to 1. A
                                        // minimum of -2 with a maximum of 5 gives -2 to 5.
                                        axisLeft.axisMinimum = min(lineMinVal, 0.0f)
                                        val zeroYAxis = axisLeft.axisMinimum == 0f
                                        axisLeft.axisMaximum =
                                            if (zeroYAxis) max(lineMaxVal, 1.0f) else max(
                                                lineMaxVal,
                                                0.0f
                                            )
                                        // force is false, so the chart may adjust the label count
                                        // to fit even steps.
                                        xAxis.setLabelCount(labelCount, false)

                                        data = lineData
                                        data.setDrawValues(false)
                                    }.invalidate()

                                    //专注时长分布
                                    val weekData = chartDataManager.barData
                                    // barLabelCount and barMaxValue are read again at 404 and 405
                                    // for weekBarData, so both bar charts share one label count
                                    // and one maximum.
                                    val weekLabelCount = chartDataManager.barLabelCount
                                    val weekMaxVal = chartDataManager.barMaxValue
                                    chartBarView.updateBarData(weekData, weekLabelCount, weekMaxVal)

                                    //专注次数分布
                                    val barData = chartDataManager.weekBarData
                                    val labelCount1 = chartDataManager.barLabelCount
                                    val maxVal = chartDataManager.barMaxValue
                                    // Bars are narrower for week and year. `or` evaluates both
                                    // comparisons.
                                    val barWidth: Float =
                                        if ((ChartManager.getInstance().periodType == 1) or (ChartManager.getInstance().periodType == 3))
                                            0.3F
                                        else
                                            0.5F
                                    barData.setBarWidth(barWidth)
                                    (chartClockBarView.findCachedView(R.id.bar_chart) as TBarChart).apply {
                                        renderer.type = 1
                                        data = barData
                                        // The count chart's axis is fixed from 0 to barMaxValue
                                        // instead of being scaled automatically.
                                        axisLeft.axisMaximum = maxVal
                                        axisLeft.axisMinimum = 0f
                                        xAxis.setLabelCount(labelCount1, false)
                                    }.invalidate()

                                }
                                //年统计
                                if (chartDataManager.periodType == 3) {
                                    // The heat map is drawn for the calendar year that contains
                                    // startTime.
                                    val calendar = DateUtils.toCalendar(chartDataManager.startTime)
                                    val year = calendar.get(Calendar.YEAR)
                                    val selectedTypeId = chartDataManager.hotTypeId
                                    val detailMap = chartDataManager.tagDurations

                                    // The scroll listener is registered only when the shown year
                                    // is the current year. A new listener is added on each such
                                    // refresh.
                                    if (year == Calendar.getInstance().get(Calendar.YEAR)) {
                                        ChartHotScrollListener(
                                            chartHot
                                        ).apply {
                                            (chartHot.findViewCached(R.id.scroll_view) as HorizontalScrollView).viewTreeObserver.addOnGlobalLayoutListener(
                                                this
                                            )
                                        }
                                    }
                                    //先用灰色重置level颜色
                                    val tint = getColor(chartHot.context_, R.color.gray_F5F6FA)
                                    // All four level swatches are first tinted grey. If no type is
                                    // selected, they stay grey.
                                    ColorUtils.tint(tint, chartHot.findViewCached(R.id.view_level_1)!!.background)
                                    ColorUtils.tint(tint, chartHot.findViewCached(R.id.view_level_2)!!.background)
                                    ColorUtils.tint(tint, chartHot.findViewCached(R.id.view_level_3)!!.background)
                                    ColorUtils.tint(tint, chartHot.findViewCached(R.id.view_level_4)!!.background)

                                    (chartHot.findViewCached(R.id.hot_chart_view) as HotChartView).apply {
                                        this.setYear(year)
                                    }
                                    // When hotTypeId is found in eventTypeMap, the type's colour
                                    // drives the heat map and the level swatches at 25, 50, 75 and
                                    // 100 percent alpha. Otherwise only the type label text is
                                    // set; setDataMap is not called, and the heat map keeps its
                                    // previous data.
                                    chartHot.dataManager.eventTypeMap[selectedTypeId]?.run {
                                        (chartHot.findViewCached(R.id.tv_type) as TextView).text = title
                                        val color = parseColor(colorArgb)
                                        (chartHot.findViewCached(R.id.hot_chart_view) as HotChartView).setDataColor(
                                            color
                                        )
                                        ColorUtils.tint(
                                            withAlpha(0.25f, color),
                                            chartHot.findViewCached(R.id.view_level_1)!!.background
                                        )
                                        ColorUtils.tint(
                                            withAlpha(0.5f, color),
                                            chartHot.findViewCached(R.id.view_level_2)!!.background
                                        )
                                        ColorUtils.tint(
                                            withAlpha(0.75f, color),
                                            chartHot.findViewCached(R.id.view_level_3)!!.background
                                        )
                                        ColorUtils.tint(color, chartHot.findViewCached(R.id.view_level_4)!!.background)
                                        (chartHot.findViewCached(R.id.hot_chart_view) as HotChartView).apply {
                                            this.setDataMap(detailMap)
                                            // postInvalidate can be called from any thread, unlike
                                            // the invalidate calls used elsewhere in this
                                            // callback.
                                            postInvalidate()
                                        }
                                    }
                                        ?: (chartHot.findViewCached(R.id.tv_type) as TextView).setText("选择")
                                }

                                //饼状图
                                chartPie.totalTime = chartDataManager.totalTime
                                // The pie and the rows below are filled for every period, after
                                // the period-specific charts.
                                chartPie.updatePieChart(
                                    chartDataManager.tagIds,
                                    chartDataManager.tagEntries
                                )

                                //更新数据
                                adapter.totalTime = chartDataManager.totalTime
                                // Both totals must be set before setList, because convert divides
                                // by them while binding rows.
                                adapter.maxTime = chartDataManager.maxTime
                                adapter.setList(chartDataManager.records)
                                // The empty placeholder is shown exactly when records is empty.
                                ViewUtils.setGone(
                                    findViewCached(R.id.fl_empty) as FrameLayout,
                                    !chartDataManager.records.isEmpty()
                                )
                                context_.hideLoading()
                        }
                    }
                } catch (e: Exception) {
                    Logger2.log("e:" + e.message)
                }

            }

            1 -> {//分析
                // The analysis tab never shows the empty placeholder, even when its list is empty.
                ViewUtils.setGone(findViewCached(R.id.fl_empty) as FrameLayout, true)
                //没有分析配置时生成默认的两项
                val store = chartDataManager.store
                // With no stored configs, two default configs are shown. They are not written to
                // store.cycles here, so they are rebuilt on each refresh until real configs exist.
                if (store.cycles.isEmpty()) {
                    val cycles = mutableListOf<ChartConfig>()
                    cycles.add(
                        ChartConfig().apply {
                            // flattenTasks is used so that nested types are searched by title. If
                            // none match, the first root type is used. With no root types at all,
                            // the title is only the suffix and bindId is empty.
                            val eventType = TaskUtilsKt.flattenTasks(store.rootEventTypes, null)
                                .find { it.title == "睡觉" }
                                ?: store.rootEventTypes.getOrNull(0)
                            title = (eventType?.title ?: "") + "时长"
                            bindId = eventType?.localId ?: ""
                            // The first default gets type 1 and the second type 0, matching their
                            // duration and count title suffixes.
                            type = 1
                            // The first default uses a dayStartTime offset of minus twelve hours;
                            // the second uses 0.
                            dayStartTime = DateUtils.HOUR_MILLIS * -12
                        }
                    )
                    cycles.add(
                        ChartConfig().apply {
                            val eventType = TaskUtilsKt.flattenTasks(store.rootEventTypes, null)
                                .find { it.title == "运动" }
                                ?: store.rootEventTypes.getOrNull(0)
                            title = (eventType?.title ?: "") + "次数"
                            bindId = eventType?.localId ?: ""
                            type = 0
                            dayStartTime = 0
                        }
                    )
                    adapterAnalysis.setList(cycles)
                    // The header is visible only while these default configs are listed, and is
                    // hidden at 529 once real configs exist.
                    ViewUtils.setGone(headerAnalysis, false)
                } else {
                    ViewUtils.setGone(headerAnalysis, true)
                    adapterAnalysis.setList(store.cycles)
                }
            }

            2 -> {//标签
                // The tag tab does the same visibility-gated loading as the daily tab, but loads
                // tag data instead.
                if (visibility == View.VISIBLE) context_.showLoading()
                // periodType is captured before the launch, so the reload uses the period in
                // effect when refreshContent was called.
                val periodType = chartDataManager.periodType
                // Without a dispatcher, GlobalScope.launch runs on Dispatchers.Default.
                GlobalScope.launch {
                    chartDataManager.reloadTag(periodType) {
                            // tagTotalTime feeds both the tag pie and the adapter totals.
                            tagPieView.totalTime = chartDataManager.tagTotalTime
                            tagPieView.updatePieChart(
                                chartDataManager.selectedTagIds,
                                chartDataManager.tagPieEntries
                            )
                            //更新数据
                            adapterTag.totalTime = chartDataManager.tagTotalTime
                            adapterTag.maxTime = chartDataManager.tagMaxTime
                            adapterTag.setList(chartDataManager.chartRecords)
                            // The placeholder is shown exactly when chartRecords is empty.
                            ViewUtils.setGone(
                                findViewCached(R.id.fl_empty) as FrameLayout,
                                !chartDataManager.chartRecords.isEmpty()
                            )
                            context_.hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Binds one row per event type. Items are typed Any but cast to ChartRatioBean, so an item of
     * any other type throws ClassCastException.
     */
    class ChartAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_chart2,
        null
    ) {
        /**
         * These are denominators set by the page before each setList. totalTime gives the
         * percentage and maxTime the bar fill.
         */
        var totalTime: Long = 0
        var maxTime: Long = 0
        /**
         * The % pattern multiplies by 100 and keeps up to two decimals, so 0.256 prints as "25.6%"
         * and 1.0 as "100%".
         */
        val percentFormat = DecimalFormat("#.##%")
        /**
         * Built once per adapter and assigned to every row's progress bar in convert.
         */
        val progressColors =
            mapOf(
                1f to withAlpha(0.5f, getColor(R.color.base_color))
            )
        val backgroundColors =
            mapOf(
                1f to getColor(R.color.transparent)
            )
        val chartDataManager: ChartManager = ChartManager.getInstance()

        override fun convert(helper: BaseViewHolder, item: Any) {
            val bean = item as ChartRatioBean
            val viewType: TextView = helper.getView(R.id.iv_type)
            val progressBar: LineProgress = helper.getView(R.id.line_progress)
            val tvMonthRatio: TextView = helper.getView(R.id.tv_mom)
            val tvLastTime: TextView = helper.getView(R.id.tv_last_duration)
            viewType.background.setTint(parseColor(bean.eventType.colorArgb))
            viewType.text = TaskUtilsKt.getFirstChar(bean.eventType)
            viewType.setTextColor(TaskUtilsKt.getTextColor(bean.eventType))
            // These are float divisions. For example, 30 minutes out of a total of 120 and a
            // maximum of 60 gives m = 0.25 ("25%") and n = 0.5. A zero denominator yields Infinity
            // or NaN rather than an exception.
            val d = bean.duration.toFloat()
            val m = d / totalTime
            val n = d / maxTime
            val lastTime = bean.lastDuration

            helper
                .setText(R.id.tv_type_name, bean.eventType.title)
                .setText(R.id.tv_count, "(" + bean.eventList.size + "次)")
                .setText(R.id.tv_duration, DateUtils.formatDuration(bean.duration, false))
                .setText(R.id.tv_percent, percentFormat.format(m))
                .setGone(R.id.tv_mom, lastTime == 0L)
                .setGone(R.id.tv_last_duration, lastTime == 0L)
            // The chart_format_last value selects the comparison style: 0 shows a percentage
            // change, any other value shows the duration difference.
            val type: Int = (AppUtils.get(0, "chart_format_last") as Number).toInt()
            if (type == 0) {
                // Ratio example: a duration of 90 against 60 last time gives 0.5, shown as "+50%".
                // A zero lastTime gives 0 to avoid dividing by zero.
                val monRatio =
                    if (lastTime == 0L) 0f else ((bean.duration - lastTime) * 1f / lastTime)
                Logger2.log("monRatio:$monRatio")
                if (monRatio > 0) {//增加用红色
                    ColorUtils.tint(getColor(R.color.red_fd5041_t2), tvMonthRatio.background)
                    tvMonthRatio.text = "+" +percentFormat.format(monRatio)
                    tvMonthRatio.setTextColor(getColor(R.color.red_fd5041))
                } else {//减少用绿色
                    tvMonthRatio.setTextColor(getColor(R.color.green_45B97C))
                    ColorUtils.tint(getColor(R.color.green_45B97C_t2), tvMonthRatio.background)
                    tvMonthRatio.text = percentFormat.format(monRatio)
                }
            } else {
                // In this style, a positive difference gets a plus sign and red; zero or negative
                // gets green.
                val diff = bean.duration - lastTime
                if (diff > 0) {//增加用红色
                    ColorUtils.tint(getColor(R.color.red_fd5041_t2), tvMonthRatio.background)
                    tvMonthRatio.text = "+" +DateUtils.formatDuration(diff, false)
                    tvMonthRatio.setTextColor(getColor(R.color.red_fd5041))
                } else {//减少用绿色
                    tvMonthRatio.setTextColor(getColor(R.color.green_45B97C))
                    ColorUtils.tint(getColor(R.color.green_45B97C_t2), tvMonthRatio.background)
                    tvMonthRatio.text = DateUtils.formatDuration(diff, false)
                }
            }
            // The label depends on whether getCurrentOffset() is 0 and on periodType. Period 4,
            // and any unknown value, falls to the else labels.
            val timeName = if (chartDataManager.getCurrentOffset() == 0) {
                when (chartDataManager.periodType) {
                    0 -> "昨日同期"
                    1 -> "上周同期"
                    2 -> "上月同期"
                    3 -> "去年同期"
                    else -> "上期同期"
                }
            } else {
                when (chartDataManager.periodType) {
                    0 -> "上日"
                    1 -> "上周"
                    2 -> "上月"
                    3 -> "上年"
                    else -> "上期"
                }
            }
            tvLastTime.setText(timeName + " " + DateUtils.formatDuration(lastTime, false))
            progressBar.backgroundColors = backgroundColors
            progressBar.progressColors = progressColors
            // n, the share of the largest duration, sets the fill, so the longest row is full at
            // 1.0.
            progressBar.setPresent(n)
        }
    }

    /**
     * Same binding rules as ChartAdapter but for tags. Items must be ChartTagRatioBean, and the
     * tag's colour goes to the dot text rather than to a tinted background.
     */
    class TagChartAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_chart_tag2, null) {
        var totalTime: Long = 0
        var maxTime: Long = 0
        val percentFormat = DecimalFormat("#.##%")
        val progressColors =
            mapOf(
                1f to withAlpha(0.5f, getColor(R.color.base_color))
            )
        val backgroundColors =
            mapOf(
                1f to getColor(R.color.transparent)
            )
        val chartDataManager: ChartManager = ChartManager.getInstance()

        override fun convert(helper: BaseViewHolder, item: Any) {
            // A non-ChartTagRatioBean item throws ClassCastException here.
            val bean = item as ChartTagRatioBean
            val dotView = helper.getView<TextView>(R.id.view_color)
            val progressBar = helper.getView<LineProgress>(R.id.line_progress)
            val tvMonthRatio = helper.getView<TextView>(R.id.tv_mom)
            val tvLastTime = helper.getView<TextView>(R.id.tv_last_duration)
            dotView.setTextColor(parseColor(bean.eventTag.colorArgb))
            val d = bean.duration.toFloat()
            // These follow the same division rules and examples as ChartAdapter, with totals set
            // from tagTotalTime and tagMaxTime.
            val m = d / totalTime
            val n = d / maxTime
            val lastTime = bean.lastDuration
            // monRatio is computed here regardless of the display style, unlike ChartAdapter,
            // which computes it only when the style is 0.
            val monRatio = if (lastTime == 0L) 0f else ((bean.duration - lastTime) * 1f / lastTime)
            Logger2.log("monRatio:$monRatio")
            helper
                .setText(R.id.tv_type_name, bean.eventTag.name)
                .setText(R.id.tv_count, "(" + bean.eventList.size + "次)")
                .setText(R.id.tv_duration, DateUtils.formatDuration(bean.duration, false))
                .setText(R.id.tv_percent, percentFormat.format(m))
                .setGone(R.id.tv_mom, lastTime == 0L)
                .setGone(R.id.tv_last_duration, lastTime == 0L)
            val type: Int = (AppUtils.get(0, "chart_format_last") as Number).toInt()
            // The same style switch and colour rules as ChartAdapter apply here.
            if (type == 0) {
                Logger2.log("monRatio:$monRatio")
                if (monRatio > 0) {//增加用红色
                    ColorUtils.tint(getColor(R.color.red_fd5041_t2), tvMonthRatio.background)
                    tvMonthRatio.text = "+" + percentFormat.format(monRatio)
                    tvMonthRatio.setTextColor(getColor(R.color.red_fd5041))
                } else {//减少用绿色
                    tvMonthRatio.setTextColor(getColor(R.color.green_45B97C))
                    ColorUtils.tint(getColor(R.color.green_45B97C_t2), tvMonthRatio.background)
                    tvMonthRatio.text = percentFormat.format(monRatio)
                }
            } else {
                val diff = bean.duration - lastTime
                if (diff > 0) {//增加用红色
                    ColorUtils.tint(getColor(R.color.red_fd5041_t2), tvMonthRatio.background)
                    tvMonthRatio.text = "+" + DateUtils.formatDuration(diff, false)
                    tvMonthRatio.setTextColor(getColor(R.color.red_fd5041))
                } else {//减少用绿色
                    tvMonthRatio.setTextColor(getColor(R.color.green_45B97C))
                    ColorUtils.tint(getColor(R.color.green_45B97C_t2), tvMonthRatio.background)
                    tvMonthRatio.text = DateUtils.formatDuration(diff, false)
                }
            }
            // The period labels are chosen the same way as in ChartAdapter, from
            // getCurrentOffset() and periodType.
            val timeName = if (chartDataManager.getCurrentOffset() == 0) {
                when (chartDataManager.periodType) {
                    0 -> "昨日同期"
                    1 -> "上周同期"
                    2 -> "上月同期"
                    3 -> "去年同期"
                    else -> "上期同期"
                }
            } else {
                when (chartDataManager.periodType) {
                    0 -> "上日"
                    1 -> "上周"
                    2 -> "上月"
                    3 -> "上年"
                    else -> "上期"
                }
            }
            tvLastTime.text = timeName + " " + DateUtils.formatDuration(lastTime, false)
            progressBar.backgroundColors = backgroundColors
            progressBar.progressColors = progressColors
            // The fill is this tag's share of the largest tag duration.
            progressBar.setPresent(n)
        }

    }
}
