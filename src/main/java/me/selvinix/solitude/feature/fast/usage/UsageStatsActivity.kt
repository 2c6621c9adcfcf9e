/*
 * Lists the app sessions from one selected calendar day, built from the system's usage events, and
 * shows them in a list that can be narrowed by package and minimum length. loadData reads the
 * chosen day, turns resume and pause events into PkgEvent sessions, and stores them in events.
 * filter narrows that list on a background dispatcher, updates the count and total time, and hands
 * the result to UsageAdapter. When spanTime is on, UsageAdapter fills the idle time with gap
 * entries. The activity and both adapters share one label-and-icon cache, and initViews must
 * assign the header views before initView and bindListeners use them.
 */
package me.selvinix.solitude.feature.fast.usage

import android.annotation.SuppressLint
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseLoadingActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import app.util.DateUtils
import app.date.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import app.manager.TimingManager
import app.click2.ClickDispatcher
import common.AppUtils

class UsageStatsActivity : BaseLoadingActivity() {

    /**
     * One foreground session in epoch milliseconds. An endTime of 0 means no pause followed the
     * resume, and filter drops such sessions.
     */
    data class PkgEvent(
        var icon: Drawable? = null,
        var name: String = "",
        var pkgName: String = "",
        var startTime: Long = ZERO.toLong(),
        var endTime: Long = ZERO.toLong()
    )

    companion object {
        private const val ZERO = 0
    }

    private val usageAdapter by lazy { UsageAdapter() }
    private val filterAdapter by lazy { IconAdapter() }

    /**
     * Maps a package name to its label and icon. Only successful lookups are stored, so a package
     * that fails is looked up again on each of its events. Both adapters get this same map
     * instance in initView.
     */
    private val iconCache = mutableMapOf<String, Pair<String, Drawable>>()
    /**
     * Sessions of the loaded day, in event order. loadData clears and refills it, and filter only
     * reads it.
     */
    private val events = mutableListOf<PkgEvent>()

    /**
     * Minimum session length in seconds used by filter; 0 keeps every finished session.
     */
    private var durationSeconds = ZERO
    private var loadJob: Job? = null
    private var filterJob: Job? = null

    private lateinit var rvFilter: RecyclerView
    lateinit var llDurationFilter: View
    private lateinit var tvDurationFilter: TextView
    private lateinit var switchSpanTime: Switch
    @JvmField
    val durationOptions = lazy { (0..300).map { it } }

