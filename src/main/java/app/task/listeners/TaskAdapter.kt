/*
 * Binds Task items to item_task rows in a draggable list and starts or stops timing for a task
 * from its row. convert fills each row from the task and the adapter's shared fields (displayMode,
 * selectedId, selectedDate, cardColor): title, remark, type badge, timing toggle, repeat text and
 * status styling. When those fields change, rows must be rebound, for example through refreshItem,
 * before they show the change. Click handlers receive the adapter, the item and a shared timing
 * flag. saveTimingEvent starts timing through TimingManager, and its callback links the saved
 * event to the task, or to a per-date copy of a repeating task, then fires onEventSaved.
 */
package app.task.listeners

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.BaseActivity
import com.chad.library.adapter.base.module.DraggableModule
import me.selvinix.solitude.feature.task.TaskEditActivity
import app.click2.DialogClickListener
import app.dialog.ItemClickHandler
import app.event.ToolbarClickListener
import app.event2.TaskUtilsKt.getColorLabel
import app.event2.TaskUtilsKt.getTextColor
import app.date.DateFormatter
import app.log.Logger2
import app.longpress.LongClickHandler
import app.manager.DataManager
import app.manager.TimingManager
import app.model.Event
import app.model.EventLocationInfo
import app.model.RepeatRule
import app.model.Task
import app.model.TaskAttributes
import collections.ArrayUtils
import app.util.DateUtils
import ui.ViewUtils
import util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.data.db.TaskDBHelper
import common.AppUtils

