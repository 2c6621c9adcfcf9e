/*
 * Fills one widget row for either a plan or a task, and the constructor used decides which. The
 * plan constructor sums the current cycle's punches or event durations and turns them into a
 * progress fraction against a target. It then draws a progress bar and a ring as bitmaps. The task
 * constructor styles the row by completion, give-up or importance. It shows a start or stop button
 * depending on whether this task is being timed, and fills in the text. Both attach fill-in
 * intents carrying the item id and widget id, so taps on row parts can be told apart.
 */
package app.widget.plan

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import app.manager.TimingManager
import kotlin.text.contains
import app.log.Logger2
import me.selvinix.solitude.R
import app.model.Event
import app.model.Plan
import app.model.Punch
import app.model.Task
import plan.ui.PlanUtils
import collections.ArrayUtils
import format.NumberFormatter
import util.ColorUtils
import app.util.DateUtils
import app.appwidget.BaseAppWidget

/**
 * Each constructor builds the row by calling the setters inherited from BaseAppWidget on itself,
 * using the layout passed to super.
 */
class WidgetItemView: BaseAppWidget {

    // 计划
    constructor(context: Context, appWidgetId: Int, item: Plan, dayStamp: Int, cycleMap: Map<String, List<Any>>): super(context, appWidgetId , R.layout.item_app_widget_plan)  {
        // Plan row. cycleMap is keyed by plan local id and holds the records of the plan's current
        // cycle. A plan with no entry keeps count and pro at zero, and its punch text stays at the
        // plain label.
        TimingManager.getInstance()

        // 颜色
        val pointColor = ColorUtils.parseColor(item.colorArgb)
        setBackgroundColor(R.id.view_point, pointColor)

        val totalCount = item.total
        val alreadyPunchCount = item.punchedCount
        // per is the punched share of total. It drives the percentage text, the ring's sweep and
        // whether the ring is drawn in the white or the translucent white colour.
        val per = (alreadyPunchCount / totalCount).toDouble()
        setTextViewText(R.id.tv_punch, "打卡")

        var pro = 0f
        var count = 0.0
        val appendPre = "+"

        // 当前周期内的记录
        val eventList = cycleMap[item.localId]
        if (eventList != null) {
            // Plan type 1 sums the punch counts of its Punch records. Other types sum event
            // durations converted to the plan's unit.
            count = when (item.planType) {
                1 -> {
                    Logger2.log("cycleList:${eventList.size}")
                    val list = eventList.map { it as Punch }
                    var punch = 0.0
                    list.forEach {
                        Logger2.log("punchCount:${it.punchCount}")
                        punch += it.punchCount
                    }
                    punch
                }
                else -> {
                    val list = eventList.map { it as Event }
                    var time = 0.0
                    list.forEach {
                        time += when(item.unit) {
                            "小时" -> {
                                // Example: an event lasting 5 400 000 ms adds 1.5 when the unit
                                // is hours.
                                ArrayUtils.durationOf(it) / DateUtils.HOUR_MILLIS.toDouble()
                            }
                            "分钟" -> {
                                ArrayUtils.durationOf(it) / DateUtils.MINUTE_MILLIS.toDouble()
                            }
                            else -> {
                                // Any other unit adds the raw duration from durationOf, with no
                                // conversion.
                                ArrayUtils.durationOf(it).toDouble()
                            }
                        }
                    }
                    time
                }
            }

            // pro is the bar's fill fraction: count divided by the target parsed from punchJson,
            // or 1 when there is no target. Example: count 3 with punchJson "4" gives 0.75. A
            // punchJson that does not parse divides by 1, so pro equals count.
            pro = if (count > 0) {
                if (item.punchJson.isNullOrEmpty()) {
                    1f
                } else {
                    (count / (item.punchJson.toDoubleOrNull()?.toDouble() ?: 1.0)).toFloat()
                }
            } else {
                0f
            }
            // Replaces the punch label with a percentage, and only when the plan has cycle
            // records. Example: per 0.5 shows 50%.
            setText(R.id.tv_punch, "${(100 * per).toInt()}%")
        }


        // Cleared first, because it is only refilled in the total text below. While a target
        // exists and pro is under 1, the total shows count/target with the unit. Otherwise it
        // shows the displayed punched count over the formatted total, and this view gets +count
        // with the unit when count is positive.
        setTextViewText(R.id.tv_punch_count, "")
        // 有目标值且未完成时显示 进度/目标，否则显示累计值
        setText(R.id.tv_total, "${if (!item.punchJson.isNullOrEmpty() && !(pro >= 1)) "${NumberFormatter.format(count)}/${item.punchJson}${item.unit}" else {
            if (count > 0) setText(R.id.tv_punch_count, "$appendPre${NumberFormatter.format(count)}${item.unit}")
            "${NumberFormatter.format(PlanUtils.getDisplayPunchedCount(item))}/${PlanUtils.formatTotal(item)}"
        }}")
        // White once per reaches 1, translucent white otherwise. It is used only as the ring
        // stroke colour.
        val textColor = ColorUtils.getColor(if (per >= 1.0) R.color.r_white else R.color.r_white_t8)
        setTextViewText(R.id.tv_title, item.title)

