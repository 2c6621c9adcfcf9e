/*
 * Shows a marker panel for the tapped segment of a stacked bar in ChartBarView, and hides the
 * panel when the selection clears. Each entry carries a list of EventTypeItem in the same order as
 * its stack values, so the stack index of the highlight picks both the duration and the event type
 * that are shown.
 */
package app.chart

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.EventTypeItem
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.chart.ChartBarView
import me.selvinix.solitude.widget.TBarChart
import app.date.DateFormatter
import app.util.DateUtils
import ui.ViewUtils
import util.ColorUtils

class BarChartMarkerListener(private val barChartView:ChartBarView) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) {
        // The entry's data must be a List<EventTypeItem> in the same order as the bar's stack
        // values. A value that is not a list throws here.
        val list = e.data as List<EventTypeItem>

        val barChart = barChartView.findViewById<TBarChart>(R.id.bar_chart)

        val barData = barChart.data

        val dataSet = barData.dataSets[0] as IBarDataSet
        val t = dataSet.getEntryForXValue(h.x, h.y)

        // A stackIndex of -1 means no stack segment was hit, so the marker is not touched.
        if(t.yVals.isNotEmpty() && h.stackIndex != -1) {
            val duration = t.yVals[h.stackIndex].toLong()
            val eventType = list[h.stackIndex]

            val markerLayout = barChartView.findViewById<ConstraintLayout>(R.id.cl_bar_marker)
            ViewUtils.setGone(markerLayout, false)

            barChartView.findViewById<View>(R.id.view_bar_type_point).background.setTint(ColorUtils.parseColor(eventType.colorArgb))
            barChartView.findViewById<TextView>(R.id.tv_bar_marker_type_name).text = eventType.title
            // With periodType 3, x is read as a month value through monthToMillis and shown as a
            // year-month. Any other period reads x as a day value through toMillis. The text is
            // the duration, four spaces, then the date.
            barChartView.findViewById<TextView>(R.id.tv_bar_marker_date).text = "${DateUtils.formatDuration(duration, false)}    ${if (barChartView.chartDataManager.periodType == 3) {
                DateUtils.format(DateUtils.monthToMillis(t.x.toInt()), DateFormatter.INSTANCE.chineseYearMonth())
            } else {
                DateUtils.format(DateUtils.toMillis(t.x.toInt()), DateFormatter.INSTANCE.chineseDate())
            }}"
        }
    }

    override fun onNothingSelected() {
        val markerLayout = barChartView.findViewById<ConstraintLayout>(R.id.cl_bar_marker)
        ViewUtils.setGone(markerLayout, true)
    }

}
