/*
 * Shows one plan's punch records, grouped under day headers, beneath a header that sums up the
 * plan's totals, progress and colour. initData finds the plan from the entity_id extra and closes
 * the screen when none matches. loadData then rebuilds the header and the list from the shared
 * data manager. A two-tab header switches the adapter between sorting by punch stamp and sorting
 * by punch time, saves the chosen tab and reloads. Bus events of type 0 with flag 1024 also
 * reload.
 */
package me.selvinix.solitude.feature.plan

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.base.BaseListActivity
import app.callbacks.CompositeListener
import app.click.ClickDispatcher
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.event2.AdapterListener
import format.NumberFormatter
import app.manager.DataManager
import app.event4.BusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import me.selvinix.solitude.widget.FloatButton
import me.selvinix.solitude.widget.ProgressCircle
import me.selvinix.solitude.widget.TextViewTabView
import app.model.DayItem
import app.model.Plan
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import plan.ui.PlanDetailFinisher
import plan.ui.PlanPunchAdapter
import plan.ui.PlanUtils
import app.widget.FloatButtonScrollListener
import util.ColorUtils
import app.util.DateUtils
import ui.ViewUtils
import java.text.NumberFormat
import common.AppUtils

class PlanDetailActivity : BaseListActivity() {

    private val db = DataManager.holder.getInstance()

    lateinit var plan: Plan
    val planAdapter = PlanPunchAdapter()
    private val adapter get() = planAdapter

    override fun initData() {
        val id = intent.getStringExtra("entity_id")
        db.planMap[id]?.also { plan = it }

        // If no plan matches the id, the activity finishes and returns before touching the plan;
        // loadData, which BaseActivity still calls, returns too.
        if (!::plan.isInitialized) {
            finish()
            return
        }

        // The adapter is given this plan for drawing its rows.
        adapter.plan = plan

        findViewById<TextView>(R.id.tv_title).text = "${plan.title}的打卡数据"
    }

    override fun initListeners() {
        val listener = CompositeListener(15, this)
        adapter.setOnItemClickListener(listener)

        // Tab 0 turns on compact mode, which loadData reads to pick both the sort key and the day
        // stamp.
        tabView.tabSelectedListener = { tab ->

            adapter.compactMode = tab == 0

            AppUtils.put(tab, "kv_config_plan_tab_view")

            loadData()
        }

        header.setOnClickListener(ClickDispatcher(17, this))

        findViewById<FloatButton>(R.id.float_button).clickListener = {
            ViewUtils.showPunchEditor(this, plan, DateUtils.toDayStamp(DateUtils.now()), null, null)
        }
    }

    lateinit var header: View
    lateinit var headerTabView: View
    lateinit var tabView: TextViewTabView

