/*
 * Shows one plan's events as a newest-first list split into day groups, under a header with the
 * plan's punch totals, progress ring, cycle hint and day count. initViews attaches the header and
 * footer to the adapter, which must happen before bindListeners reads header and before loadData
 * fills it. loadData finds the plan by the "entityId" extra on an IO thread and builds the mixed
 * DayItem/Event list there. It then fills the header and hands the list to the adapter on the
 * coroutine's own context. A bus event of type 0 with flags 1 reruns the same load.
 */
package me.selvinix.solitude.feature.plan

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ui.base.BaseListActivity
import app.event4.BusEvent
import app.click2.ClickDispatcher
import app.event3.EventAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event2.AdapterListener
import app.model.Event
import app.util.DateUtils
import common.AppUtils
import format.NumberFormatter
import plan.ui.PlanUtils
import util.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manager.DataManager
import me.selvinix.solitude.R
import me.selvinix.solitude.widget.ProgressCircle
import app.model.DayItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.model.Plan
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import plan.ui.PlanDetailEventFinisher
import java.text.NumberFormat

class PlanDetailEventActivity : BaseListActivity() {
    private val dataManager = DataManager.holder.getInstance()
    lateinit var plan: Plan
    lateinit var header: View
    /**
     * Created lazily on first use in initViews, so the header and footer are added before the
     * RecyclerView gets it.
     */
    private val adapter : EventAdapter by lazy {
        EventAdapter(this@PlanDetailEventActivity)
    }
    /**
     * Fixed when the activity object is built, so events timed after that moment fall past the
     * adapter's endBound set in initViews.
     */
    private val createdTime = System.currentTimeMillis()
    private val entityId: String? by lazy {
        intent.getStringExtra("entityId")
    }
    /**
     * Becomes the day stamp that the day count starts from: the repeat rule's startDate, or the
     * oldest event's day. It stays -1 when neither exists.
     */
    var startOffset = defaultValue

    companion object {
        const val defaultValue = 0
    }

    /**
     * At most two fraction digits, so a ratio of 0.123456 shows as 12.35%.
     */
    private val percentFormat = NumberFormat.getPercentInstance().apply {
        this.maximumFractionDigits = 2
    }

    override fun initViews() {
        super.initViews()
        // Kept in a field because loadData and bindListeners look up the header's child views and
        // click target through it.
        header =
            LayoutInflater.from(this).inflate(R.layout.item_header_plan_detail, null, false)
        adapter.addHeaderView(header)
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_space_100dp,null,false))
        adapter.startBound = 0L
        // With startBound 0, the adapter's bounds cover everything from epoch zero up to when this
        // activity was created.
        adapter.endBound = createdTime

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun getTabs(): ArrayList<AdapterListener> {
            return arrayListOf(
                AdapterListener(
                    R.mipmap.linear_edit,
                    0,
                    PlanDetailEventFinisher(this@PlanDetailEventActivity) as () -> Unit
                )
            )
        }

    override fun initView() {
    }

    override fun bindListeners() {
        header.setOnClickListener(ClickDispatcher(19, this@PlanDetailEventActivity))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            0 -> {
                // True only when flags equals 1.
                if (intArrayOf(1).contains(event.flags)) {
                    loadData()
                }
            }
        }
    }

    val isRefreshable: Boolean
        get() = true

    override fun loadData() {
        launch {
            // day of the oldest event, used when the current cycle has no start date
            var maxDayDiff = -1
            var found = false
            val list = withContext(Dispatchers.IO) {
                val list = arrayListOf<Any>()
                dataManager.planMap[entityId]?.let {
                    // Set only when the plan exists; with no match for entityId the header is
                    // left as it is.
                    plan = it
                    found = true

                    // Tracks the day of the previous event, so a DayItem is added only where the
                    // day changes.
                    var lastDay = 0
                    (PlanUtils.collectPlanEvents(plan) as ArrayList<Event>).sortedWith { c, c2 ->
                        compareValues(c2.startTime, c.startTime)
                    }.forEach {
                        var even = DateUtils.toDayStamp(it.startTime)
                        // Overwritten on each pass, so after the loop it holds the oldest event's
                        // day.
                        maxDayDiff = even
                        if (lastDay != even) {
                            list.add(DayItem(1, even))
                            lastDay = even
                        }
                        list.add(it)
                    }
                }

                list
            }
            if (!found) {
                // An unknown plan closes the screen, as its header and edit tab read the plan.
                if (!::plan.isInitialized) finish()
                return@launch
            }

            // A missing rule or a startDate of 0 falls back to maxDayDiff.
            startOffset = (AppUtils.getRepeatRule(plan)?.startDate ?: 0).let {
                if (it == 0) {
                    maxDayDiff
                } else {
                    AppUtils.getRepeatRule(plan)?.startDate ?: 0
                }
            }


            findViewById<TextView>(R.id.tv_title).text = plan.title
            val tvCount = header.findViewById<TextView>(R.id.tv_punch_count)
            val tvPunchUnit = header.findViewById<TextView>(R.id.tv_punch_unit)
            val tvPunchSize = header.findViewById<TextView>(R.id.tv_punch_size)
            val tvTotal = header.findViewById<TextView>(R.id.tv_total_count)
            val tvDayCount = header.findViewById<TextView>(R.id.tv_day_count)
            val progress = header.findViewById<ProgressCircle>(R.id.progress_circle)
            val ivBg = header.findViewById<ImageView>(R.id.iv_bg)
            val tvPercent = header.findViewById<TextView>(R.id.tv_percent)
            val viewShadow = header.findViewById<View>(R.id.view_shadow)

            tvPunchUnit.text = plan.unit
            val punchedCount = plan.punchedCount
            tvCount.text = NumberFormatter.format(PlanUtils.getDisplayPunchedCount(plan))
            tvTotal.text = PlanUtils.formatTotal(plan)
            tvPunchSize.text = "${plan.punchedSize}次"
            // Counts today as well. With startOffset 100 and today at stamp 104 this shows 5天, and
            // a start in the future shows 0 rather than a negative number.
            tvDayCount.text = "${if (startOffset == -1) 0 else Math.max(
                0,
                DateUtils.toDayStamp(DateUtils.now()) - startOffset + 1)}天"

            ColorUtils.tint(ColorUtils.parseColor(plan.colorArgb), ivBg.background)

            header.findViewById<TextView>(R.id.tv_cycle_hint).text = AppUtils.getRepeatRule(plan)?.let { AppUtils.describeCycle(it) } ?: ""

            progress.backgroundPaint.color = ColorUtils.withAlpha(0.4f, ColorUtils.parseColor(plan.colorArgb))
            progress.progressPaint.color = ColorUtils.parseColor(plan.colorArgb)
            progress.present = (punchedCount / plan.total).toFloat()

            tvPercent.text = percentFormat.format(progress.present)

            // Replaces the adapter's whole list, so each reload redraws from scratch and nothing
            // is merged.
            adapter.setList(list as List<MultiItemEntity>)
        }
    }
}
