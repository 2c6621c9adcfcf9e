/*
 * Fills a marker card in ChartLineView when a point is selected. For the tapped x, it gathers the
 * value of each data set that has highlighting enabled, sorts them from largest to smallest, and
 * passes them and their sum to the marker adapter. It then sets the date label, and it hides the
 * card when the selection clears.
 */
package app.chart

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.date.DateFormatter
import app.model.EventTypeItem
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.chart.ChartLineView
import me.selvinix.solitude.widget.TLineChart
import app.util.DeviceMetrics
import app.util.DateUtils
import ui.ViewUtils
import java.util.Comparator

class LineChartMarkerListener(private val lineChartView : ChartLineView) : OnChartValueSelectedListener {

    override fun onValueSelected(entry: Entry, h: Highlight) {
        ViewUtils.setGone(lineChartView.findViewById<CardView>(R.id.marker_card), false)

        val p = lineChartView.findViewById<CardView>(R.id.marker_card).layoutParams
        (p as ConstraintLayout.LayoutParams).apply {
            //0-1
            horizontalBias = if(h.xPx > DeviceMetrics.getScreenWidth(lineChartView.context_)/2) 0.2f else 0.9f
        }
        lineChartView.findViewById<CardView>(R.id.marker_card).layoutParams = p

        val l = ArrayList<Pair<EventTypeItem, Long>>()

        var total = 0L

        val dataSets = lineChartView.findViewById<TLineChart>(R.id.line_chart).lineData.dataSets

        for (dataSet in dataSets) {
            if(dataSet == null || !dataSet.isHighlightEnabled) continue

            // can be null, if invalid x-value
            val set = dataSet.getEntryForXValue(h.x, h.y) ?: continue

            // Each line entry must carry its EventTypeItem as data, or this cast throws.
            val eventType = set.data as EventTypeItem
            val pair = Pair<EventTypeItem, Long>(
                    eventType,
                    set.y.toLong()
            )
            l.add(pair)
            // Values are cut to Long before they are added, so total equals the sum of the values
            // that are listed.
            total += set.y.toLong()
        }

        lineChartView.lineChartMarkerAdapter.total = total

        lineChartView.lineChartMarkerAdapter.setNewData(
                l.sortedWith(
                        LineEntryComparator()
                ).toMutableList()
        )

        lineChartView.tvLineChartMarkerDate.text = if (lineChartView.chartDataManager.periodType == 3) {
            DateUtils.format(DateUtils.monthToMillis(entry.x.toInt()), DateFormatter.INSTANCE.chineseYearMonth())
        } else {
            DateUtils.format(DateUtils.toMillis(entry.x.toInt()), DateFormatter.INSTANCE.chineseDate())
        }
    }

    override fun onNothingSelected() {
        ViewUtils.setGone(lineChartView.findViewById<CardView>(R.id.marker_card), true)
    }

    private class LineEntryComparator : Comparator<Pair<EventTypeItem, Long>>{
        override fun compare(lhs: Pair<EventTypeItem, Long>?, rhs: Pair<EventTypeItem, Long>?): Int {
            // The arguments are swapped so that larger values come first. A null pair throws.
            return compareValues(rhs!!.second, lhs!!.second)
        }
    }
}
