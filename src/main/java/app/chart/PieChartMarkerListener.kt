package app.chart

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.manager.ChartManager
import app.date.DateFormatter
import tasks.findRootTask
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.chart.ChartClockView
import utils.formatDate
import utils.formatDuration
import utils.fromArgb
import utils.resColor
import extensions.setHidden

/**
 * @desc 图表标记监听
 */
class PieChartMarkerListener(private val pieChartView: ChartClockView) : OnChartValueSelectedListener {

    /**
     * Entry data is (event type key, start time, end time); the shown duration is end minus start,
     * e.g. 09:00 to 10:30 gives 1h30m.
     */
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        val valData = entry.data as Triple<String, Long, Long>

        // Red is the default tint for unrecorded or unknown slices; it is only replaced when an
        // event type is found.
        pieChartView.findViewById<View>(R.id.view_pie_type_point).background.setTint(pieChartView.context_.resColor(R.color.red_fd5041))

        // An empty key marks time with no record.
        val name : String = if(valData.first.isEmpty()) "未记录"
        else {
            var eventType = pieChartView.dataManager.eventTypes[valData.first]
            if(eventType != null) {
                val holder = ChartManager.holder.get()

                // In filterMode 0 the slice is shown under its root task, taking the root's title
                // and colour.
                if(holder.filterMode == 0) {
                    eventType = eventType.findRootTask()
                }

                pieChartView.findViewById<View>(R.id.view_pie_type_point).background.setTint(eventType.colorArgb.fromArgb())
                eventType.title
            }else "无分类"
        }

        val pieMarkerLayout = pieChartView.findViewById<ConstraintLayout>(R.id.cl_pie_marker)
        pieMarkerLayout.setHidden(false)

        pieChartView.findViewById<TextView>(R.id.tv_pie_marker_type_name).text = name
        pieChartView.findViewById<TextView>(R.id.tv_pie_marker_date).text = "${(valData.third - valData.second).formatDuration(false)}    ${valData.second.formatDate(DateFormatter.time())}-${valData.third.formatDate(DateFormatter.time())}"
    }

    /**
     * 没有选中值时调用
     */
    override fun onNothingSelected() {
        val pieMarkerLayout = pieChartView.findViewById<ConstraintLayout>(R.id.cl_pie_marker)
        pieMarkerLayout.setHidden(true)
    }
}
