/*
 * Binds each Plan row. A progress circle shows the plan's punchedCount/total ratio. A wave's fill
 * comes from the records listed in eventsByDate under the plan's localId. For planType 1 those
 * records are Punch objects summed by punchCount. Otherwise they are Event objects summed by
 * duration, converted when the unit asks. That sum divided by punchJson, read as a number, gives
 * the wave fill and picks which total text is shown. eventsByDate must be set before binding.
 */
package plan.ui

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.log.Logger2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import format.NumberFormatter as ValueFormatter
import app.util.DateUtils
import collections.ArrayUtils
import util.ColorUtils
import app.widget.WaveAnimator
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.NumberFormat
import me.selvinix.solitude.R
import app.model.Event
import app.model.Plan
import app.model.Punch
import me.selvinix.solitude.widget.ProgressCircle
import me.selvinix.solitude.widget.WaveView

class PlanDateAdapter : BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_plan_date, null) {
    private val requestOptions = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(ColorUtils.dp(4)))
    var punchesByDate: MutableMap<String, List<Punch>> = mutableMapOf()
    /**
     * Keyed by plan localId; the lists must hold Punch for planType 1 and Event otherwise, since
     * convert casts every element.
     */
    var eventsByDate: Map<String, List<Any>> = emptyMap()
    private val nf = NumberFormat.getPercentInstance().apply {
        maximumFractionDigits = 2
    }
    override fun convert(holder: BaseViewHolder, item: Plan) {
        val p = holder.getView<ProgressCircle>(R.id.progress_circle)
        val cl = holder.getView<CardView>(R.id.cl_progress)
        val viewPoint: View = holder.getView(R.id.view_point)
        val color = ColorUtils.parseColor(item.colorArgb)
        ColorUtils.tint(color, viewPoint.background)
        cl.setCardBackgroundColor(ContextCompat.getColor(viewPoint.context, R.color.r_black_t3))
        p.backgroundPaint.color = ColorUtils.getColor(R.color.r_white_t2)
        p.progressPaint.color = ColorUtils.getColor(R.color.r_white_t8)
        p.progressPaint.strokeWidth = ColorUtils.dp(3).toFloat()
        p.backgroundPaint.strokeWidth = ColorUtils.dp(3).toFloat()
        val tvTotal = holder.getView<TextView>(R.id.tv_total)
        // Provisional text; it is replaced below once presentF and totalCount are known.
        tvTotal.text = "${ValueFormatter.format(PlanUtils.getDisplayPunchedCount(item))}/${PlanUtils.formatTotal(item)}"
        val percent = (item.punchedCount / item.total).toDouble()
        val tvPunch = holder.getView<TextView>(R.id.tv_punch)
        val tvPunchCount = holder.getView<TextView>(R.id.tv_punch_count)
        var presentF = 0f
        var totalCount = 0.0
        tvPunch.text = "打卡"
        Logger2.log("-----> ${item.title}")
        val punchList = eventsByDate[item.localId]
        if (punchList != null) {
            if (item.planType == 1) {
                Logger2.log("cycleList:" + punchList.size)
                punchList.map { it as Punch }.forEach {
                    Logger2.log("punchCount:" + it.punchCount)
                    totalCount += it.punchCount
                }
                if (totalCount > 0) {
                    // With no punchJson any positive sum counts as full; a punchJson that is not a
                    // number falls back to a goal of 1. For example, 30 against "60" gives 0.5.
                    presentF = if (item.punchJson.isNullOrEmpty()) {
                        1f
                    } else {
                        (totalCount / (item.punchJson.toDoubleOrNull() ?: 1.0)).toFloat()
                    }
                }
            } else {
                punchList.map { it as Event }.forEach {
                    // For the units 小时 and 分钟, durations from ArrayUtils.durationOf are divided by
                    // DateUtils' hour or minute length; any other unit takes the raw duration.
                    val delta = when (item.unit) {
                        "小时" -> (ArrayUtils.durationOf(it).toDouble() / DateUtils.HOUR_MILLIS)
                        "分钟" -> (ArrayUtils.durationOf(it).toDouble() / DateUtils.MINUTE_MILLIS)
                        else -> ArrayUtils.durationOf(it) * 1.0
                    }
                    totalCount += delta
                }
                if (totalCount > 0) {
                    presentF = if (item.punchJson.isNullOrEmpty()) {
                        1f
                    } else {
                        (totalCount / (item.punchJson.toDoubleOrNull() ?: 1.0)).toFloat()
                    }
                }
            }
            // Shows the punchedCount/total ratio, not presentF; 0.75 becomes "75%".
            tvPunch.text = "${(100 * percent).toInt()}%"
        }
        tvPunchCount.text = ""
        // With the goal met or absent, the plan's overall count is shown and the summed amount
        // goes to tvPunchCount. Otherwise the row shows the sum against punchJson and the unit.
        tvTotal.text = if (item.punchJson.isNullOrEmpty() || presentF >= 1) {
            if (totalCount > 0) {
                tvPunchCount.text = "+${ValueFormatter.format(totalCount)}${item.unit}"
            }
            ValueFormatter.format(PlanUtils.getDisplayPunchedCount(item)) + "/" + PlanUtils.formatTotal(item)
        } else {
            ValueFormatter.format(totalCount) + "/" + item.punchJson + item.unit
        }
        p.present = percent.toFloat()
        // A full circle switches the progress stroke to plain white.
        if (p.present >= 1) {
            p.progressPaint.color = ColorUtils.getColor(R.color.r_white)
        }
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvHint = holder.getView<TextView>(R.id.tv_cycle_hint)
        tvTitle.text = item.title
        val waveView = holder.getView<WaveView>(R.id.wave_view)

        waveView.fillColor = ColorUtils.withAlpha(0.2f, color)
        waveView.waveColor = color
        // rebuild the wave only once the view has been measured
        if (waveView.width > 0 && waveView.height > 0) {
            waveView.waveShader = null
            waveView.createShader()
            waveView.invalidate()
        }

        // presentF can exceed 1 when the sum passes the goal, and stays 0 when the plan has no
        // records.
        WaveAnimator(waveView, item.localId, presentF)
    }
    
}