        // 进度条
        val totalProgress = per.toFloat()
        // The paints are read from WidgetPaints rather than created here, so their colour is set
        // right before each drawing.
        val ringPaint = WidgetPaints.ringPaintStrong
        ringPaint.color = textColor
        val density = context.resources.displayMetrics.density
        // A fixed 600 by 200 pixel canvas that matches barWidth and barHeight below.
        val barBitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)
        val barCanvas = Canvas(barBitmap)
        val barWidth = 600f
        val barHeight = 200f
        val barRect = RectF(0f, 0f, barWidth, barHeight)
        val barPaint = WidgetPaints.barPaint
        barPaint.color = ColorUtils.getColor(R.color.r_black_t3)
        val radius = WidgetPaints.radius
        // The full track is drawn first. The same rounded rectangle is then drawn in the plan
        // colour, clipped to pro times the width. Example: pro 0.75 clips at 450 px, and a pro
        // above 1 clips past the edge and fills the whole bar.
        barCanvas.drawRoundRect(barRect, radius, radius, barPaint)
        barCanvas.save()
        barCanvas.clipRect(0f, 0f, pro * barWidth, barHeight)
        barPaint.color = pointColor
        barCanvas.drawRoundRect(barRect, radius, radius, barPaint)
        // Removes the clip set after save.
        barCanvas.restore()
        setImageViewBitmap(R.id.iv_progress, barBitmap)

        // 圆环进度
        ringPaint.color = textColor
        // An 80 px square. The ring rectangle is inset by half the stroke on each side so the
        // stroke stays inside the bitmap. Example: a stroke of 8 gives a rectangle from 4 to 76.
        val ringBitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)
        val ringCanvas = Canvas(ringBitmap)
        val path = Path()
        val ringRect = RectF()
        val halfStroke = ringPaint.strokeWidth / 2
        val start = 0 + halfStroke
        ringRect.left = start
        ringRect.top = start
        ringRect.right = start + 80 - (halfStroke * 2 + 0)
        ringRect.bottom = ringRect.right
        // A faint full circle is the track. The strong arc starts at the top (-90 degrees) and
        // sweeps 360 times per. Example: per 0.25 sweeps 90 degrees, and a negative per draws the
        // full circle.
        ringCanvas.drawArc(ringRect, 0f, 360f, false, WidgetPaints.ringPaintFaint)
        if (totalProgress < 0f) {
            path.addArc(ringRect, -90f, 360f)
        } else {
            path.addArc(ringRect, -90f, 360 * totalProgress)
        }
        ringCanvas.drawPath(path, ringPaint)
        setImageViewBitmap(R.id.iv_total_progress, ringBitmap)

        // 整个Item的点击
        val intentClickItem = Intent()
        intentClickItem.action = "me_selvinix_solitude_plan_calendar_click_item"
        intentClickItem.putExtra("entity_id", item.localId)
        intentClickItem.putExtra("select_stamp", dayStamp)
        intentClickItem.putExtra("appWidgetId", appWidgetId)
        setOnClickFillInIntent(R.id.fl_root, intentClickItem)

        // 打卡的点击事件
        val intentClickStart = Intent()
        intentClickStart.action = "me_selvinix_solitude_plan_calendar_click_punch"
        intentClickStart.putExtra("entity_id", item.localId)
        intentClickStart.putExtra("select_stamp", dayStamp)
        intentClickStart.putExtra("appWidgetId", appWidgetId)
        setOnClickFillInIntent(R.id.tv_punch, intentClickStart)
    }

    // 任务
    constructor(context: Context, appWidgetId: Int, task: Task, dayStamp: Int, color: Int): super(context, appWidgetId , R.layout.item_app_widget_task) {
        // Task row. The timing manager is kept so the start/stop button can check whether this
        // task is the one being timed.
        val madeState = TimingManager.getInstance()
        // 隐藏空的备注
        if (task.remark.isNullOrEmpty()) {
            hideView(R.id.tv_remark)
        } else {
            setViewVisibility(R.id.tv_remark, View.VISIBLE)
        }

        // Completed is checked before given up. Either state tints all three texts and shows the
        // check box and border at alpha 66. An open task uses alpha 100 and colours the check box
        // by importance.
        if (task.isComplete) {
            setImageViewResource(R.id.check_box, R.drawable.ic_task_selected)
            val checkedColor = ContextCompat.getColor(context, R.color.task_checked)
            setTextColor(R.id.tv_title, checkedColor)
            setTextColor(R.id.tv_date, checkedColor)
            setTextColor(R.id.tv_remark, checkedColor)
            setBackgroundColor(R.id.check_box, ContextCompat.getColor(context, R.color.green_45B97C))
            setViewAlpha(R.id.check_box, 66)
            setBackgroundColor(R.id.iv_border, ContextCompat.getColor(context, R.color.green_45B97C))
            setViewAlpha(R.id.iv_border, 66)
        } else if (task.isGiveUp) {
            setImageViewResource(R.id.check_box, R.drawable.ic_bold_giveup)
            val giveUpColor = ContextCompat.getColor(context, R.color.task_giveup)
            setBackgroundColor(R.id.check_box, ContextCompat.getColor(context, R.color.red_ff6868))
            setViewAlpha(R.id.check_box, 66)
            setBackgroundColor(R.id.iv_border, ContextCompat.getColor(context, R.color.red_ff6868))
            setViewAlpha(R.id.iv_border, 66)
            setTextColor(R.id.tv_title, giveUpColor)
            setTextColor(R.id.tv_date, giveUpColor)
            setTextColor(R.id.tv_remark, giveUpColor)
        } else {
            setImageViewResource(R.id.check_box, R.drawable.ic_task_unselected2)
            // Importance 0, 1 and 2 map to red, orange and blue. Any other value falls to green.
            val background = when (task.importance) {
                0 -> {
                    R.color.red_fd5041
                }
                1 -> {
                    R.color.orange_FEAD38
                }
                2 -> {
                    R.color.blue_42A8EC
                }
                else -> {
                    R.color.green_45B97C
                }
            }
            setBackgroundColor(R.id.check_box, ColorUtils.getColor(background))
            setTextColor(R.id.tv_title, color)
            setBackgroundColor(R.id.iv_border, color)
            setViewAlpha(R.id.check_box, 100)
            setViewAlpha(R.id.iv_border, 100)
            // Date and remark use the row colour at 0.8 alpha, while the title keeps it unchanged.
            setTextColor(R.id.tv_date, ColorUtils.withAlpha(.8f, color))
            setTextColor(R.id.tv_remark, ColorUtils.withAlpha(.8f, color))
        }
        // Tasks for which buildAttributes returns null get no start/stop button. Otherwise the
        // button shows stop on red only when the current event's location contains this task's
        // local id and isTiming2 is true. In every other case it shows start on green.
        if (ArrayUtils.buildAttributes(task) == null) {
            hideView(R.id.iv_switch)
        } else {
            val location = madeState.currentEvent.location
            val selected =
                location != null && location.contains(task.localId) && madeState.isTiming2
            setViewVisibility(R.id.iv_switch, View.VISIBLE)
            if (selected) {
                setImageViewResource(R.id.iv_switch, R.mipmap.ic_stop2)
                setBackgroundColor(R.id.iv_switch, ColorUtils.getColor(R.color.red_ff6868))
            } else {
                setImageViewResource(R.id.iv_switch, R.mipmap.ic_start2)
                setBackgroundColor(R.id.iv_switch, ColorUtils.getColor(R.color.green_45B97C))
            }
        }

        setText(R.id.tv_date, ArrayUtils.cycleText(task))
        setTextViewText(R.id.tv_title, task.title)
        setTextViewText(R.id.tv_remark, task.remark)

        // 切换的点击事件
        val intentClickSwitch = Intent()
        intentClickSwitch.action = "me_selvinix_solitude_task_calendar_click_switch"
        intentClickSwitch.putExtra("taskId", task.localId)
        intentClickSwitch.putExtra("dayStamp", dayStamp)
        intentClickSwitch.putExtra("appWidgetId", appWidgetId)
        setOnClickFillInIntent(R.id.iv_switch, intentClickSwitch)

        // 打钩的点击事件
        val intentClickToggle = Intent()
        intentClickToggle.action = "me_selvinix_solitude_task_calendar_click_toggle"
        intentClickToggle.putExtra("taskId", task.localId)
        intentClickToggle.putExtra("dayStamp", dayStamp)
        intentClickToggle.putExtra("appWidgetId", appWidgetId)
        setOnClickFillInIntent(R.id.check_box, intentClickToggle)

        // 整个Item的点击
        val intentClickItem = Intent()
        intentClickItem.action = "me_selvinix_solitude_task_calendar_click_item"
        intentClickItem.putExtra("taskId", task.localId)
        intentClickItem.putExtra("appWidgetId", appWidgetId)
        setOnClickFillInIntent(R.id.ll_root, intentClickItem)
    }
}
