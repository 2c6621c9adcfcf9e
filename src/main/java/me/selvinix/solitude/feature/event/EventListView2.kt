/*
 * Builds and drives a timeline screen that shows the day picked in a CalendarView in one of five
 * layouts, chosen by viewType (0 to 4) and stored under config_event_view_type. The init block
 * inflates the layout and prepares extra rows for the lazily created EventListAdapter: a task
 * list, a plan list, morning and evening summaries, and a timing panel. updateHeaderOrder then
 * places those rows. onAttachedToWindow wires the click listeners and calls loadData, which
 * cancels any earlier load and fills only the widgets of the active layout, while buildSchemeMap
 * computes per-day data for a list of calendar cells. Which layouts can be picked is a bitmask
 * under timeline_view_type_flag, edited through the popup and the static helpers in the companion
 * object, which also hold the fold toggles.
 */
package me.selvinix.solitude.feature.event

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import common.AppUtils
import app.ui.BaseActivity
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import app.util.AnimationEndListener
import util.ColorUtils
import app.util.DateUtils
import app.util.DeviceMetrics
import collections.ArrayUtils
import app.event.CalendarSelectListener2
import app.event.EventBlockLoadDataJob
import app.event.EventBlockLoadTaskDataJob
import app.event.EventFilterCheckedListener
import app.event.EventFilterClickListener
import app.event.EventListDismissListener
import app.event.EventListMenuClickListener
import app.event.EventListResetAction
import app.event.EventListScrollSetup
import app.event.EventListTabClickListener
import app.event.EventListToolbarClickListener
import app.event.EventListView2CheckedListener
import app.event.EventListView2ClickListener
import app.event.EventListView2GroupCheckedListener
import app.event.EventListView2RangeClickListener
import app.event.EventTimingClickListener
import app.event.EventTimingClickListener2
import app.event.EventTimingRemarkClickListener
import app.event.loadPlan
import app.event.loadTaskCoroutine
import app.event.OptionalAction
import app.event.reloadMonthSchemeCoroutine
import app.event.resetSchemeCoroutine2
import foldclick.PlanFoldClickListener
import foldclick.TaskFoldClickListener
import app.date.DateFormatter
import itemclick.ItemChildClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.manager.DataManager
import app.manager.HourIconMap
import app.manager.TimingManager
import app.manager.UserManager
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.day.DayView
import me.selvinix.solitude.feature.event.day.DoubleFingerScrollView
import me.selvinix.solitude.widget.FlowView
import me.selvinix.solitude.widget.HomeFloatButton
import me.selvinix.solitude.widget.MainNavBar
import app.model.Event
import app.model.Note
import app.model.Plan
import app.model.RepeatRule
import plan.ui.PlanDateAdapter
import app.chart.CheckChangeListener
import app.task.listeners.TaskAdapter
import app.event3.EventListAdapter
import app.event3.EventViewClickListener
import app.event3.PanelClickListener
import app.event3.PanelRootClickListener
import app.event2.TaskUtilsKt
import ui.ViewUtils

/**
 * The two secondary constructors both delegate here, so the init block below runs the same way for
 * views built in code and views inflated from a layout.
 */
