/*
 * Builds the plan tab as a self-inflating view: a list of plans that aren't status 1, an
 * empty-state block and a toolbar. Its properties run before the constructor body, so the adapter
 * and touchHelper exist when the body attaches them to the RecyclerView. Dragging a row stores a
 * new sort value for the moved plan through PlanDBHelper. The add tab either opens the plan editor
 * or, for a non-VIP user at the plan limit, shows a VIP dialog. The hosting context has to be a
 * BaseActivity, because the first property casts it.
 */
package me.selvinix.solitude.feature.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.BaseActivity
import app.ui.ClickListener
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.DispatchListener
import app.event2.AdapterListener
import app.util.DeviceMetrics
import common.AppUtils
import ui.ViewUtils
import util.ColorUtils
import vip.VipChecker
import app.log.DragSortCallback
import app.log.Logger2
import app.util.DateUtils
import app.manager.DataManager
import app.manager.UserManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.PlanDBHelper
import app.model.Plan
import plan.ui.DragStartCallback
import plan.ui.PlanAdapter
import app.dialog.VipTipBinder
import app.dialog.BackgroundAlphaReset
import app.dialog.ConfigDismissSetter
import app.dialog2.DialogBuilder

class PlanView : ConstraintLayout {

    /**
     * The cast runs during construction, so inflating this view under any other context throws.
     */
    val context_ = context as BaseActivity
    val activity: BaseActivity get() = context_
    val adapter = PlanAdapter()
    val dataManager: DataManager = DataManager.holder.getInstance()

    val touchHelper =
        ItemTouchHelper(DragSortCallback(adapter) { fromPosition ->
            if (adapter.data.size > fromPosition && fromPosition >= 0) {
                val moveItem = adapter.data[fromPosition]
                // The new sort value comes from the moved item's position and the current adapter
                // data, so it relies on the adapter already holding the reordered list.
                moveItem.sort = ViewUtils.computeSort(fromPosition, adapter.data)
                Logger2.log("plan drag 2 : ${moveItem.sort}")

                PlanDBHelper.save(moveItem)
            }
        })

    fun refreshList() {
        val list = dataManager.plans
            .filter {
                // Leaves out plans whose status is 1. The archive tab opens those on a separate
                // screen.
                !intArrayOf(1).contains(it.status)
            }
            .toMutableList()

        adapter.setList(list)

        Logger2.log("loadData:" + dataManager.plans.size)

        // The empty-state block is hidden whenever at least one plan is shown.
        ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_empty), adapter.data.isNotEmpty())
    }

    constructor(context: Context) : this(context, null)
    /**
     * Secondary constructors delegate here, so every instance inflates the layout and wires the
     * list in the same order.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        LayoutInflater.from(context_)
            .inflate(R.layout.activity_list2, this, true)
        findViewById<View>(R.id.status_bar).layoutParams.height = DeviceMetrics.getStatusBarHeight(context_)
        findViewById<TextView>(R.id.tv_title).text = "计划"
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = false
        findViewById<TextView>(R.id.tv_empty_title).text = "还没有添加计划"
        findViewById<TextView>(R.id.tv_empty_desc).text = """点击右上角的+号按钮添加一个计划
            |添加计划之后可去往时间线-轴界面打卡""".trimMargin()
        val tvEmptyBtn = findViewById<TextView>(R.id.tv_empty_btn)
        ViewUtils.setGone(tvEmptyBtn, false)
        tvEmptyBtn.text = "添加计划"
        tvEmptyBtn.setOnClickListener(ClickListener(16, this))

        val height = LayoutInflater.from(context_).inflate(
            R.layout.item_space_100dp,
            null,
            false
        )
        adapter.addFooterView(height)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = this@PlanView.adapter
        touchHelper.attachToRecyclerView(recyclerView)

        AppUtils.setTabs(findViewById<LinearLayout>(R.id.ll_toolbar),
            arrayListOf(
                AdapterListener(R.mipmap.linear_direct, 0
                ) {
                        PlanArchivedActivity.start(context_)
                },

                AdapterListener(R.mipmap.linear_add, 0) {
                    val userInfo = UserManager.chartManager.getInstance().currentUser
                    // Counts as VIP when vipType is 4 or vipEndTime is still ahead of now. A null
                    // user is never VIP.
                    val isVip = userInfo != null && (userInfo.vipType == 4 || DateUtils.toMillis(userInfo.vipEndTime) > DateUtils.now())
                    // The limit is checked against every plan in dataManager, including the
                    // status-1 plans the list hides. A non-VIP user who already has that many
                    // plans gets the dialog instead of the editor.
                    if (!isVip && dataManager.plans.size >= ColorUtils.getInteger(R.integer.plan_vip_max_count)) {
                        DialogBuilder(context_).apply {
                            config(ConfigDismissSetter(null))
                            background(BackgroundAlphaReset.INSTANCE)
                            covert(R.layout.dialog_vip_intro, VipTipBinder(11, context_))
                        }.show()
                    } else {
                        // Passing null opens the editor for a new plan.
                        PlanEditActivity.start(context_, null)
                    }
                },
            )
        )

        // Fills the list once at construction. Later changes show only when refreshList is called
        // again.
        refreshList()

        // Set after the first fill and after touchHelper is attached to the RecyclerView, so the
        // adapter's drag start reaches this view.
        adapter.dragStarter = DragStartCallback(this)
        // Tapping a plan opens its detail screen.
        adapter.setOnItemClickListener(DispatchListener(12, this))
    }

    companion object
}
