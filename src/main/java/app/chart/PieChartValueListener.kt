/*
 * Shows the selected pie slice's title, duration and share of the total in ChartPieView. When the
 * selection clears, it shows a total label with totalTime.
 */
package app.chart

import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.model.EventType
import app.model.EventTypeItem
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.chart.ChartPieView
import app.util.DateUtils

class PieChartValueListener(val pieChartHost : ChartPieView) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) {
        //选择事件

        val entry = e as PieEntry
        val duration = entry.value.toLong()
        // Slice data may be an EventTypeItem, which shows its title, or an EventType, which shows
        // its name. Any other data leaves the previous type text in place.
        if (entry.data is EventTypeItem) {
            val eventType = entry.data as EventTypeItem
            pieChartHost.findViewById<TextView>(R.id.tv_pie_type).text = eventType.title
        }else if(entry.data is EventType) {
            val eventType = entry.data as EventType
            pieChartHost.findViewById<TextView>(R.id.tv_pie_type).text = eventType.name
        }

        // The share is duration divided by totalTime, formatted by the host's df. For example,
        // 1800000 out of 7200000 gives 0.25 before formatting. A totalTime of 0 gives infinity or
        // NaN.
        pieChartHost.findViewById<TextView>(R.id.tv_pie_duration).text = "${DateUtils.formatDuration(duration, false)}\n${pieChartHost.df.format(duration.toFloat() / pieChartHost.totalTime)}"
    }

    override fun onNothingSelected() {
        pieChartHost.findViewById<TextView>(R.id.tv_pie_type).text = "总时长"
        pieChartHost.findViewById<TextView>(R.id.tv_pie_duration).text = "${DateUtils.formatDuration(pieChartHost.totalTime, false)}"
    }

}