    override fun initViews() {
        super.initViews()

        header = LayoutInflater.from(this).inflate(R.layout.item_header_plan_detail, null, false)

        headerTabView = LayoutInflater.from(this).inflate(R.layout.item_header_tabview, null, false)
        tabView = headerTabView.findViewById(R.id.tab_view)
        tabView.tabList = arrayListOf("打卡周期", "打卡时间点")
        // Posted so it runs after buildTabs below; calling the listener directly applies the saved
        // tab's mode and triggers the first load with it.
        ColorUtils.postDelayed(100L) {
            tabView.selectTab(AppUtils.get(0, "kv_config_plan_tab_view"))
            tabView.tabSelectedListener?.invoke(tabView.currentIndex)
        }
        tabView.setAnimation(true)
        tabView.buildTabs()

        // Headers appear in the order they are added: the summary first, then the tab bar.
        adapter.addHeaderView(header)
        adapter.addHeaderView(headerTabView)

        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false))

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setEnabled(false)

        findViewById<TextView>(R.id.tv_empty_title).text = "还没有打卡数据"
        findViewById<TextView>(R.id.tv_empty_desc).text = "前往时间线-轴视图进行打卡"

        ViewUtils.setGone(findViewById<FloatButton>(R.id.float_button), false)

        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(
            FloatButtonScrollListener(findViewById(R.id.float_button))
        )
    }

    override fun getTabs(): ArrayList<AdapterListener> = arrayListOf(
        AdapterListener(R.mipmap.linear_edit, 0, PlanDetailFinisher(this) as () -> Unit)
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) = when (event.type) {
        0 -> when (event.flags) {
            in intArrayOf(1024) -> loadData()
            else -> Unit
        }
        else -> Unit
    }

    override fun allowsBack() = true

    /**
     * The day stamp from which the day count is measured; it is -1 when the repeat rule has no
     * start date and there are no records.
     */
    private var startDate = 0

    /**
     * Percent format with up to two decimals, so 0.1234 shows as 12.34%.
     */
    private val percentFormat = NumberFormat.getPercentInstance().apply {
        maximumFractionDigits = 2
    }

    override fun loadData() {
        // initData may have finished the activity without a plan, and then nothing is loaded.
        if (!::plan.isInitialized) return
        launch {
            var startStamp = IntArray(1)
            // 第一条打卡记录所在的日期
            val dateArray = IntArray(1)
            // -1 marks that no record has been seen yet, and it stays -1 for a plan with no
            // punches.
            dateArray[0] = -1

            val items = mutableListOf<MultiItemEntity>()

            withContext(Dispatchers.IO) {
                // Compact mode sorts newest first by punch stamp, otherwise by punch time; both
                // give day stamps that only decrease, so records of one day stay together.
                db.punchRecords.sortedByDescending { if (adapter.compactMode) it.punchStamp.toLong() else it.punchTime }
                    .filter { it.planId == plan.localId }.forEach {

                        val stamp = if (adapter.compactMode) it.punchStamp else DateUtils.toDayStamp(it.punchTime)

                        if (dateArray[0] == -1) dateArray[0] = stamp
                        // A DayItem header is inserted each time the day stamp changes, e.g.
                        // stamps 5, 5, 4 yield header 5, two records, then header 4 and one
                        // record.
                        if (startStamp[0] != stamp) {
                            startStamp[0] = stamp
                            items.add(DayItem(1, stamp))
                        }

                        items.add(it)

                    }
            }


            // A non-zero start date in the repeat rule wins; otherwise the first record's day in
            // the sorted order is used, which is -1 when there are no records.
            startDate = if ((AppUtils.getRepeatRule(plan)?.startDate ?: 0) == 0) dateArray[0] else AppUtils.getRepeatRule(plan)?.startDate ?: 0

            // 取最新的计划数据
            db.planMap[plan.localId]?.also { plan = it }

            header.findViewById<TextView>(R.id.tv_punch_count).apply {
                text = NumberFormatter.format(PlanUtils.getDisplayPunchedCount(plan))
            }

            header.findViewById<TextView>(R.id.tv_punch_unit).apply {
                text = plan.unit
            }

            header.findViewById<TextView>(R.id.tv_punch_size).apply {
                text = plan.punchedSize.toString() + "次"
            }


            header.findViewById<TextView>(R.id.tv_total_count).apply {
                text = PlanUtils.formatTotal(plan)
            }


            header.findViewById<TextView>(R.id.tv_day_count).apply {
                // Days are counted inclusively: a start of 100 and a today of 104 give 5天. A start
                // of -1 gives 0, and a start after today is clamped to 0.
                text = (if (startDate == -1) 0 else Math.max(0, DateUtils.toDayStamp(DateUtils.now()) - startDate + 1)).toString() + "天"
            }

            val progressCircle = header.findViewById<ProgressCircle>(R.id.progress_circle)
            val ivBg = header.findViewById<ImageView>(R.id.iv_bg)

            val tvPercent = header.findViewById<TextView>(R.id.tv_percent)
            header.findViewById<View>(R.id.view_shadow)

            val color = ColorUtils.parseColor(plan.colorArgb)
            ColorUtils.tint(color, ivBg.background)

            header.findViewById<TextView>(R.id.tv_cycle_hint).apply {
                text = AppUtils.getRepeatRule(plan)?.let { AppUtils.describeCycle(it) } ?: ""
            }

            findViewById<FloatButton>(R.id.float_button).apply {
                backgroundTintList = ColorStateList.valueOf(color)
            }

            // The ring track uses the plan colour at 40% alpha, and the progress arc uses the full
            // colour.
            progressCircle.backgroundPaint.color = ColorUtils.withAlpha(0.4f, color)
            progressCircle.progressPaint.color = color
            progressCircle.present = (plan.punchedCount / plan.total).toFloat()

            tvPercent.text = percentFormat.format(progressCircle.present)

            adapter.setNewData(items)
            // The empty hint is hidden whenever the list holds at least one record or header.
            ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_empty), !adapter.data.isEmpty())
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
