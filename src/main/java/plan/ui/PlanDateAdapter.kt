package plan.ui

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.debug.DebugLog
import app.glide.CropTransformation
import app.glide.RoundedCornersTransformation
import app.text.ValueFormatter
import app.utils.U_HOUR
import app.utils.U_MINUTE
import app.utils.col
import app.utils.dp
import app.utils.dpF
import app.utils.duration
import app.utils.parseColor
import app.utils.tint
import app.utils.withAlpha
import app.widget.WaveAnimator
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.NumberFormat
import me.selvinix.solitude.R
import me.selvinix.solitude.data.model.Event
import me.selvinix.solitude.data.model.Plan
import me.selvinix.solitude.data.model.PlanPunch
import me.selvinix.solitude.widget.ProgressCircle
import me.selvinix.solitude.widget.WaveView

class PlanDateAdapter : BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_plan_date, null) {
    private val requestOptions = RequestOptions()
        .transform(CropTransformation(), RoundedCornersTransformation(4.dp))
    var punchesByDate: MutableMap<String, List<PlanPunch>> = mutableMapOf()
    var eventsByDate: Map<String, List<Any>> = emptyMap()
    private val nf = NumberFormat.getPercentInstance().apply {
        maximumFractionDigits = 2
    }
    override fun convert(holder: BaseViewHolder, item: Plan) {
        val p = holder.getView<ProgressCircle>(R.id.progress_circle)
        val cl = holder.getView<CardView>(R.id.cl_progress)
        val viewPoint: View = holder.getView(R.id.view_point)
        val color = parseColor(item.colorArgb)
        tint(color, viewPoint.background)
        cl.setCardBackgroundColor(ContextCompat.getColor(viewPoint.context, R.color.r_black_t3))
        p.backgroundPaint.color = col(R.color.r_white_t2)
        p.progressPaint.color = col(R.color.r_white_t8)
        p.progressPaint.strokeWidth = 3.dpF
        p.backgroundPaint.strokeWidth = 3.dpF
        val tvTotal = holder.getView<TextView>(R.id.tv_total)
        tvTotal.text = "${ValueFormatter.format(PlanUtils.getDisplayPunchedCount(item))}/${PlanUtils.formatTotal(item)}"
        // Division happens before the conversion, so with integer counts this truncates, e.g. 3/4
        // gives 0.0.
        val percent = (item.punchedCount / item.total).toDouble()
        val tvPunch = holder.getView<TextView>(R.id.tv_punch)
        val tvPunchCount = holder.getView<TextView>(R.id.tv_punch_count)
        var presentF = 0f
        var totalCount = 0.0
        tvPunch.text = "打卡"
        DebugLog.log("-----> ${item.title}")
        // Lookup is keyed by the plan's local id, not by a date string.
        val punchList = eventsByDate[item.localId]
        if (punchList != null) {
            // Plan type 1 holds punch records; other plans hold events whose durations are
            // converted to the plan's unit.
            if (item.planType == 1) {
                DebugLog.log("cycleList:" + punchList.size)
                punchList.map { it as PlanPunch }.forEach {
                    DebugLog.log("punchCount:" + it.punchCount)
                    totalCount += it.punchCount
                }
                if (totalCount > 0) {
                    presentF = if (item.punchJson.isNullOrEmpty()) {
                        1f
                    } else {
                        (totalCount / (item.punchJson.toDoubleOrNull() ?: 1.0)).toFloat()
                    }
                }
            } else {
                punchList.map { it as Event }.forEach {
                    val delta = when (item.unit) {
                        "小时" -> (it.duration.toDouble() / U_HOUR)
                        "分钟" -> (it.duration.toDouble() / U_MINUTE)
                        else -> it.duration * 1.0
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
            tvPunch.text = "${(100 * percent).toInt()}%"
        }
        tvPunchCount.text = ""
        // With no target or a reached target the overall count is shown, plus this period's gain;
        // otherwise period progress against the target.
        tvTotal.text = if (item.punchJson.isNullOrEmpty() || presentF >= 1) {
            if (totalCount > 0) {
                tvPunchCount.text = "+${ValueFormatter.format(totalCount)}${item.unit}"
            }
            ValueFormatter.format(PlanUtils.getDisplayPunchedCount(item)) + "/" + PlanUtils.formatTotal(item)
        } else {
            ValueFormatter.format(totalCount) + "/" + item.punchJson + item.unit
        }
        p.present = percent.toFloat()
        // A full circle is drawn in opaque white.
        if (p.present >= 1) {
            p.progressPaint.color = col(R.color.r_white)
        }
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvHint = holder.getView<TextView>(R.id.tv_cycle_hint)
        tvTitle.text = item.title
        val waveView = holder.getView<WaveView>(R.id.wave_view)

        waveView.fillColor = withAlpha(0.2f, color)
        waveView.waveColor = color
        // rebuild the wave only once the view has been measured
        if (waveView.width > 0 && waveView.height > 0) {
            waveView.waveShader = null
            waveView.createShader()
            waveView.invalidate()
        }

        WaveAnimator(waveView, item.localId, presentF)
    }
    
}
