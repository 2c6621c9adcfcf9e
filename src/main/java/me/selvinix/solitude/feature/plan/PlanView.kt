package me.selvinix.solitude.feature.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import core.BaseActivity
import core.ClickListener
import ext.computeSort
import ext.setGone
import helper.setMenuItems
import kotlinx.android.synthetic.main.activity_list2.view.*
import app.log.DragSortCallback
import app.log.Logger2
import app.manager.DataManager
import app.manager.UserManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.PlanDBHelper
import app.model.Plan
import plan.ui.DragStartCallback
import plan.ui.PlanAdapter
import popup.dialog
import ui.AdapterListener
import util.currentTime
import util.resInteger
import util.statusBarHeight
import util.toMillis
import app.dialog.VipTipBinder

class PlanView : ConstraintLayout {

    /**
     * The cast requires this view to be created from a BaseActivity context and throws otherwise.
     */
    val context_ = context as BaseActivity
    val adapter = PlanAdapter()
    val dataManager = DataManager.SharedInstance

    /**
     * After a drag, only the moved plan gets a new sort value and is saved; the index check skips
     * positions outside the current list.
     */
    val touchHelper =
        ItemTouchHelper(DragSortCallback<Plan>(adapter, dispatch = { fromPosition ->
            if (adapter.data.size > fromPosition && fromPosition >= 0) {
                val moveItem = adapter.data[fromPosition]
                moveItem.sort = (fromPosition).computeSort(adapter.data)
                Logger2.d("plan drag 2 : ${moveItem.sort}")

                PlanDBHelper.save(moveItem)
            }
        }))

    fun refreshList() {
        val list = dataManager.plans
            .filter {
                !intArrayOf(1).contains(it.status)
            }
            .toMutableList()

        adapter.setList(list)

        Logger2.d("loadData:" + dataManager.plans.size)

        // The empty view is shown only when no plan passes the filter.
        ll_empty.setGone(adapter.data.isNotEmpty())
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        LayoutInflater.from(context_)
            .inflate(R.layout.activity_list2, this, true)
        status_bar.layoutParams.height = context_.statusBarHeight()
        tv_title.text = "计划"
        // Pull-to-refresh is turned off here, so the list updates only through refreshList.
        swipe_refresh_layout.isEnabled = false
        tv_empty_title.text = "还没有添加计划"
        tv_empty_desc.text = """点击右上角的+号按钮添加一个计划
            |添加计划之后可去往时间线-轴界面打卡""".trimMargin()
        tv_empty_btn.setGone(false)
        tv_empty_btn.text = "添加计划"
        tv_empty_btn.setOnClickListener(ClickListener(16, this))

        val height = LayoutInflater.from(context_).inflate(
            R.layout.item_space_100dp,
            null,
            false
        )
        adapter.addFooterView(height)

        recycler_view.adapter = this@PlanView.adapter
        touchHelper.attachToRecyclerView(recycler_view)

        ll_toolbar.setMenuItems(
            arrayListOf(
                AdapterListener(R.mipmap.linear_direct, 0,
                    listener = {
                        PlanArchivedActivity.start(context_)
                    },
                ),

                AdapterListener(R.mipmap.linear_add, 0, listener = {
                    val userInfo = UserManager.SharedInstance.currentUser
                    val isVip = userInfo != null && (userInfo.vipType == 4 || userInfo.vipEndTime.toMillis() > currentTime())
                    if (!isVip && dataManager.plans.size >= resInteger(R.integer.plan_vip_max_count)) {
                        context_.dialog {
                            content(R.layout.dialog_vip_intro, VipTipBinder(11, context_))
                        }.show()
                    } else {
                        PlanEditActivity.start(context_, null)
                    }
                }),
            )
        )

        refreshList()

        adapter.dragStarter = DragStartCallback(this)
        // Any item change in the adapter reloads the whole list from dataManager.
        adapter.onItemsChanged = {
            refreshList()
        }
    }

    companion object
}
