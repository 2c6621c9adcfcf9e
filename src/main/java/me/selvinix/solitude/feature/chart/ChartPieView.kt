/*
 * Pie chart card that inflates item_chart_pie and draws slices from colors and entries supplied by
 * the caller. updatePieChart shows totalTime as a duration and labels each slice, outside the pie,
 * with its name and share of totalTime through PercentValueFormatter. Set totalTime before each
 * updatePieChart call, because both the text and the formatter read it at that moment. Slice
 * selection is handled by PieChartValueListener, and toolbar taps by ClickListener.
 */
package me.selvinix.solitude.feature.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.chart.PieChartValueListener
import app.ui.ClickListener
import androidx.constraintlayout.widget.ConstraintLayout
import app.manager.DataManager
import app.model.EventType
import app.model.EventTypeItem
import app.util.DateUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import me.selvinix.solitude.R
import me.selvinix.solitude.widget.TPieChart

class ChartPieView @JvmOverloads constructor(
    context_: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context_, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * This is the divisor for every slice percentage, so it must be on the same scale as the entry
     * values: 1800 out of 3600 gives 0.5, shown as "50%".
     */
    var totalTime: Long = 0L

    private val pie_chart get() = findViewById<TPieChart>(R.id.pie_chart)
    private val pie_chart_toolbar get() = findViewById<LinearLayout>(R.id.pie_chart_toolbar)
    private val tv_pie_duration get() = findViewById<TextView>(R.id.tv_pie_duration)

    init {
        LayoutInflater.from(context_).inflate(R.layout.item_chart_pie, this, true)
        pie_chart.legend.isEnabled = false
        pie_chart.description.isEnabled = false
        pie_chart.setDrawCenterText(false)
        pie_chart.setExtraOffsets(0f, 10f, 0f, 10f)

        pie_chart.setOnChartValueSelectedListener(PieChartValueListener(this))

        pie_chart_toolbar.setOnClickListener(ClickListener(9, this))
    }

    /**
     * Property initializers run in declaration order, so this and the fields below are not yet
     * assigned while the init block above runs.
     */
    val dataManager = DataManager.holder.getInstance()

    var xList: List<Int> = emptyList()

    var df = DecimalFormat("#.##%")

    fun updatePieChart(colorList: List<Int>, pieEntries: List<PieEntry>) {
        tv_pie_duration.text =
            DateUtils.formatDuration(totalTime, false)

        // Clearing the highlight first stops a selection from the previous data from pointing into
        // the new data set.
        pie_chart.highlightValue(null)
        with(pie_chart) {
            // run configures the new data set and returns a PieData wrapping it; apply then turns
            // on value drawing before the result is assigned as the chart's data.
            data = PieDataSet(pieEntries, "").run {
                setColors(colorList)
                sliceSpace = 1f
                selectionShift = 8f
                // This follows setColors, so the label text takes the same colors as the slices.
                setValueTextColors(colors)
                valueTextSize = 10f
                isUsingSliceColorAsValueLineColor = true
                xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                // The formatter captures totalTime as it is now, so changing totalTime later does
                // not change the labels until updatePieChart runs again.
                valueFormatter = PercentValueFormatter(totalTime.toDouble())
                valueLinePart1Length = 0.4f
                valueLinePart2Length = 0.5f
                PieData(this)
            }.apply {
                setDrawValues(true)
            }
            invalidate()
        }

    }

    /**
     * The entry data must be an EventTypeItem or an EventType. Any other data type throws
     * ClassCastException, and a total of zero gives infinite or NaN percentages.
     */
    class PercentValueFormatter(private val total: Double) : IValueFormatter {

        /**
         * The % pattern multiplies by 100 and keeps up to two decimals: 0.125 gives "12.5%" and
         * 1/3 gives "33.33%".
         */
        private val percentFormat = DecimalFormat("#.##%")

        override fun getFormattedValue(
            value: Float,
            entry: Entry,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            // The Float value is widened to Double for the division.
            val percent = value / total
            // The label puts the item title or type name on one line and the percentage on the
            // next.
            return if (entry.data is EventTypeItem)
                "${(entry.data as EventTypeItem).title}\n${percentFormat.format(percent)}"
            else
                "${(entry.data as EventType).name}\n${percentFormat.format(percent)}"
        }
    }
}
