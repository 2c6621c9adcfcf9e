/*
 * Shows the archived projects from the shared DataManager as a list grouped by day, with a header
 * tab that filters to all, completed or given-up items. loadData filters and groups on the IO
 * dispatcher, then hands the flat list to TaskArchivedAdapter on the main thread. The list mixes
 * DateHeaderItem rows with the Task rows that follow them. Tab changes and matching bus events
 * both rerun loadData. TaskOptionMenuAction turns a menu index into a change to one task: revert,
 * retime, edit or delete.
 */
package me.selvinix.solitude.feature.task

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseListActivity
import app.callbacks.CompositeListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.date.DateFormatter
import app.dialog.BottomDialogPlainConfig
import app.dialog.DateTimePickerDialog
import app.event4.BusEvent
import ui.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manager.DataManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.TaskDBHelper
import me.selvinix.solitude.widget.TextViewTabView
import app.model.Task
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog2.DialogBuilder
import util.ColorUtils
import app.util.DateUtils
import collections.ArrayUtils

class TaskArchivedActivity : BaseListActivity() {
    /**
     * Shared instance whose projects list is the only data source that loadData reads.
     */
    private val taskStore: DataManager = DataManager.holder.getInstance()

    /**
     * Created lazily, so initViews and bindListeners both get the same adapter.
     */
    val adapter: TaskArchivedAdapter by lazy { TaskArchivedAdapter(this) }
    val archivedAdapter: TaskArchivedAdapter get() = adapter