    @SuppressLint("WrongConstant")
    override fun loadData() {
        // Waits for the cancelled earlier load to finish before showing loading. This stops two
        // loads from filling events at the same time.
        val usageStatsManager = getSystemService("usagestats") as UsageStatsManager
        val previousJob = loadJob
        previousJob?.cancel()
        loadJob = launch {
            previousJob?.join()
            showLoading()

            var count = ZERO
            val pkgNames = mutableSetOf<String>()
            withContext(Dispatchers.IO) {
                var startTime: Long
                var endTime: Long
                findViewById<CalendarView>(R.id.calendar_view).selectedCalendar.run {
                    // The selected calendar's text is parsed as a compact date, and dayRange gives
                    // that day's start and end. The adapter keeps this range so it can place gap
                    // entries.
                    val date = DateUtils.parseDate(this.toString(), DateFormatter.INSTANCE.compactDate())
                    val dateRange = DateUtils.dayRange(date)
                    startTime = dateRange.first
                    endTime = dateRange.second
                    usageAdapter.run {
                        dayStart = startTime
                        dayEnd = endTime
                    }
                }

                val queryEvents = usageStatsManager.queryEvents(startTime, endTime)
                events.clear()

                while (queryEvents.hasNextEvent()) {
                    // Cancellation is checked on every event, so a new date selection stops a long
                    // scan quickly.
                    ensureActive()
                    val event = UsageEvents.Event()
                    queryEvents.getNextEvent(event)

                    // The label and icon are resolved even for events that are skipped later. A
                    // failed lookup is logged and leaves iconInfo null, and the session then gets
                    // an empty name.
                    var iconInfo = this@UsageStatsActivity.iconCache[event.packageName]
                    if (iconInfo == null) {
                        val packageName = event.packageName
                        iconInfo = try {
                            val packageManager = App.appContext.packageManager
                            val applicationInfo = App.appContext.packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES)
                            Pair(applicationInfo.loadLabel(packageManager).toString(), applicationInfo.loadIcon(packageManager))
                        } catch (e: Exception) {
                            Logger2.logError("UsageStatsActivityERROR:" + e.stackTraceToString())
                            null
                        }
                        if (iconInfo != null) {
                            this@UsageStatsActivity.iconCache[event.packageName] = iconInfo
                        }
                    }

                    if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                        // A resume of the same app within a second of its last pause continues that session
                        if (this@UsageStatsActivity.events.isNotEmpty()) {
                            val lastEvent = this@UsageStatsActivity.events.last()
                            // Example: A resumes at 10:00:00.000, pauses at 10:05:00.000 and
                            // resumes at 10:05:00.500. The gap is 500 ms, so no new session
                            // starts, and A's next pause moves the first session's end past 10:05.
                            // A last session that was never paused has endTime 0, so it is never
                            // merged.
                            if (lastEvent.pkgName == event.packageName && event.timeStamp - lastEvent.endTime < 1000L) {
                                continue
                            }
                        }
                        pkgNames.add(event.packageName)
                        this@UsageStatsActivity.events.add(PkgEvent(iconInfo?.second, iconInfo?.first ?: "", event.packageName, event.timeStamp))
                        // count is the number of raw sessions before filtering. filter overwrites
                        // tvCount soon after.
                        count++
                    } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED && this@UsageStatsActivity.events.isNotEmpty()) {
                        // A pause closes whichever session is last, whatever its package, and a
                        // later pause for that session overwrites the end time.
                        this@UsageStatsActivity.events.last().endTime = event.timeStamp
                    }
                }
            }

            tvCount.text = count.toString()
            filterAdapter.setNewData(pkgNames.toMutableList())
            // Runs after the IO block, so the new data is complete before filtering and before the
            // filter strip and labels are refreshed.
            tvDurationFilter.text = "${durationSeconds}秒"
            filter()
            hideLoading()
        }
    }

    private fun filter() {
        // Only the newest filter run may update the views, so a quicker change of filter replaces
        // a slower one.
        filterJob?.cancel()
        filterJob = launch {
            val validEvents = withContext(Dispatchers.IO) {
                events.filter { event ->
                    val startTime = event.startTime
                    val endTime = event.endTime
                    (filterAdapter.selectedPackage == null || event.pkgName == filterAdapter.selectedPackage) &&
                    startTime != ZERO.toLong() && endTime != ZERO.toLong() &&
                    endTime - startTime >= durationSeconds * 1000
                }.toMutableList()
            }

            tvCount.text = validEvents.size.toString()
            // The total covers only the filtered sessions; gap entries are added later by the
            // adapter and are not counted.
            val totalDuration = validEvents.fold(0L) { sum, event -> sum + (event.endTime - event.startTime) }
            tvDuration.text = DateUtils.formatDuration(totalDuration, false)

            usageAdapter.setNewData(validEvents)
        }
    }

    private lateinit var tvCount: TextView
    private lateinit var tvDuration: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_usage
    }

    /**
     * rvFilter must already be assigned by initViews, or the lateinit access throws.
     */
    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = usageAdapter
        rvFilter.adapter = filterAdapter
        usageAdapter.iconCache = iconCache
        filterAdapter.iconCache = iconCache
    }

    override fun bindListeners() {
        llDurationFilter.setOnClickListener(ClickDispatcher(17, this))
        filterAdapter.setOnItemClickListener { adapter, view, position ->
            filterAdapter.selectedPackage = filterAdapter.data[position]
            filterAdapter.notifyDataSetChanged()
            filter()
        }
        switchSpanTime.setOnCheckedChangeListener { _, isChecked ->
            usageAdapter.run {
                spanTime = isChecked
                // The list is rebuilt through filter(), so the package and duration filters apply.
                this@UsageStatsActivity.filter()
            }
        }
        usageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = usageAdapter.data[position]
            AppUtils.showEventTypeDialog(this@UsageStatsActivity, null, false, null, null, UsageStatsAction(this@UsageStatsActivity, item))
        }
        findViewById<CalendarView>(R.id.calendar_view).setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Any date selection reloads everything; loadData cancels a load that is still
                // running.
                loadData()
            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
        })
    }

    override fun initViews() {
        // Both headers are inflated here so their views can be kept in fields. They are added to
        // the usage list, so they scroll with the sessions.
        val header = LayoutInflater.from(this).inflate(R.layout.item_header_usage, null, false)
        val headerFilter = LayoutInflater.from(this).inflate(R.layout.item_header_usage_filter, null, false)
        rvFilter = headerFilter.findViewById(R.id.rv_filter)
        llDurationFilter = headerFilter.findViewById(R.id.ll_filter_duration)
        tvDurationFilter = headerFilter.findViewById(R.id.tv_filter_duration)
        switchSpanTime = headerFilter.findViewById(R.id.switch_span_time)
        tvCount = header.findViewById(R.id.tv_count)
        tvDuration = header.findViewById(R.id.tv_duration)

        usageAdapter.addHeaderView(header)
        usageAdapter.addHeaderView(headerFilter)
    }

    /** The picked minimum session length in seconds, from the duration wheel. */
    class DurationSelectedAction(private val activity: UsageStatsActivity) : (Any?) -> Unit {
        override fun invoke(seconds: Any?) {
            // The value must be an Int, or the cast throws. Filtering is run again at once with
            // the new minimum.
            activity.durationSeconds = seconds as Int
            activity.tvDurationFilter.text = "${seconds}秒"
            activity.filter()
        }
    }

    /**
     * Shows sessions sorted by start time. It can also show gap entries for idle time between
     * dayStart and an end point found from the clock and the current timing event.
     */
    class UsageAdapter : BaseQuickAdapter<PkgEvent, BaseViewHolder>(R.layout.item_usage_info) {

        var iconCache: Map<String, Pair<String, Drawable>> = mutableMapOf<String, Pair<String, Drawable>>()
        var spanTime = true
        var dayStart = 0L
        var dayEnd = 0L

        /**
         * A gap entry has no name and no cached icon, so convert shows the spacer instead of the
         * icon.
         */
        private fun createGapEvent(startTime: Long, endTime: Long) = PkgEvent(
            startTime = startTime,
            endTime = endTime,
            pkgName = "间隔"
        )

        override fun convert(helper: BaseViewHolder, item: PkgEvent) {
            val iconInfo = iconCache[item.pkgName]
            val duration = item.endTime - item.startTime
            // The cached label is preferred; without one the package name is shown.
            val displayName = iconInfo?.first ?: item.pkgName
            helper.setText(R.id.tv_duration, DateUtils.formatDuration(duration, false))
                .setText(R.id.tv_start_time, DateUtils.format(item.startTime, DateFormatter.INSTANCE.time()))
                .setText(R.id.tv_end_time, DateUtils.format(item.endTime, DateFormatter.INSTANCE.time()))
                .setText(R.id.tv_name, displayName)
                .setVisible(R.id.view_space, item.name.isEmpty())
                .setVisible(R.id.iv_icon, item.name.isNotEmpty())

            var iconDrawable = iconInfo?.second
            if (iconDrawable == null) {
                iconDrawable = ColorDrawable(R.drawable.shape_white)
            }
            helper.setImageDrawable(R.id.iv_icon, iconDrawable)
        }

        override fun setNewData(data: MutableList<PkgEvent>?) {
            val sortedData = data?.sortedBy { it.startTime }?.toMutableList()
            // For a day that has not started yet, the sessions are shown without any gaps.
            if (DateUtils.now() < dayStart) {
                return setFilteredData(sortedData)
            }
            if (spanTime) {
                // Gaps longer than a second between the day start, the events and the end time become entries of their own
                var currentTime = DateUtils.now()
                val currentEvent = TimingManager.getInstance().currentEvent
                // The gaps end at the current timing event's start if it began before the day end
                // (a timer started on an earlier day leaves no gap, since that time is being
                // recorded), otherwise at the day end once the day is over, otherwise at the current time.
                if (currentEvent.startTime in 1L until dayEnd) {
                    currentTime = currentEvent.startTime
                } else if (dayEnd <= currentTime) {
                    currentTime = dayEnd
                }
                val result = mutableListOf<PkgEvent>()

                // With no sessions, the whole span from dayStart to currentTime becomes one gap,
                // but only if currentTime is after dayStart.
                if (sortedData.isNullOrEmpty()) {
                    if (currentTime > dayStart) {
                        result.add(createGapEvent(dayStart, currentTime))
                    }
                } else if (sortedData.size == 1) {
                    val firstStart = sortedData.first().startTime
                    val firstEnd = sortedData.first().endTime
                    if (firstStart - dayStart > 1000) {
                        result.add(createGapEvent(dayStart, firstStart))
                    }
                    result.add(sortedData.first())
                    if (currentTime - firstEnd > 1000) {
                        result.add(createGapEvent(firstEnd, currentTime))
                    }
                } else {
                    val firstStart = sortedData.first().startTime
                    // Only gaps longer than 1000 ms appear. Example: sessions 09:00–09:30 and
                    // 09:30:00.800–10:00 with currentTime 15:00 give gaps 00:00–09:00 and
                    // 10:00–15:00, but none between the two sessions.
                    if (firstStart - dayStart > 1000) {
                        result.add(createGapEvent(dayStart, firstStart))
                    }
                    var prevEvent: PkgEvent? = null
                    for (event in sortedData) {
                        if (prevEvent != null) {
                            if (event.startTime - prevEvent.endTime > 1000) {
                                result.add(createGapEvent(prevEvent.endTime, event.startTime))
                            }
                        }
                        result.add(event)
                        prevEvent = event
                    }
                    val lastEnd = sortedData.last().endTime
                    // If currentTime is before the last session's end, the difference is negative
                    // and no closing gap is added.
                    if (currentTime - lastEnd > 1000) {
                        result.add(createGapEvent(lastEnd, currentTime))
                    }
                }

                setFilteredData(result)
            } else {
                // Without gap filling, only entries with a non-empty name are kept, so sessions
                // whose label lookup failed are hidden.
                setFilteredData(sortedData?.filter { it.name.isNotEmpty() })
            }
        }

        private fun setFilteredData(data: List<PkgEvent>?) {
            // Sorts again by start time, then passes the list to the base adapter's setNewData,
            // which is the step that shows the data.
            val sortedData = data?.sortedBy { it.startTime }?.toMutableList()
            super.setNewData(sortedData)
        }
    }

    /**
     * Shows one icon per package in the filter strip, with a mask over the package in
     * selectedPackage.
     */
    class IconAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_usage_icon) {

        var iconCache: Map<String, Pair<String, Drawable>> = mutableMapOf<String, Pair<String, Drawable>>()
        var selectedPackage: String? = null

        override fun convert(holder: BaseViewHolder, item: String) {
            val iconInfo = iconCache[item]
            var iconDrawable = iconInfo?.second
            if (iconDrawable == null) {
                iconDrawable = ColorDrawable(R.drawable.shape_gray_radius_4)
            }
            holder.setImageDrawable(R.id.iv_icon, iconDrawable).setVisible(R.id.view_mask, item == selectedPackage)
        }
    }
}
