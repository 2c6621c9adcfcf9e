/*
 * Shows a marker for the selected slice of the clock chart in ChartClockView. Each entry's data is
 * a triple of event type key, start time and end time. These give the label name, the dot colour,
 * and a duration followed by a start-end time range. Clearing the selection hides the marker.
 */
package app.chart

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.manager.ChartManager
import app.date.DateFormatter
import app.event2.TaskUtilsKt
import app.util.DateUtils
import ui.ViewUtils
import util.ColorUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.chart.ChartClockView

/**
 * @desc 图表标记监听
 */
class PieChartMarkerListener(private val pieChartView: ChartClockView) : OnChartValueSelectedListener {

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        val valData = entry.data as Triple<String, Long, Long>

        // The dot is first tinted a default red. It is recoloured below only when the key matches
        // a known event type.
        pieChartView.findViewById<View>(R.id.view_pie_type_point).background.setTint(ColorUtils.getColor(pieChartView.context_, R.color.red_fd5041))

        // An empty key gets one fixed label, and a key missing from eventTypeMap gets another.
        // Both keep the red dot.
        val name : String = if(valData.first.isEmpty()) "未记录"
        else {
            var eventType = pieChartView.dataManager.eventTypeMap[valData.first]
            if(eventType != null) {
                val holder = ChartManager.getInstance()

                if(holder.filterMode == 0) {
                    // With filterMode 0, the root task of the type supplies the title and colour.
                    eventType = TaskUtilsKt.findRootTask(eventType)
                }

                pieChartView.findViewById<View>(R.id.view_pie_type_point).background.setTint(ColorUtils.parseColor(eventType.colorArgb))
                eventType.title
            }else "无分类"
        }

        val pieMarkerLayout = pieChartView.findViewById<ConstraintLayout>(R.id.cl_pie_marker)
        ViewUtils.setGone(pieMarkerLayout, false)

        pieChartView.findViewById<TextView>(R.id.tv_pie_marker_type_name).text = name
        // The duration is end minus start. For example, 09:00 to 10:30 gives 90 minutes, shown
        // before the time range.
        pieChartView.findViewById<TextView>(R.id.tv_pie_marker_date).text = "${DateUtils.formatDuration(valData.third - valData.second, false)}    ${DateUtils.format(valData.second, DateFormatter.INSTANCE.time())}-${DateUtils.format(valData.third, DateFormatter.INSTANCE.time())}"
    }

    /**
     * 没有选中值时调用
     */
    override fun onNothingSelected() {
        val pieMarkerLayout = pieChartView.findViewById<ConstraintLayout>(R.id.cl_pie_marker)
        ViewUtils.setGone(pieMarkerLayout, true)
    }
}
