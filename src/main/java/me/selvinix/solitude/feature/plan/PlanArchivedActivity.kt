/*
 * Shows the plans whose status is 1 as a drag-sortable list, reading them from the shared data
 * manager into a PlanAdapter. Dragging goes through the ItemTouchHelper, whose callback turns the
 * dropped position into a new sort value and saves that plan. Bus events of type 0 with flag 512
 * or 1024 reload the list.
 */
package me.selvinix.solitude.feature.plan

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.base.BaseListActivity
import app.manager.DataManager
import app.event4.BusEvent
import app.log.DragSortCallback
import app.log.Logger2
import app.util2.ViewEventDispatcher
import android.content.Context
import android.content.Intent
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.PlanDBHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import plan.ui.PlanAdapter
import ui.ViewUtils

class PlanArchivedActivity : BaseListActivity() {

    private val db = DataManager.holder.getInstance()

    val adapter = PlanAdapter()

    override fun initListeners() {
        adapter.dragStarter = { holder ->
            touchHelper.startDrag(holder)
        }
        adapter.setOnItemClickListener(ViewEventDispatcher(16, this))
    }

    override fun loadData() {
        // 只保留状态为 1 的计划
        val items = db.plans.filter {
            // Only status 1 passes; another status is kept only if it is added to this array.
            intArrayOf(1).contains(it.status)
        }.toMutableList()

        adapter.setNewData(items)
        // The empty hint is hidden as soon as the adapter holds at least one plan.
        ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_empty), !adapter.data.isEmpty())
    }

    override fun initViews() {
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false))

        findViewById<TextView>(R.id.tv_title).text = "计划归档"
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = false

        findViewById<TextView>(R.id.tv_empty_title).text = "计划归档是空的"
        findViewById<TextView>(R.id.tv_empty_desc).text = "去某个计划编辑页\n点击右上角的归档按钮\n会将所有归档的计划收集到这里~\n注：已归档的计划将不会出现在计划列表中\n但也不会影响已存在的数据"

        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.adapter = adapter
        }

        touchHelper.attachToRecyclerView(findViewById(R.id.recycler_view))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) = when (event.type) {
        // Only type 0 events carrying flag 512 or 1024 rebuild the list; every other event is
        // ignored.
        0 -> when (event.flags) {
            in intArrayOf(512, 1024) -> loadData()
            else -> Unit
        }
        else -> Unit
    }

    override fun allowsBack() = true

    /**
     * Property initialisers run in declaration order, so adapter already exists when this callback
     * is built; moving this above adapter would hand the callback an uninitialised adapter.
     */
    private val touchHelper = ItemTouchHelper(DragSortCallback(adapter) { startPos ->
        if (adapter.data.size > startPos) {
            val endPos = ViewUtils.computeSort(startPos, adapter.data)

            val obj = adapter.data[startPos]
            obj.sort = endPos
            Logger2.log("plan drag 2 : ${obj.sort}")
            PlanDBHelper.save(obj)
        }
    })

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PlanArchivedActivity::class.java))
        }
    }
}