class TaskAdapter @JvmOverloads constructor(
    val context_: BaseActivity
) : BaseQuickAdapter<Task, BaseViewHolder>(R.layout.item_task), DraggableModule {
    /**
     * Singleton fetched once in init; its current event and isTiming2 decide which row shows a
     * stop icon.
     */
    val timingManager: TimingManager
    /**
     * Supplies eventTypeMap, which resolves a task's type key to the type shown in the badge and
     * used for the event remark.
     */
    val typeStore: DataManager
    /**
     * Read on every bind: 0 clears the checkbox margin and prefixes dates to repeat text, and 1
     * shows the full remark and keeps the checkbox for repeating tasks.
     */
    var displayMode = 0

    @JvmField
    var selectedDate = 0
    @JvmField
    var onTaskClick: ((Task?) -> Unit)? = null
    @JvmField
    var onEventSaved: ((Event?) -> Unit)? = null
    /**
     * Only the row whose localId equals this shows view_selected.
     */
    var selectedId: String? = null
    /**
     * Tint for every row background, white until changed.
     */
    var cardColor: Int

    init {
        cardColor = ContextCompat.getColor(context_, R.color.white)
        timingManager = TimingManager.getInstance()
        typeStore = DataManager.holder.getInstance()
    }

    /**
     * Rows come from recycled holders, so each view's visibility and text is set explicitly on
     * every branch and does not rely on what the holder last showed.
     */
    override fun convert(holder: BaseViewHolder, item: Task) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_remark, item.remark)
            .setGone(R.id.tv_remark, item.remark.isNullOrEmpty())
            .setGone(R.id.view_selected, item.localId != selectedId)

        // 找到控件
        val checkbox: ImageView = holder.getView(R.id.checkbox)
        val ivRepeat: ImageView = holder.getView(R.id.iv_repeat)
        val tvRepeat: TextView = holder.getView(R.id.tv_repeat)

        val tvRemark: TextView = holder.getView(R.id.tv_remark)
        val ivSwitch: ImageView = holder.getView(R.id.iv_switch)
        val llType: View = holder.getView(R.id.ll_type)
        val tvType: TextView = holder.getView(R.id.tv_type)
        val tvDuration: TextView = holder.getView(R.id.tv_duration)

        // 1️⃣ 根据 displayMode 调整左边距
        if (displayMode == 0) {
            val params = checkbox.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0
            checkbox.layoutParams = params
        }

        // A null result means the task has no type, which hides the badge and the timing toggle.
        val attributes = ArrayUtils.buildAttributes(item)
        // A mutable box rather than a plain Boolean, so the same flag object reaches the
        // DialogClickListener created below.
        val isTiming = Ref.BooleanRef()
        if (attributes == null) {
            ViewUtils.setGone(ivSwitch, true)
            ViewUtils.setGone(tvType, true)
            // An untyped task still shows the type row, with only its duration, if it has events.
            if (item.eventList.isNullOrEmpty()) {
                ViewUtils.setGone(llType, true)
            } else {
                ViewUtils.setGone(tvType, true)
                ViewUtils.setGone(llType, false)
                tvDuration.text = DateUtils.formatDuration(item.duration, false)
            }
        } else {
            ViewUtils.setGone(llType, false)
            ViewUtils.setGone(tvType, false)
            ViewUtils.setGone(ivSwitch, false)
            Logger2.log("timingManager.getTiming().location：${timingManager.currentEvent.location}\t${timingManager.isTiming2}")
            // The task counts as timing only if the current event's location text contains this
            // task's localId and isTiming2 is true; saveTimingEvent writes that localId into the
            // location JSON.
            isTiming.element =
                timingManager.currentEvent.location?.contains(item.localId) == true && timingManager.isTiming2
            // The type may be missing from the map; its text colour then falls back to white.
            val type = typeStore.eventTypeMap[attributes.t]
            val r = getColorLabel(type)
            val colorRes = r.first
            val label = r.second
            tvType.text = label
            ColorUtils.tint(colorRes, tvType.background)
            tvType.setTextColor(if (type != null) getTextColor(type) else Color.WHITE)
            // The base tint may be overridden by applyStatusStyle below for completed or given-up
            // tasks.
            ColorUtils.tint(ColorUtils.getColor(context_, R.color.base_color), tvDuration.background)
            // 3️⃣ 更新按钮图标颜色
            val iconTintColor = if (isTiming.element) {
                ivSwitch.setImageResource(R.mipmap.ic_stop2)
                ColorUtils.getColor(R.color.red_ff6868)
            } else {
                ivSwitch.setImageResource(R.mipmap.ic_start2)
                ColorUtils.getColor(R.color.green_45B97C)
            }
            ColorUtils.tint(iconTintColor, ivSwitch.drawable)
            // The duration label is hidden when duration is zero, yet its text is still set so
            // a later state change finds it current.
            ViewUtils.setGone(tvDuration, item.duration == 0L)
            tvDuration.text = DateUtils.formatDuration(item.duration, false)
        }
        // Remarks are capped at two lines except in display mode 1.
        tvRemark.maxLines = if (displayMode == 1) Int.MAX_VALUE else 2

        // 背景颜色
        holder.itemView.background.setTint(cardColor)

        // 任务重复和重复规则相关
        ViewUtils.setGone(tvRepeat, false)
        // Repeating task: mode 0 shows the cycle description, a space and the cycle text, and
        // other modes show the cycle text alone.
        if (item.hasCycle()) {
            tvRepeat.text = if (displayMode == 0) {
                AppUtils.describeCycle(item.cycle) + " " + ArrayUtils.cycleText(item)
            } else {
                ArrayUtils.cycleText(item)
            }
        } else {
            // 没有重复，但有开始日期
            val cycle = item.cycle
            // A missing or zero start date hides the repeat label; a positive one shows the cycle
            // text, prefixed in mode 0 with the short-formatted start date.
            if ((cycle?.startDate ?: 0) > 0) {
                var text = ArrayUtils.cycleText(item)
                if (displayMode == 0) {
                    text = DateUtils.formatCalendar(
                        DateUtils.toCalendar(DateUtils.toMillis(cycle!!.startDate)), DateFormatter.INSTANCE.shortDate()
                    ) + " " + text
                }
                tvRepeat.text = text
            } else {
                ViewUtils.setGone(tvRepeat, true)
            }
        }

        // The shared timing flag, the adapter, the item and its attributes go to the toggle's
        // handler.
        ivSwitch.setOnClickListener(
            DialogClickListener(
                isTiming,
                this,
                item,
                attributes,
                3
            )
        )
        holder.itemView.setOnLongClickListener(
            LongClickHandler(
                3,
                this,
                holder
            )
        )
        // 根据是否重复任务设置 checkbox，重复图标随 checkbox 显示状态变化
        // a repeating task is not checked off in the list; it shows the repeat icon instead
        val checkable: Boolean = item.hasCycle() && displayMode != 1
        // The checkbox is hidden for a repeating task unless displayMode is 1.
        ViewUtils.setGone(checkbox, checkable)
        // Must run after the line above, because the repeat icon's visibility is read back from
        // the checkbox.
        ViewUtils.setGone(ivRepeat, ViewUtils.isVisible(checkbox))
        // Runs after the badge and duration tints so status colours replace them.
        applyStatusStyle(checkbox, tvType, tvDuration, tvRepeat, holder, item, this)

        checkbox.setOnClickListener(
            ItemClickHandler(
                checkbox,
                tvType,
                tvDuration,
                tvRepeat,
                holder,
                item,
                this
            )
        )
        ivRepeat.setOnClickListener(ToolbarClickListener(1))
        // Without a task click handler, the task opens in the editor.
        holder.itemView.setOnClickListener { onTaskClick?.invoke(item) ?: TaskEditActivity.Launcher.startWithEntity(context_, item) }
    }

    /**
     * Rebinds one row through convert, for example after selectedId or the timing state changes.
     */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    companion object {
        @JvmStatic
        fun saveTimingEvent(attributes: TaskAttributes?, item: Task, adapter: TaskAdapter) {
            // Without attributes there is no type to time, so nothing starts.
            if (attributes == null) {
                return
            }
            val eventRemark = StringBuilder()
            // The remark gets the title only when it differs from the type's title, and then the
            // task remark on a new line. Example: title "Read", type title "Study", remark "ch.3"
            // gives "Read\nch.3", while title "Study" gives "ch.3".
            if (item.title != adapter.typeStore.eventTypeMap[attributes.t]?.title) {
                eventRemark.append(item.title)
            }
            if (item.remark != null && !item.remark!!.isEmpty()) {
                if (!eventRemark.isEmpty()) {
                    eventRemark.append("\n")
                }
                eventRemark.append(item.remark)
            }
            // The first two arguments are passed only when no event is currently timing, and null
            // otherwise.
            val isStart = !TimingManager.getInstance().currentEvent.isTiming()
            TimingManager.getInstance().startTiming(
                if (isStart) attributes.tag else null,
                if (isStart) eventRemark.toString() else null,
                attributes.t,
                attributes.tag,
                eventRemark.toString(),
                null,
            ) { preEvent: Event, event: Event? ->
                val realEvent: Event = event ?: preEvent
                // Location info from the saved event is reused, or a fresh one is created,
                // before its taskId is overwritten.
                val location = realEvent.eventPublic1 ?: EventLocationInfo()
                // A non-repeating task is linked directly by its own localId.
                if (!item.hasCycle()) {
                    location.taskId = item.localId
                    realEvent.location = Gson().toJson(location)
                    Logger2.log("event.location 2：${realEvent.location}")
                    EventDBHelper.save(realEvent)
                } else {
                    // A repeating task is linked to its record for the selected date, or for today
                    // when selectedDate is 0.
                    var date: Int = adapter.selectedDate
                    if (date == 0) date = DateUtils.toDayStamp(DateUtils.now())
                    val target = ArrayUtils.findRecord(item, date)
                    // With no record for that date, a clone gets a new id, a type-0 repeat rule
                    // starting on that date and the original task as parent. The event is then
                    // linked to the clone, and both are saved.
                    if (null == target) {
                        val task: Task = item.clone()
                        task.localId = AppUtils.newLocalId()
                        task.repeatRule = Gson().toJson(RepeatRule().apply {
                            type = 0
                            startDate = date
                        })
                        task.localParentId = item.localId
                        location.taskId = task.localId
                        realEvent.location = Gson().toJson(location)
                        Logger2.log("event.location 1：" + realEvent.location + "\t" + task.localId)
                        EventDBHelper.save(realEvent, false)
                        TaskDBHelper.save(task)
                    } else {
                        // An existing record for the date takes the event.
                        location.taskId = target.localId
                        realEvent.location = Gson().toJson(location)
                        EventDBHelper.save(realEvent, true)
                    }
                }
                // Listeners always receive null, not the saved event.
                adapter.onEventSaved?.invoke(null)
            }
        }

        // 根据任务状态设置勾选图标和文字颜色
        @JvmStatic
        fun applyStatusStyle(
            imageView: ImageView, tvType: TextView,
            tvDuration: TextView, tvRepeat: TextView,
            holder: BaseViewHolder, item: Task, adapter: TaskAdapter
        ) {
            // Status 0 shows the empty box, 1 the checked box and any other value the give-up
            // icon.
            when (item.status) {
                0 -> imageView.setImageResource(R.drawable.ic_task_unselected2)
                1 -> imageView.setImageResource(R.drawable.ic_task_selected)
                else -> imageView.setImageResource(R.drawable.ic_bold_giveup)
            }
            if (item.status == 0) {
                // Importance maps 0 to red, 1 to orange and 2 to blue, and any other value to
                // green.
                val importanceColor = when (item.importance) {
                    0 -> R.color.red_fd5041
                    1 -> R.color.orange_FEAD38
                    2 -> R.color.blue_42A8EC
                    else -> R.color.green_45B97C
                }.let { ColorUtils.getColor(it) }

                ColorUtils.tint(importanceColor, imageView.drawable)
            } else {
                // Here status is never 0, so 1 takes the checked colour and other values the
                // give-up colour.
                val colorRes = ContextCompat.getColor(
                    imageView.context,
                    when (item.status) {
                        0 -> R.color.black
                        1 -> R.color.task_checked
                        else -> R.color.task_giveup
                    }
                )

                ColorUtils.tint(colorRes, imageView.drawable)
            }
            // 已完成或已放弃：文字使用对应状态颜色
            if (item.isComplete || item.isGiveUp) {
                // A task that is both complete and given up takes the completed colour, since
                // isComplete is tested first.
                val color = if (item.isComplete) {
                    ColorUtils.getColor(adapter.context_, R.color.task_checked)
                } else {
                    ColorUtils.getColor(adapter.context_, R.color.task_giveup)
                }

                holder.setTextColor(R.id.tv_title, color)
                    .setTextColor(R.id.tv_remark, color)

                // 背景颜色也一同变化
                ColorUtils.tint(color, tvType.background)
                ColorUtils.tint(color, tvDuration.background)
                tvRepeat.background.setTint(color)
            } else {
                // Resets title, remark and repeat background, because a recycled holder may still
                // carry completed or given-up colours.
                holder.setTextColor(
                    R.id.tv_title,
                    ColorUtils.getColor(adapter.context_, R.color.black)
                ).setTextColor(
                    R.id.tv_remark,
                    ColorUtils.getColor(adapter.context_, R.color.black_t8)
                )
                //重复也需要变化
                tvRepeat.background.setTint(ContextCompat.getColor(adapter.context_, R.color.base_color_td))
            }
        }
    }
}