    /**
     * Assigned in initViews from the inflated header. bindListeners and loadData read it, so they
     * must not run before initViews.
     */
    lateinit var tabView: TextViewTabView

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tv_title).text = "待办项归档"
        findViewById<TextView>(R.id.tv_empty_title).text = "待办项归档是空的"
        findViewById<TextView>(R.id.tv_empty_desc).text = "去勾选完成一个待办项\n将自动归档到这里~"

        // The header and footer take adapter positions, which is why convert subtracts the header
        // count before comparing row indexes.
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false))
        val headerView = LayoutInflater.from(this).inflate(R.layout.item_header_tabview, null, false)
        adapter.addHeaderView(headerView)
        tabView = headerView.findViewById(R.id.tab_view)

        // The three tab labels map to currentIndex 0, 1 and 2. The color maps below are keyed by
        // the same indexes, and loadData's filter branches on them.
        tabView.tabList = listOf("全部", "完成", "放弃")
        tabView.selectedColorMap = hashMapOf(
                0 to ContextCompat.getColor(this, R.color.black),
                1 to ContextCompat.getColor(this, R.color.green_45B97C),
                2 to ContextCompat.getColor(this, R.color.red_fd5041))
        tabView.unselectedColorMap = hashMapOf(
                0 to ContextCompat.getColor(this, R.color.black_t5),
                1 to ContextCompat.getColor(this, R.color.green_45B97C_t4),
                2 to ContextCompat.getColor(this, R.color.red_fd5041_t4))
        tabView.setAnimation(true)
        tabView.buildTabs()

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun bindListeners() {
        // Every tab selection rebuilds the whole list.
        tabView.tabSelectedListener = { loadData() }
        adapter.setOnItemClickListener(CompositeListener(16, this))
    }

    /**
     * Runs on the main thread, so the reload starts from the UI thread like any other loadData
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        // Only type 0 events whose flags include 32 (tasks) trigger a reload.
        if (event.type == 0 && ArrayUtils.containsFlags(intArrayOf(32), event.flags)) {
            loadData()
        }
    }

    override fun loadData() {
        // launch is called on the activity itself, so BaseListActivity is taken to supply the
        // coroutine scope.
        launch {
            val tempData: MutableList<MultiItemEntity> = withContext(Dispatchers.IO) {

                // 获取已归档的项目
                val archivedProjects = taskStore.projects.filter { project ->
                    when (tabView.currentIndex) {
                        // Tab 0 keeps every archived project. Tab 1 keeps those that are also
                        // complete, and any other index keeps those that are also given up.
                        0 -> project.isArchived
                        1 -> project.isArchived && project.isComplete
                        else -> project.isArchived && project.isGiveUp
                    }
                }

                // Projects whose overTime falls on the same day share a key. groupBy keeps keys in
                // first-seen order, so days follow the order of taskStore.projects and are not
                // sorted by date.
                val groupedProjects = archivedProjects.groupBy { DateUtils.toDayStamp(it.overTime) }
                var result = mutableListOf<MultiItemEntity>()
                // Each day contributes one DateHeaderItem followed by its projects. Because the
                // comparator swaps its arguments, a group with overTimes 9:00 and 15:00 is listed
                // 15:00 first, i.e. latest first.
                groupedProjects.forEach { (day, projects) ->
                    // 添加日期标题
                    result.add(DateHeaderItem(DateUtils.toMillis(day)))
                    // 添加该日期下的所有任务
                    projects.sortedWith { b, a -> compareValues(a.overTime, b.overTime) }.forEach { project ->
                        result.add(project)
                    }
                }
                result
            }

            // Replaces the adapter data in one step rather than appending.
            adapter.setNewInstance(tempData)
            // hide the empty hint when there are archived items
            ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_empty), tempData.isNotEmpty())
        }
    }

    /**
     * Its itemType of 0 matches the adapter's type 0, which binds the date layout.
     */
    class DateHeaderItem(val timestamp: Long) : MultiItemEntity {
        override val itemType: Int = 0
    }

    override fun allowsBack() = true

    /**
     * Maps view type 0 to the date row and type 1 to the archived task row. The activity argument
     * is not used in the shown body.
     */
    class TaskArchivedAdapter(context_: TaskArchivedActivity) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
        init {
            addItemType(0, R.layout.item_date_new)
            addItemType(1, R.layout.item_task_archived2)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // With a header present, adapterPosition 1 becomes index 0, the first data row.
            val headerLayoutCount = if (hasHeaderLayout()) 1 else 0
            val index = helper.adapterPosition - headerLayoutCount
            when (item.itemType) {
                0 -> {
                    item as DateHeaderItem
                    // The top connector line is hidden only on the first row of the list.
                    helper.setVisible(R.id.line_top, index != 0)
                            .setText(R.id.tv_year, DateUtils.format(item.timestamp, DateFormatter.INSTANCE.year()))
                            .setText(R.id.tv_date, DateUtils.format(item.timestamp, DateFormatter.INSTANCE.chineseMonthDay()))
                            .setText(R.id.tv_time, DateFormatter.getWeekdayName(DateUtils.toCalendar(item.timestamp)))
                }
                1 -> {
                    // The bottom connector line is hidden only when this task is the last entry in
                    // data.
                    helper.setVisible(R.id.line_bottom, index != data.size - 1)
                    val imgStatus = helper.getView<ImageView>(R.id.iv_status)
                    item as Task
                    helper.setText(R.id.tv_log, item.title)
                            .setGone(R.id.tv_remark, item.remark.isNullOrEmpty())
                            .setText(R.id.tv_remark, item.remark)
                            .setText(R.id.tv_time, DateUtils.format(item.overTime, DateFormatter.INSTANCE.shortTime()))
                            .setText(R.id.tv_duration, DateUtils.formatDuration(item.duration, false))
                            .setGone(R.id.tv_duration, item.duration == 0L)

                    // Any task that is not complete gets the give-up icon and the red tint,
                    // whatever its other flags. The tint is applied to the drawable that was just
                    // set.
                    imgStatus.setImageResource(if (item.isComplete) R.drawable.ic_task_selected else R.drawable.ic_bold_giveup)
                    val drawable = imgStatus.drawable
                    if (item.isComplete) {
                        ColorUtils.tint(ContextCompat.getColor(imgStatus.context, R.color.green_45B97C), drawable)
                    } else {
                        ColorUtils.tint(ContextCompat.getColor(imgStatus.context, R.color.red_ff6868), drawable)
                    }
                }
            }
        }
    }

    /**
     * Runs as a callback with the chosen menu index. Indexes outside 0 to 3 do nothing.
     */
    class TaskOptionMenuAction(val task: Task, val activity: TaskArchivedActivity, val name: String) : (Int) -> Unit {
        override fun invoke(index: Int) {
            // Indexes 0 and 3 write to TaskDBHelper directly. Index 1 leaves the save to
            // OverTimeUpdater once a time is picked, and index 2 hands the task to the edit
            // screen.
            when (index) {
                0 -> {
                    // 回退
                    task.status = 0
                    TaskDBHelper.save(task)
                }
                1 -> {
                    // 设置时间
                    val title = "设置$name" + "时间"
                    val builder = DialogBuilder(activity)
                    builder.config(BottomDialogPlainConfig.instance)
                    // The picker starts at the task's current overTime. The title joins name into
                    // a fixed prefix and suffix.
                    builder.covert(R.layout.dialog_date_time, DateTimePickerDialog(title, task.overTime, true, OverTimeUpdater(task)))
                    builder.show()
                }
                2 -> {
                    // 编辑信息
                    TaskEditActivity.Launcher.startWithEntity(activity, task)
                }
                3 -> {
                    // 彻底删除
                    TaskDBHelper.delete(task)
                }
            }
        }
    }

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    /**
     * Entry point for other screens. It needs only a Context and passes no extras.
     */
    object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskArchivedActivity::class.java))
        }
    }
}