class EventListView2(
    context: Context,
    flags: Int,
) : ConstraintLayout(context, null, 0) {
    /**
     * The cast throws ClassCastException for any Context that is not a BaseActivity, and every
     * coroutine in this class and its companion is started through activity.launch.
     */
    @JvmField val activity = context as BaseActivity
    /**
     * The three adapters are built on first access through the taskAdapter, planAdapter and
     * adapter getters near the end of the class; init touches all three, so each one exists once
     * construction finishes.
     */
    private val taskAdapterHolder = lazy { TaskAdapter(activity) }
    private val planAdapterHolder = lazy { PlanDateAdapter() }
    private val adapterHolder = lazy { EventListAdapter(activity) }
    /**
     * Read once at construction. applyViewType is the path that changes it and also writes the
     * setting back, while setViewType changes only this field.
     */
    @JvmField var viewType = AppUtils.get(0, "config_event_view_type")
    @JvmField val dataManager = DataManager.holder.getInstance()
    @JvmField val taskRecyclerView: RecyclerView
    @JvmField val taskTitle: TextView
    @JvmField val taskHeader: View
    @JvmField val planTitle: TextView
    @JvmField val planRecyclerView: RecyclerView
    @JvmField val planHeader: View
    @JvmField val emptyView: View
    @JvmField val timingView: EventTimingView
    @JvmField val morningView: View
    @JvmField val eveningView: View
    @JvmField val tvMorning: TextView
    @JvmField val tvEvening: TextView
    @JvmField var morningSummary: Note? = null
    @JvmField var eveningSummary: Note? = null
    /**
     * Handle of the latest loadData coroutine, kept so that a newer call can cancel an older one
     * that is still running.
     */
    @JvmField var loadDataJob: Job? = null
    @JvmField var firstFlags = 0
    /**
     * One-shot flag for scrollToLatestTask: it starts true and is cleared after the first
     * automatic scroll, so later reloads keep the user's scroll position until setFirst(true) is
     * called.
     */
    @JvmField var first: Boolean
    @JvmField var calendarMap: MutableMap<String, Calendar>

    /**
     * Views created in code get flags 0.
     */
    constructor(context: Context) : this(context, 0)

    /** Used when the view is inflated from a layout (EventActivity, TimeActivity). */
    constructor(context: Context, attrs: android.util.AttributeSet?) : this(context, 0) {
        // The superclass receives null attrs, so the layout's android:id would not be applied by
        // the View constructor; it is read here instead, and NO_ID is used when attrs is null or
        // has no id.
        id = attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID) ?: NO_ID
    }

    init {
        // attachToRoot is true, so the inflated children become children of this view and every
        // findViewById in the class searches them.
        LayoutInflater.from(activity).inflate(R.layout.fragment_event2, this, true)
        findViewById<View>(R.id.status_bar).layoutParams.height = DeviceMetrics.getStatusBarHeight(activity)
        // The list header wraps the task RecyclerView. The sticky header inflated next becomes a
        // header of that RecyclerView's own adapter, so the title row scrolls together with the
        // tasks.
        val taskListHeader = LayoutInflater.from(activity).inflate(R.layout.item_header_task_list, null, false)
        taskRecyclerView = taskListHeader.findViewById(R.id.recycler_view)
        taskRecyclerView.adapter = taskAdapter

        val taskStickyHeader =
            LayoutInflater.from(activity).inflate(R.layout.layout_header_timeline_task, null, false)
        taskStickyHeader.findViewById<View>(R.id.iv_sort).setOnClickListener(EventListMenuClickListener(this, 4))
        taskStickyHeader.findViewById<View>(R.id.iv_add).setOnClickListener(EventListTabClickListener(this, 4))
        val taskStickyFoldImageView = taskStickyHeader.findViewById<View>(R.id.iv_fold)
        taskTitle = taskStickyHeader.findViewById(R.id.tv_title)
        // The stored fold state is applied before the click listener is attached, so the first
        // frame already matches config_task_config.
        toggleTaskFold(this, taskStickyFoldImageView)
        taskStickyFoldImageView.setOnClickListener(TaskFoldClickListener(5, this, taskStickyFoldImageView))
        taskStickyHeader.setOnClickListener(EventViewClickListener(taskStickyFoldImageView, 3))
        taskAdapter.addHeaderView(taskStickyHeader)
        taskHeader = taskListHeader

        val planListHeader = LayoutInflater.from(activity).inflate(R.layout.item_header_plan_list, null, false)

        val planStickyHeader = LayoutInflater.from(activity).inflate(R.layout.layout_header_timeline_plan, null, false)
        val planStickyFoldImageView = planStickyHeader.findViewById<View>(R.id.iv_fold)
        val planStickyAddImageView = planStickyHeader.findViewById<View>(R.id.iv_add)
        planTitle = planStickyHeader.findViewById<TextView>(R.id.tv_title)

        planRecyclerView = planListHeader.findViewById(R.id.recycler_view)
        // Same order as for tasks: the fold state comes from config_plan_config first, then the
        // listeners are attached.
        togglePlanFold(this, planStickyFoldImageView)
        planStickyFoldImageView.setOnClickListener(PlanFoldClickListener(5, this, planStickyFoldImageView))
        planStickyAddImageView.setOnClickListener(EventListToolbarClickListener(this, 4))
        planStickyHeader.setOnClickListener(EventViewClickListener(planStickyFoldImageView, 4))
        planAdapter.addHeaderView(planStickyHeader)
        planRecyclerView.adapter = planAdapter
        planHeader = planListHeader

        // Footer shown when the day has no events. loadData toggles it, and scrollToLatestTask
        // does not scroll while it is visible.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.item_empty_header, null, false)
        emptyView.setPadding(0, ColorUtils.dp(50), 0, 0)
        // The timing panel shares the main adapter, so bindTimingView can read the adapter's day
        // range, sort direction and display options through timing.adapter.
        timingView = EventTimingView(activity)
        timingView.adapter = adapter

        // Both summary rows use the same layout and differ only in where updateHeaderOrder places
        // them and in the hint set below.
        morningView = LayoutInflater.from(activity).inflate(R.layout.item_summary2, null, false)
        eveningView = LayoutInflater.from(activity).inflate(R.layout.item_summary2, null, false)

        tvMorning = morningView.findViewById(R.id.tv)
        tvEvening = eveningView.findViewById(R.id.tv)
        tvEvening.hint = "点击输入夜晚总结"

        // fillGaps follows "event_show_no_record" (1 turns it on). The adapter's own data is
        // passed back in so rows already shown pick up the flag.
        with(adapter) {
            fillGaps = AppUtils.get(0, "event_show_no_record") == 1
            setNewInstance(data)
        }

        // The rows that updateHeaderOrder puts in the footer come first here, because emptyView
        // and the spacer are appended after them. Later calls insert at footer index 0, so these
        // rows stay ahead of emptyView.
        updateHeaderOrder()
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.addFooterView(emptyView)
        adapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.item_space_100dp, null, false))
        // The empty footer starts hidden until loadData knows whether the day has events.
        ViewUtils.setGone(emptyView, true)
        ColorUtils.postDelayed(10L, EventListResetAction(this))

        // At startup only type 0 shows the floating button, while applyViewType also shows it for
        // type 3.
        if (viewType == 0) {
            HomeFloatButton.animateIn(findViewById<HomeFloatButton>(R.id.float_button))
        } else {
            findViewById<HomeFloatButton>(R.id.float_button).animateOut()
        }

        findViewById<DayView>(R.id.day_view).setScrollView(findViewById<DoubleFingerScrollView>(R.id.scroll_day_view))
        first = true
        // Starts empty and insertion-ordered; it is replaced through setCalendarMap.
        calendarMap = LinkedHashMap()
    }

    /**
     * Returns a map from each Calendar's toString() to that same Calendar, with j rebuilt from the
     * day's events, tasks and plans. The list must be non-empty and ordered by day: the first and
     * last entries bound the queries, and an empty list fails at calendars[0]. The work runs under
     * the class lock that loadMonthCalendars also takes.
     */
    fun buildSchemeMap(calendars: List<Calendar>): HashMap<String, Calendar> {
        val map = HashMap<String, Calendar>()
        synchronized(EventListView2::class.java) {
            // start is the first day's start and end is the last day's end, both in millis.
            // startStamp and endStamp hold the same two days as day stamps.
            val start = DateUtils.toMillis(DateUtils.startOfDay(calendars[0].toString()))
            val end = DateUtils.toMillis(DateUtils.endOfDay(calendars[calendars.size - 1].toString()))
            for (calendar in calendars) {
                // j is set to null on every calendar first, so the passes below start from a new
                // Calendar.a_2() object instead of adding onto one left by an earlier call.
                calendar.j = null
                map[calendar.toString()] = calendar
            }
            val startStamp = DateUtils.toDayStamp(DateUtils.parseDate(calendars[0].toString(), DateFormatter.INSTANCE.compactDate()))
            val endStamp = DateUtils.toDayStamp(
                DateUtils.parseDate(calendars[calendars.size - 1].toString(), DateFormatter.INSTANCE.compactDate()),
            )
            // Count the events that fall on each visible day.
            for (event in ArrayUtils.queryEvents(start, end, true)) {
                // Each event's time span is expanded by dayCountMap into entries keyed by day
                // stamp. An entry is used only if its span starts inside start..end, so pieces
                // that begin outside the visible days are ignored.
                for ((dayStamp, daySpan) in ArrayUtils.dayCountMap(ArrayUtils.timeSpan(event), 0L)) {
                    val spanStart = daySpan.first
                    if (spanStart in start..end) {
                        // The key is formatted with the compactDate pattern and must equal
                        // Calendar.toString() for the lookup to hit. Days that are not in the list
                        // give null and are skipped.
                        val key = DateUtils.format(DateUtils.toMillis(dayStamp), DateFormatter.INSTANCE.compactDate())
                        val calendar = map[key]
                        if (calendar != null) {
                            // Each matching entry adds one to a, and the object is created on the
                            // first hit for that day.
                            val scheme = calendar.j ?: Calendar.a_2()
                            scheme.a++
                            calendar.j = scheme
                            map[key] = calendar
                        }
                    }
                }
            }
            val punches = dataManager.punchRecords.filter { it.punchStamp in startStamp..endStamp }
            punches.map { it.planId + it.punchStamp }.sorted()
            val limitedPlans = (dataManager.plans as List<Plan>).filter {
                val rule = AppUtils.getRepeatRule(it)
                rule != null && !rule.isFixCycle
            }
            for (plan in limitedPlans) {
            }
            // Second pass over every visible day, reusing any object already created by the event
            // pass.
            for (key in map.keys) {
                val calendar = map[key]
                if (calendar != null) {
                    val scheme = calendar.j ?: Calendar.a_2()
                    val dayStamp = DateUtils.toDayStamp(calendar.timeInMillis)
                    val tasks = ArrayUtils.getTasks(dayStamp)
                    // c receives the number of tasks ArrayUtils.getTasks returns for the day
                    // stamp, and b how many of those report isComplete.
                    scheme.c = tasks.size
                    scheme.b = tasks.count { it.isComplete }
                    for (plan in dataManager.plans as List<Plan>) {
                        var rule = AppUtils.getRepeatRule(plan)
                        // A plan without a repeat rule gets a placeholder rule with startDate -1.
                        // The values of its other fields come from RepeatRule's defaults.
                        if (rule == null) {
                            rule = RepeatRule()
                            rule.startDate = -1
                        }
                        val startDate = rule.startDate
                        val endDate = rule.endData
                        if (!plan.isArchived) {
                            // A limited rule keeps the plan when the day is in cycleStampSet, or
                            // when the rule is not a fixed cycle and the day lies in
                            // startDate..endData. Example: startDate 100, endData 110, not fixed,
                            // empty set: day 105 is kept and day 111 is skipped. With isFixCycle
                            // true, only days in the set are kept.
                            if (!rule.isNoLimit) {
                                val cycleStampSet = plan.cycleStampSet
                                if (!(cycleStampSet != null && cycleStampSet.contains(dayStamp)) &&
                                    (rule.isFixCycle || dayStamp !in startDate..endDate)
                                ) {
                                    continue
                                }
                            }
                            // Archived plans never reach this line. Each plan that qualifies
                            // appends one parsed colour, in the order of dataManager.plans, so a
                            // day can carry several entries in d.
                            val colors = scheme.d ?: ArrayList()
                            colors.add(ColorUtils.parseColor(plan.colorArgb))
                            scheme.d = colors
                        }
                    }
                    calendar.j = scheme
                    map[key] = calendar
                }
            }
        }
        return map
    }

    /**
     * Reloads the selected day for the current viewType; the argument is only logged. A previous
     * load that is still active is cancelled first, so it stops at its next suspend point, such as
     * withContext, instead of writing an older day over this one.
     */
    fun loadData(i1: Int) {
        Logger2.log("loadData:$i1")
        val job = loadDataJob
        if (job != null && job.isActive) {
            loadDataJob?.cancel(null)
        }
        loadDataJob = activity.launch {
            // The selected calendar's toString() is parsed with the compactDate pattern into
            // millis, which give both the day stamp and the day's millis span used by every
            // branch.
            val s = findViewById<CalendarView>(R.id.calendar_view).selectedCalendar.toString()
            val millis = DateUtils.parseDate(s, DateFormatter.INSTANCE.compactDate())
            val dayStamp = DateUtils.toDayStamp(millis)
            val span = DateUtils.dayRange(millis)
            // The day counts as today when the string equals the first 8 characters of curTime().
            // tv_today is hidden in that case, and bindTimingView later reads that visibility.
            val isToday = s == DateUtils.curTime().substring(0, 8)
            ViewUtils.setGone(findViewById<TextView>(R.id.tv_today), isToday)
            findViewById<TextView>(R.id.tv_date).text = DateUtils.format(millis, DateFormatter.INSTANCE.chineseDate())
            when (viewType) {
                0 -> {
                    val calendarLayout = findViewById<CalendarLayout>(R.id.calendarLayout)
                    calendarLayout.n = 0
                    calendarLayout.requestLayout()
                    if (AppUtils.get(0, "config_event_hide_daily_summary") == 0) {
                        ViewUtils.setVisible(morningView)
                        ViewUtils.setVisible(eveningView)
                        var morningText = ""
                        var eveningText = ""
                        morningSummary = null
                        eveningSummary = null
                        withContext(Dispatchers.IO) {
                            // This loop runs on the IO dispatcher and assigns the summary fields
                            // from there. Only notes whose stamp equals the selected day stamp are
                            // considered.
                            for (note in dataManager.pendingEvents as List<Note>) {
                                if (note.stamp == dayStamp) {
                                    // Type 1 is the morning summary and type 2 the evening one. If
                                    // a day has several notes of one type, the last one in
                                    // dataManager.pendingEvents wins.
                                    if (note.type == 1) {
                                        morningText = note.content
                                        morningSummary = note
                                        continue
                                    }
                                    if (note.type == 2) {
                                        eveningText = note.content
                                        eveningSummary = note
                                    }
                                }
                            }
                        }
                        // When the day has no note of a type, a new Note with that type, the day
                        // stamp and a fresh local id is kept instead. Both summary fields are
                        // therefore non-null after this branch, while the rows show empty text.
                        if (morningSummary == null) {
                            val note = Note()
                            note.type = 1
                            note.stamp = dayStamp
                            note.localId = AppUtils.newLocalId()
                            morningSummary = note
                        }
                        if (eveningSummary == null) {
                            val note = Note()
                            note.type = 2
                            note.stamp = dayStamp
                            note.localId = AppUtils.newLocalId()
                            eveningSummary = note
                        }
                        tvMorning.text = morningText
                        tvEvening.text = eveningText
                    } else {
                        ViewUtils.setGone(morningView, true)
                        ViewUtils.setGone(eveningView, true)
                    }
                    // Tasks and plans load in their own coroutines on the activity scope. They are
                    // not children of loadDataJob, so cancelling it does not stop them.
                    loadTaskList(this@EventListView2)
                    val selected = findViewById<CalendarView>(R.id.calendar_view).selectedCalendar.toString()
                    activity.launch { loadPlan(selected, this@EventListView2) }
                    // The adapter's day range is set before the events are queried, and
                    // bindTimingView reads that range right after.
                    val list = withContext(Dispatchers.IO) {
                        adapter.rangeStart = span.first
                        adapter.rangeEnd = span.second
                        ArrayUtils.queryEvents(span.first, span.second, false).toMutableList()
                    }
                    // The timing panel is shown only for today and only while config_event_timing
                    // is on, which defaults to true.
                    if (isToday && AppUtils.get(true, "config_event_timing")) {
                        ViewUtils.setGone(timingView, false)
                        bindTimingView()
                    } else {
                        ViewUtils.setGone(timingView, true)
                    }
                    adapter.setNewInstance(list)
                    // emptyView is hidden when the list has events; scrollToLatestTask then sees
                    // the updated visibility.
                    ViewUtils.setGone(emptyView, list.isNotEmpty())
                    scrollToLatestTask()
                }
                1 -> {
                    // Types 1 to 4 call f(0) and e() on the CalendarLayout instead of the n = 0
                    // and requestLayout used by type 0, then pass the day to their own view.
                    findViewById<CalendarLayout>(R.id.calendarLayout).f(0)
                    findViewById<CalendarLayout>(R.id.calendarLayout).e()
                    val blockView = findViewById<EventBlockView>(R.id.event_block_view)
                    blockView.dayStamp = dayStamp
                    // Only type 1 hides ll_task_add. Type 4 below uses the same block view but
                    // starts EventBlockLoadTaskDataJob instead of EventBlockLoadDataJob.
                    ViewUtils.setGone(blockView.findViewById<LinearLayout>(R.id.ll_task_add), true)
                    blockView.context_.launch(block = EventBlockLoadDataJob(blockView, dayStamp, null) as suspend CoroutineScope.() -> Unit)
                }
                2 -> {
                    findViewById<CalendarLayout>(R.id.calendarLayout).f(0)
                    findViewById<CalendarLayout>(R.id.calendarLayout).e()
                    // The week view is addressed by DateUtils.weekIndex of the selected day's
                    // millis, not by a day stamp.
                    val weekStamp = DateUtils.weekIndex(
                        DateUtils.parseCalendar(s, DateFormatter.INSTANCE.compactDate()).timeInMillis,
                    )
                    findViewById<EventWeekView>(R.id.week_block).loadData(weekStamp)
                }
                3 -> {
                    findViewById<CalendarLayout>(R.id.calendarLayout).f(0)
                    findViewById<CalendarLayout>(R.id.calendarLayout).e()
                    val list = withContext(Dispatchers.IO) {
                        adapter.rangeStart = span.first
                        adapter.rangeEnd = span.second
                        ArrayUtils.queryEvents(span.first, span.second, true).toMutableList()
                    }
                    val dayView = findViewById<DayView>(R.id.day_view)
                    Logger2.log("list:" + list.size)
                    // The list, span and day stamp are replaced together, and cachedLayout is set
                    // to null before invalidate().
                    dayView.dayStamp = dayStamp
                    dayView.list = list
                    dayView.span = span
                    dayView.cachedLayout = null
                    dayView.invalidate()
                }
                4 -> {
                    findViewById<CalendarLayout>(R.id.calendarLayout).f(0)
                    findViewById<CalendarLayout>(R.id.calendarLayout).e()
                    val blockView = findViewById<EventBlockView>(R.id.event_block_view)
                    blockView.dayStamp = dayStamp
                    blockView.context_.launch(block = EventBlockLoadTaskDataJob(blockView, dayStamp, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }

    /**
     * Binds TimingManager's current event into the timing panel, only when tv_today is not visible
     * and config_event_timing is on; otherwise the panel is hidden. The panel content needs an
     * adapter and a logged-in user, but the no-record stretch at the end runs whenever the panel
     * is shown.
     */
    fun bindTimingView() {
        val tvToday = findViewById<TextView>(R.id.tv_today)
        val todayButtonVisible = tvToday.visibility == View.VISIBLE
        val timing = timingView
        if (!todayButtonVisible && AppUtils.get(true, "config_event_timing")) {
            ViewUtils.setGone(timing, false)
            val adapter = timing.adapter
            if (adapter != null && UserManager.chartManager.getInstance().isLoggedIn()) {
                val event = TimingManager.getInstance().currentEvent
                val rangeStart = adapter.rangeStart
                val rangeEnd = adapter.rangeEnd
                val reversed = adapter.sortReversed
                val now = DateUtils.now()
                val tvType = timing.findViewById<TextView>(R.id.tv_type)
                // With reversed sort, the start and end text views swap roles and ll_reverse
                // replaces btn_switch. Every later write through these variables therefore lands
                // on the correct side without further checks.
                val tvRealStart = timing.findViewById<TextView>(if (reversed) R.id.tv_real_end else R.id.tv_real_start)
                val tvRealEnd = timing.findViewById<TextView>(if (reversed) R.id.tv_real_start else R.id.tv_real_end)
                val tvSpanStart = timing.findViewById<TextView>(if (reversed) R.id.tv_span_end else R.id.tv_date_span)
                val tvSpanEnd = timing.findViewById<TextView>(if (reversed) R.id.tv_date_span else R.id.tv_span_end)
                val tvRealDuration = timing.findViewById<TextView>(R.id.tv_real_duration)
                val tvUnstart = timing.findViewById<TextView>(R.id.tv_unstart)
                val panel = timing.findViewById<View>(R.id.cl_content)
                val tvRemark = timing.findViewById<TextView>(R.id.tv_remark)
                val ivTime = timing.findViewById<ImageView>(R.id.iv_time)
                val tvDuration = timing.findViewById<TextView>(R.id.tv_duration)
                val button = timing.findViewById<Button>(if (reversed) R.id.btn_switch2 else R.id.btn_switch)
                ViewUtils.setGone(timing.findViewById<View>(R.id.ll_reverse), !reversed)
                ViewUtils.setGone(timing.findViewById<View>(R.id.view_line2), !reversed)
                ViewUtils.setGone(timing.findViewById<View>(R.id.btn_switch), reversed)
                ViewUtils.setGone(timing.findViewById<View>(R.id.view_line), reversed)
                ViewUtils.setGone(timing.findViewById<View>(R.id.iv_time), !adapter.showSunIcon)
                val tagView = timing.findViewById<FlowView>(R.id.tag_view)
                val tags = ArrayUtils.getTags(event)
                tagView.setItems(tags)
                ViewUtils.setGone(tagView, adapter.showDetail || tags.isEmpty())
                tvSpanStart.alpha = 1.0f
                tvSpanEnd.alpha = 0.4f
                tvSpanStart.textSize = 14.0f
                tvSpanEnd.textSize = 12.0f
                val startTime = event.startTime
                // An event that began before rangeStart shows its real start date and time, and
                // its span start is clipped to 00:00. startTime 0 means the event has not started;
                // it takes the else branch, which shows the current time.
                if (startTime in 1L until rangeStart) {
                    ViewUtils.setVisible(tvRealStart)
                    tvRealStart.text = DateUtils.format(event.startTime, DateFormatter.INSTANCE.monthDayTime())
                    tvSpanStart.text = "00:00"
                } else {
                    tvSpanStart.text =
                        if (event.startTime > 0L) DateUtils.formatHourMinute(event.startTime) else DateUtils.formatHourMinute(now)
                    if (reversed) {
                        ViewUtils.setGone(tvRealStart, true)
                    } else {
                        ViewUtils.setInvisible(tvRealStart, true)
                    }
                }
                ViewUtils.setGone(tvSpanStart, false)
                if (reversed) {
                    ViewUtils.setGone(tvSpanEnd, adapter.showDetail)
                } else {
                    ViewUtils.setInvisible(tvSpanEnd, adapter.showDetail)
                }
                // Once the clock is past rangeEnd, the span end is clipped to 23:59 and the real
                // current time is shown beside it; otherwise the span end is the current time.
                if (now > rangeEnd) {
                    ViewUtils.setGone(tvRealStart, !ViewUtils.isVisible(tvRealStart))
                    ViewUtils.setVisible(tvRealEnd)
                    tvRealEnd.text = DateUtils.format(now, DateFormatter.INSTANCE.monthDayTime())
                    tvSpanEnd.text = "23:59"
                } else {
                    tvSpanEnd.text = DateUtils.format(now, DateFormatter.INSTANCE.shortTime())
                    if (reversed) {
                        ViewUtils.setInvisible(tvRealEnd, true)
                    } else {
                        ViewUtils.setGone(tvRealEnd, true)
                    }
                }
                // For an event that has not started, the unstarted label replaces the real
                // duration, and tvDuration shows the current time.
                if (event.startTime == 0L) {
                    ViewUtils.setGone(tvRealDuration, true)
                    ViewUtils.setGone(tvUnstart, false)
                    tvDuration.text = DateUtils.format(now, DateFormatter.INSTANCE.time())
                } else {
                    ViewUtils.setGone(tvUnstart, true)
                    val eventStart = event.startTime
                    val spanStart = adapter.rangeStart
                    val spanEnd = adapter.rangeEnd
                    // Part of the running event that lies within the displayed day.
                    val overlap = if (eventStart <= spanEnd && now >= spanStart) {
                        Pair(
                            if (eventStart >= spanStart) eventStart else spanStart,
                            if (now <= spanEnd) now else spanEnd,
                        )
                    } else {
                        null
                    }
                    val visibleSpan = overlap ?: Pair(0L, 0L)
                    // Example: rangeStart 00:00, rangeEnd 23:59, event started 22:00 the day
                    // before, now 10:00. The overlap is 00:00..10:00, so tvDuration shows 10 hours
                    // and tvRealDuration shows the full 12 hours in brackets. With no overlap the
                    // duration is 0.
                    val duration = visibleSpan.second - visibleSpan.first
                    tvDuration.text = DateUtils.formatDuration(duration, true)
                    val realDuration = now - event.startTime
                    if (duration == realDuration) {
                        ViewUtils.setGone(tvRealDuration, true)
                    } else {
                        ViewUtils.setVisible(tvRealDuration)
                        tvRealDuration.text = "(" + DateUtils.formatDuration(realDuration, true) + ")"
                    }
                }
                val type = timing.dataManager.eventTypeMap[event.typeId]
                val background: Drawable
                val colorRes: Int
                // attr 2 gets the empty label, a fixed remark and a red panel tint; any other
                // event gets its type's label, its remark text and a grey tint.
                if (event.attr == 2) {
                    TaskUtilsKt.bindEmptyLabel(tvType)
                    tvRemark.text = "没有记录的时间"
                    background = panel.background
                    colorRes = R.color.red_fd5041_t2
                } else {
                    TaskUtilsKt.bindLabel(tvType, type)
                    tvRemark.text = ArrayUtils.getRemarkText(event)
                    background = panel.background
                    colorRes = R.color.gray_F5F6FA
                }
                ColorUtils.tint(ColorUtils.getColor(timing.context_, colorRes), background)
                // HOUR_ICONS is indexed by the current hour, and the !! throws if that hour has no
                // entry.
                val icon = HourIconMap.HOUR_ICONS[DateUtils.hourOf(now)]!!
                ivTime.setImageResource(icon)
                // The remark row is hidden when showDetail is on, or when both the event remark
                // and its type's remark are null or empty.
                val hideRemark = if (!adapter.showDetail) {
                    val remark = event.remark
                    if (remark.isNullOrEmpty()) {
                        val typeRemark = type?.remark
                        typeRemark.isNullOrEmpty()
                    } else {
                        false
                    }
                } else {
                    true
                }
                ViewUtils.setGone(tvRemark, hideRemark)
                val buttonBackground: Drawable
                val buttonColor: Int
                // A not-started event gets a green start button and a running one gets a red
                // finish button. The same listener is attached either way, and the label is the
                // only difference it can see.
                if (event.startTime == 0L) {
                    button.text = "开始"
                    buttonBackground = button.background
                    buttonColor = R.color.green_45B97C
                } else {
                    button.text = "完成"
                    buttonBackground = button.background
                    buttonColor = R.color.red_ff6868
                }
                buttonBackground.setTint(ColorUtils.getColor(buttonColor))
                button.setOnClickListener(EventTimingClickListener2(timing, 0))
                // styleOption 0 and any other value attach different listeners to the same views,
                // and ll_time gets a listener only in the non-zero branch.
                if (adapter.styleOption == 0) {
                    tvType.setOnClickListener(PanelClickListener(panel, 3))
                    tagView.setOnClickListener(EventViewClickListener(panel, 5))
                    timing.findViewById<TextView>(R.id.tv_remark).setOnClickListener(PanelRootClickListener(panel, 2))
                    panel.setOnClickListener(EventTimingRemarkClickListener(timing, event, 0))
                } else {
                    panel.setOnClickListener(EventTimingClickListener(timing, event, 0))
                    tvType.setOnClickListener(EventTimingClickListener2(timing, 1))
                    tagView.setOnClickListener(EventTimingRemarkClickListener(timing, event, 1))
                    timing.findViewById<TextView>(R.id.tv_remark)
                        .setOnClickListener(EventTimingClickListener(timing, event, 1))
                    timing.findViewById<View>(R.id.ll_time).setOnClickListener(EventTimingClickListener2(timing, 2))
                }
            }
            // Runs whenever the panel is shown, even without a user or adapter. With gap filling
            // on and no timing running, the trailing no-record row (attr 2) is stretched to now on
            // today's list. The first 8 characters of curTime() must equal a day-pattern date for
            // the today check to match.
            val listAdapter = this.adapter
            if (listAdapter.fillGaps && !TimingManager.getInstance().isTiming2) {
                val day = DateUtils.format(listAdapter.rangeStart, DateFormatter.INSTANCE.compactDate())
                val curTime = DateUtils.curTime()
                val today = curTime.substring(0, 8)
                if (day == today && listAdapter.data.isNotEmpty()) {
                    val lastEvent: Event
                    val index: Int
                    // With reversed sort the latest row is data[0]; otherwise it is the last
                    // element. Any row without attr 2 ends the method. An attr 2 row gets the
                    // current time as endTime, and setData refreshes only that position.
                    if (listAdapter.sortReversed) {
                        lastEvent = listAdapter.data.first() as Event
                        if (lastEvent.attr != 2) {
                            return
                        }
                        lastEvent.endTime = System.currentTimeMillis()
                        index = 0
                    } else {
                        lastEvent = listAdapter.data.last() as Event
                        if (lastEvent.attr != 2) {
                            return
                        }
                        lastEvent.endTime = System.currentTimeMillis()
                        index = listAdapter.data.size - 1
                    }
                    listAdapter.setData(index, lastEvent)
                }
            }
        } else {
            // The panel is hidden for any other day or when timing is turned off, and the content
            // and row updates above are skipped.
            ViewUtils.setGone(timing, true)
        }
    }

    /**
     * Every attach refreshes the type tabs from the flag, starts resetSchemeCoroutine2 and the
     * month calendars, reloads the day through loadData(5), then attaches all listeners again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        updateTypeTabs()
        activity.launch { resetSchemeCoroutine2() }
        loadMonthCalendars(this)
        loadData(5)

        findViewById<TextView>(R.id.tv_date).setOnClickListener(EventListToolbarClickListener(this, 0))

        // EventListScrollSetup runs after a 1500 delay, so it sees the list after the first load
        // has had time to fill it.
        ColorUtils.postDelayed(1500L, EventListScrollSetup(this))

        findViewById<ImageView>(R.id.tv_block).setOnClickListener(EventListMenuClickListener(this, 1))
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(EventListTabClickListener(this, 1))
        findViewById<TextView>(R.id.tv_today).setOnClickListener(EventListToolbarClickListener(this, 1))
        findViewById<ImageView>(R.id.iv_menu).setOnClickListener(EventListMenuClickListener(this, 2))

        findViewById<LinearLayout>(R.id.ll_type_list).setOnClickListener(EventListTabClickListener(this, 2))
        findViewById<LinearLayout>(R.id.ll_type_block).setOnClickListener(EventListToolbarClickListener(this, 2))
        findViewById<LinearLayout>(R.id.ll_type_day).setOnClickListener(EventListMenuClickListener(this, 3))
        findViewById<LinearLayout>(R.id.ll_type_contrast).setOnClickListener(EventListTabClickListener(this, 3))
        findViewById<LinearLayout>(R.id.ll_type_week).setOnClickListener(EventListToolbarClickListener(this, 3))

        findViewById<CalendarView>(R.id.calendar_view).setOnCalendarSelectListener(CalendarSelectListener2(this))

        // The summary rows get their click listeners here, and loadData prepares the notes those
        // rows use.
        morningView.setOnClickListener(EventListMenuClickListener(this, 0))
        eveningView.setOnClickListener(EventListTabClickListener(this, 0))

        // The plan adapter reports clicks on progress_circle and cl_root to ItemChildClickHandler.
        planAdapter.addChildClickViewIds(R.id.progress_circle, R.id.cl_root)
        planAdapter.setOnItemChildClickListener(ItemChildClickHandler(13, this))
    }

    /**
     * When reset is false and cycling is on, switches straight to the next enabled type with no
     * popup. Otherwise it opens a QMUI popup listing the five types, anchored to bar.
     */
    fun showViewTypePopup(bar: MainNavBar, reset: Boolean) {
        if (!reset && AppUtils.get(false, "config_event_view_cycle")) {
            val allFlag = get_KV_TIMELINE_VIEW_TYPE_FLAG()
            var viewType = AppUtils.get(0, "config_event_view_type")
            // Step to the next view type until one that is enabled in the flags is found.
            do {
                // Cycle order is 0, 1, 3, 4, 2 and back to 0, with flag bits 1, 2, 4, 8 and 16 for
                // types 0, 1, 3, 4 and 2. Example: type 1 with flags 1|16: type 3 (bit 4) and type
                // 4 (bit 8) fail, and type 2 (bit 16) is applied. The loop needs at least one of
                // these bits set, which switchViewType keeps when it stores the flag.
                viewType = when (viewType) {
                    0 -> 1
                    1 -> 3
                    3 -> 4
                    4 -> 2
                    else -> 0
                }
            } while (
                !ArrayUtils.containsFlags(
                    intArrayOf(
                        when (viewType) {
                            0 -> 1
                            1 -> 2
                            3 -> 4
                            4 -> 8
                            else -> 16
                        },
                    ),
                    allFlag,
                )
            )
            applyViewType(viewType)
            return
        }
        val root = LayoutInflater.from(activity).inflate(R.layout.pop_view_type, null, false)
        root.findViewById<View>(R.id.ll_cycle)
        val switchCycle = root.findViewById<Switch>(R.id.switch_cycle)
        val llLine = root.findViewById<View>(R.id.ll_line)
        val llBlock = root.findViewById<View>(R.id.ll_block)
        val llDay = root.findViewById<View>(R.id.ll_day)
        val llContrast = root.findViewById<View>(R.id.ll_contrast)
        val llWeek = root.findViewById<View>(R.id.ll_week)
        val llAdd = root.findViewById<View>(R.id.ll_add)
        val checkboxLine = root.findViewById<CheckBox>(R.id.switch_line)
        val checkboxBlock = root.findViewById<CheckBox>(R.id.switch_block)
        val checkboxDay = root.findViewById<CheckBox>(R.id.switch_day)
        val checkboxContrast = root.findViewById<CheckBox>(R.id.switch_contrast)
        val checkboxWeek = root.findViewById<CheckBox>(R.id.switch_week)
        // The checkboxes are set from the stored flag before their listeners are attached, so this
        // setup does not fire them.
        syncChecks(this, checkboxLine, checkboxBlock, checkboxDay, checkboxContrast, checkboxWeek)

        checkboxLine.setOnCheckedChangeListener(
            EventFilterCheckedListener(this, checkboxLine, checkboxBlock, checkboxDay, checkboxContrast, checkboxWeek, 0),
        )
        checkboxBlock.setOnCheckedChangeListener(
            EventListView2CheckedListener(this, checkboxLine, checkboxBlock, checkboxDay, checkboxContrast, checkboxWeek, 0),
        )
        checkboxDay.setOnCheckedChangeListener(
            EventListView2GroupCheckedListener(this, checkboxLine, checkboxBlock, checkboxDay, checkboxContrast, checkboxWeek),
        )
        checkboxContrast.setOnCheckedChangeListener(
            EventFilterCheckedListener(this, checkboxLine, checkboxBlock, checkboxDay, checkboxContrast, checkboxWeek, 1),
        )
        checkboxWeek.setOnCheckedChangeListener(
            EventListView2CheckedListener(this, checkboxLine, checkboxBlock, checkboxDay, checkboxContrast, checkboxWeek, 1),
        )
        switchCycle.isChecked = AppUtils.get(false, "config_event_view_cycle")
        // Highlights the row of the stored type with a tinted rounded background; any value other
        // than 0, 1, 3 or 4 highlights the week row.
        val selectedView = when (AppUtils.get(0, "config_event_view_type")) {
            0 -> llLine
            1 -> llBlock
            3 -> llDay
            4 -> llContrast
            else -> llWeek
        }
        val selectedBackground = ColorUtils.getDrawable(R.drawable.shape_white_radius_12)
        selectedView.background = if (selectedBackground != null) {
            ColorUtils.tint(ColorUtils.getColor(activity, R.color.black_t2), selectedBackground)
        } else {
            null
        }
        // The popup is 160dp wide, opens above bar, dims the screen by 0.6 and keeps 20dp from
        // every screen edge.
        val popupWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(activity, 160)
        val popup = com.qmuiteam.qmui.widget.popup.QMUIPopups.popup(activity, popupWidth)
        popup.preferredDirection(com.qmuiteam.qmui.widget.popup.QMUIPopup.DIRECTION_TOP)
        popup.view(root)
        popup.dimAmount(0.6f)
        val applicationContext = activity.applicationContext
        val resources = applicationContext.resources
        val packageName = applicationContext.packageName
        val skinManager = com.qmuiteam.qmui.skin.QMUISkinManager.of("default", resources, packageName)
        popup.skinManager(skinManager)
        val edge = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(activity, 20)
        popup.edgeProtection(edge, edge, edge, edge)
        popup.arrow(true)
        popup.shadow(true)
        popup.animStyle(com.qmuiteam.qmui.widget.popup.QMUIPopup.ANIM_GROW_FROM_CENTER)
        popup.onDismiss(EventListDismissListener())
        popup.show(bar)

        switchCycle.setOnCheckedChangeListener(CheckChangeListener(2, switchCycle))

        // The rows get the same three listener classes with index 1 and then index 0. Those
        // indices, not the row, decide the type each listener picks.
        llLine.setOnClickListener(EventFilterClickListener(this, popup, 1))
        llBlock.setOnClickListener(EventListView2ClickListener(this, popup, 1))
        llDay.setOnClickListener(EventListView2RangeClickListener(this, popup, 1))
        llContrast.setOnClickListener(EventFilterClickListener(this, popup, 0))
        llWeek.setOnClickListener(EventListView2ClickListener(this, popup, 0))
        llAdd.setOnClickListener(EventListView2RangeClickListener(this, popup, 0))
    }

    /**
     * Removes every movable row from both header and footer before adding them again, so repeated
     * calls never duplicate a view. event_sort 1 puts evening, task, plan and timing in the header
     * and morning first in the footer. Otherwise morning, task and plan form the header and the
     * footer starts with timing, then evening.
     */
    fun updateHeaderOrder() {
        adapter.removeHeaderView(eveningView)
        adapter.removeHeaderView(morningView)
        adapter.removeHeaderView(timingView)
        adapter.removeHeaderView(taskHeader)
        adapter.removeHeaderView(planHeader)
        adapter.removeFooterView(eveningView)
        adapter.removeFooterView(morningView)
        adapter.removeFooterView(timingView)
        if (AppUtils.get(0, "event_sort") == 1) {
            adapter.addHeaderView(eveningView)
            adapter.addHeaderView(taskHeader)
            adapter.addHeaderView(planHeader)
            adapter.addHeaderView(timingView)
            adapter.addFooterView(morningView, 0)
        } else {
            adapter.addHeaderView(morningView)
            adapter.addHeaderView(taskHeader)
            adapter.addHeaderView(planHeader)
            adapter.addFooterView(eveningView, 0)
            adapter.addFooterView(timingView, 0)
        }
    }

    /**
     * Hides each type tab whose bit is missing from timeline_view_type_flag. The default has all
     * five bits added, so every tab shows until the user changes the flag.
     */
    fun updateTypeTabs() {
        val flag = AppUtils.get(ArrayUtils.addFlags(intArrayOf(1, 2, 4, 8, 16), 0), "timeline_view_type_flag")
        ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_type_list), !ArrayUtils.containsFlags(intArrayOf(1), flag))
        ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_type_block), !ArrayUtils.containsFlags(intArrayOf(2), flag))
        ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_type_day), !ArrayUtils.containsFlags(intArrayOf(4), flag))
        ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_type_contrast), !ArrayUtils.containsFlags(intArrayOf(8), flag))
        ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_type_week), !ArrayUtils.containsFlags(intArrayOf(16), flag))
    }

    /**
     * Scrolls the list to its last item once, and only when the timing panel is visible, the day
     * has events, the sort is ascending and the list type is active; in that order the timing
     * panel sits at the bottom.
     */
    fun scrollToLatestTask() {
        if (timingView.visibility == View.VISIBLE && emptyView.visibility != View.VISIBLE &&
            AppUtils.get(0, "event_sort") == 0 && first && adapter.itemCount > 0 &&
            viewType == 0
        ) {
            findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(adapter.itemCount - 1)
            first = false
        }
    }

    /**
     * A non-null type is stored, saved, reloaded through loadData(6), and closes ll_view_type if
     * it is open. A null argument only refreshes which container, button and tab colours match the
     * current viewType.
     */
    fun applyViewType(viewType: Int?) {
        if (viewType != null) {
            this.viewType = viewType
            AppUtils.put(viewType, "config_event_view_type")
            loadData(6)
            if (ViewUtils.isVisible(findViewById<LinearLayout>(R.id.ll_view_type))) {
                toggleViewTypeLayout(this)
            }
        }
        val current = this.viewType
        if (current != 0 && current != 3) {
            findViewById<HomeFloatButton>(R.id.float_button).animateOut()
        } else {
            HomeFloatButton.animateIn(findViewById<HomeFloatButton>(R.id.float_button))
        }
        // Exactly one container matches each type: the list for 0, the block view for 1 and 4, the
        // week scroll for 2 and the day scroll for 3.
        ViewUtils.setGone(findViewById<RecyclerView>(R.id.recycler_view), this.viewType != 0)
        ViewUtils.setGone(findViewById<DoubleFingerScrollView>(R.id.scroll_week_view), this.viewType != 2)
        val blockType = this.viewType
        ViewUtils.setGone(findViewById<EventBlockView>(R.id.event_block_view), blockType != 1 && blockType != 4)
        ViewUtils.setGone(findViewById<DoubleFingerScrollView>(R.id.scroll_day_view), this.viewType != 3)
        val selectedColor = ColorUtils.getColor(R.color.base_color)
        val normalColor = ColorUtils.getColor(R.color.black_9)
        // Every tab is first reset to the normal colour, then only the active one is recoloured.
        // An unknown type returns before the toolbar icon changes.
        findViewById<TextView>(R.id.tv_type_list).setTextColor(normalColor)
        ColorUtils.tint(normalColor, findViewById<ImageView>(R.id.iv_type_list).drawable)
        findViewById<TextView>(R.id.tv_type_block).setTextColor(normalColor)
        ColorUtils.tint(normalColor, findViewById<ImageView>(R.id.iv_type_block).drawable)
        findViewById<TextView>(R.id.tv_type_day).setTextColor(normalColor)
        ColorUtils.tint(normalColor, findViewById<ImageView>(R.id.iv_type_day).drawable)
        findViewById<TextView>(R.id.tv_type_contrast).setTextColor(normalColor)
        ColorUtils.tint(normalColor, findViewById<ImageView>(R.id.iv_type_contrast).drawable)
        findViewById<TextView>(R.id.tv_type_week).setTextColor(normalColor)
        ColorUtils.tint(normalColor, findViewById<ImageView>(R.id.iv_type_week).drawable)
        val icon: Int
        when (this.viewType) {
            0 -> {
                findViewById<TextView>(R.id.tv_type_list).setTextColor(selectedColor)
                ColorUtils.tint(selectedColor, findViewById<ImageView>(R.id.iv_type_list).drawable)
                icon = R.mipmap.ic_view_type_timeline
            }
            1 -> {
                findViewById<TextView>(R.id.tv_type_block).setTextColor(selectedColor)
                ColorUtils.tint(selectedColor, findViewById<ImageView>(R.id.iv_type_block).drawable)
                icon = R.mipmap.ic_view_type_month
            }
            2 -> {
                findViewById<TextView>(R.id.tv_type_week).setTextColor(selectedColor)
                ColorUtils.tint(selectedColor, findViewById<ImageView>(R.id.iv_type_week).drawable)
                icon = R.mipmap.ic_view_type_week
            }
            3 -> {
                findViewById<TextView>(R.id.tv_type_day).setTextColor(selectedColor)
                ColorUtils.tint(selectedColor, findViewById<ImageView>(R.id.iv_type_day).drawable)
                icon = R.mipmap.ic_view_type_day
            }
            4 -> {
                findViewById<TextView>(R.id.tv_type_contrast).setTextColor(selectedColor)
                ColorUtils.tint(selectedColor, findViewById<ImageView>(R.id.iv_type_contrast).drawable)
                icon = R.mipmap.ic_view_type_plan
            }
            else -> return
        }
        findViewById<ImageView>(R.id.tv_block).setImageResource(icon)
    }

    val adapter: EventListAdapter get() = adapterHolder.value

    val planAdapter: PlanDateAdapter get() = planAdapterHolder.value

    val taskAdapter: TaskAdapter get() = taskAdapterHolder.value

    fun getCalendarMap() = calendarMap

    fun setCalendarMap(value: MutableMap<String, Calendar>) {
        calendarMap = value
    }

    fun getContext_() = activity

    /**
     * Reads the calendar's selection at call time and converts it into a day stamp with the
     * compactDate pattern.
     */
    fun getCurrentDayStamp(): Int {
        val s = findViewById<CalendarView>(R.id.calendar_view).selectedCalendar.toString()
        return DateUtils.toDayStamp(DateUtils.parseDate(s, DateFormatter.INSTANCE.compactDate()))
    }

    fun getDataManager() = dataManager

    fun getEmptyView() = emptyView

    fun getEveningSummary() = eveningSummary

    fun setEveningSummary(value: Note?) {
        eveningSummary = value
    }

    fun getEveningView() = eveningView

    fun getFirstFlags() = firstFlags

    fun setFirstFlags(value: Int) {
        firstFlags = value
    }

    fun getLoadDataJob() = loadDataJob

    fun setLoadDataJob(value: Job?) {
        loadDataJob = value
    }

    fun getMorningSummary() = morningSummary

    fun setMorningSummary(value: Note?) {
        morningSummary = value
    }

    fun getMorningView() = morningView

    fun getPlanHeader() = planHeader

    fun getPlanRecyclerView() = planRecyclerView

    fun getPlanTitle() = planTitle

    fun getTaskHeader() = taskHeader

    fun getTaskRecyclerView() = taskRecyclerView

    fun getTaskTitle() = taskTitle

    fun getTimingView() = timingView

    fun getTvEvening() = tvEvening

    fun getTvMorning() = tvMorning

    fun getViewType() = viewType

    fun setViewType(value: Int) {
        viewType = value
    }

    fun setFirst(value: Boolean) {
        first = value
    }

    /**
     * Read fresh on every call; the default has all five type bits added, as in updateTypeTabs.
     */
    fun get_KV_TIMELINE_VIEW_TYPE_FLAG(): Int =
        AppUtils.get(ArrayUtils.addFlags(intArrayOf(1, 2, 4, 8, 16), 0), "timeline_view_type_flag")

    companion object {
        @JvmField
        var copyEvents: List<Event> = emptyList()

        // Reads the selected day as a string and loads its tasks in a coroutine on the activity
        // scope.
        @JvmStatic
        fun loadTaskList(view: EventListView2) {
            val s = view.findViewById<CalendarView>(R.id.calendar_view).selectedCalendar.toString()
            view.activity.launch { view.loadTaskCoroutine(s) }
        }

        // Does nothing when the CalendarView has no current month list. The lock is held only
        // while the coroutine is launched, not while reloadMonthSchemeCoroutine runs.
        @JvmStatic
        fun loadMonthCalendars(view: EventListView2) {
            val currentMonthCalendars = view.findViewById<CalendarView>(R.id.calendar_view).currentMonthCalendars
            if (currentMonthCalendars != null) {
                synchronized(EventListView2::class.java) {
                    view.activity.launch { view.reloadMonthSchemeCoroutine(currentMonthCalendars) }
                }
            }
        }

        // Toggles ll_view_type. Hiding starts slide_down_top and marks the view gone at once;
        // showing makes it visible before slide_top_down starts.
        @JvmStatic
        fun toggleViewTypeLayout(view: EventListView2) {
            val activity = view.activity
            if (ViewUtils.isVisible(view.findViewById<LinearLayout>(R.id.ll_view_type))) {
                val animation: Animation? = AnimationUtils.loadAnimation(activity, R.anim.slide_down_top)
                if (animation != null) {
                    animation.setAnimationListener(AnimationEndListener(OptionalAction(null)))
                    view.findViewById<LinearLayout>(R.id.ll_view_type).startAnimation(animation)
                }
                ViewUtils.setGone(view.findViewById<LinearLayout>(R.id.ll_view_type), true)
            } else {
                ViewUtils.setVisible(view.findViewById<LinearLayout>(R.id.ll_view_type))
                val animation: Animation? = AnimationUtils.loadAnimation(activity, R.anim.slide_top_down)
                if (animation != null) {
                    view.findViewById<LinearLayout>(R.id.ll_view_type).startAnimation(animation)
                }
            }
        }

        // Flips typeFlag in the stored mask, saves it and refreshes the tabs. If the result would
        // be 0 nothing is saved: a toast is shown and the checkboxes are reset from the stored
        // flag. Example: with only bit 4 set, unchecking the day box gives 0, so the box is
        // checked again.
        @JvmStatic
        fun switchViewType(
            view: EventListView2,
            checkboxLine: CheckBox,
            checkboxBlock: CheckBox,
            checkboxDay: CheckBox,
            checkboxContrast: CheckBox,
            checkboxWeek: CheckBox,
            typeFlag: Int,
        ) {
            val allFlag = view.get_KV_TIMELINE_VIEW_TYPE_FLAG()
            val newFlag = if (ArrayUtils.containsFlags(intArrayOf(typeFlag), allFlag)) {
                ArrayUtils.removeFlags(intArrayOf(typeFlag), allFlag)
            } else {
                ArrayUtils.addFlags(intArrayOf(typeFlag), allFlag)
            }
            if (newFlag == 0) {
                ColorUtils.showToast { "请至少选择一个视图" }
                syncChecks(view, checkboxLine, checkboxBlock, checkboxDay, checkboxContrast, checkboxWeek)
                return
            }
            AppUtils.put(newFlag, "timeline_view_type_flag")
            view.updateTypeTabs()
        }

        // Expands the task list to WRAP_CONTENT with the fold icon at 0 degrees when bit 2097152
        // is set in config_task_config; otherwise it clamps the list to 40dp and rotates the icon
        // 90 degrees.
        @JvmStatic
        fun toggleTaskFold(view: EventListView2, foldView: View) {
            val layoutParams = view.taskRecyclerView.layoutParams
            val config = AppUtils.get(ArrayUtils.addFlags(intArrayOf(2), 0), "config_task_config")
            val rotation: Float
            if (ArrayUtils.containsFlags(intArrayOf(2097152), config)) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rotation = 0.0f
            } else {
                layoutParams.height = ColorUtils.dp(40)
                rotation = 90.0f
            }
            foldView.rotation = rotation
            view.taskRecyclerView.layoutParams = layoutParams
        }

        // Same rule as toggleTaskFold, applied to the plan list and config_plan_config.
        @JvmStatic
        fun togglePlanFold(view: EventListView2, foldView: View) {
            val layoutParams = view.planRecyclerView.layoutParams
            val config = AppUtils.get(ArrayUtils.addFlags(intArrayOf(2), 0), "config_plan_config")
            val rotation: Float
            if (ArrayUtils.containsFlags(intArrayOf(2097152), config)) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rotation = 0.0f
            } else {
                layoutParams.height = ColorUtils.dp(40)
                rotation = 90.0f
            }
            foldView.rotation = rotation
            view.planRecyclerView.layoutParams = layoutParams
        }

        /** Opens the punch editor of plan for the day selected in the calendar. */
        @JvmStatic
        fun punchPlan(view: EventListView2, plan: Plan) {
            // The day comes from getCurrentDayStamp at click time, so the editor opens for
            // whichever day is selected when punchPlan runs.
            ViewUtils.showPunchEditor(view.activity, plan, view.getCurrentDayStamp(), null, null)
        }

        // Applies the type first, then dismisses the popup.
        @JvmStatic
        fun chooseType(view: EventListView2, popup: com.qmuiteam.qmui.widget.popup.QMUIPopup, type: Int) {
            view.applyViewType(type)
            popup.dismiss()
        }

        // Sets each checkbox from its bit, in the same 1, 2, 4, 8, 16 order as updateTypeTabs.
        // Checkbox listeners already attached fire for any box whose state changes, as they do in
        // the zero-flag case of switchViewType.
        @JvmStatic
        fun syncChecks(
            view: EventListView2,
            checkboxLine: CheckBox,
            checkboxBlock: CheckBox,
            checkboxDay: CheckBox,
            checkboxContrast: CheckBox,
            checkboxWeek: CheckBox,
        ) {
            val flag = view.get_KV_TIMELINE_VIEW_TYPE_FLAG()
            checkboxLine.isChecked = ArrayUtils.containsFlags(intArrayOf(1), flag)
            checkboxBlock.isChecked = ArrayUtils.containsFlags(intArrayOf(2), flag)
            checkboxDay.isChecked = ArrayUtils.containsFlags(intArrayOf(4), flag)
            checkboxContrast.isChecked = ArrayUtils.containsFlags(intArrayOf(8), flag)
            checkboxWeek.isChecked = ArrayUtils.containsFlags(intArrayOf(16), flag)
        }
    }
}
