/*
 * Clock-style pie chart card that inflates item_chart_clock and picks a day or night clock
 * background from the current uiMode. The pie is set up with no legend, description, hole or
 * rotation. The two tag views toggle the isShortSpan flag held by the ChartManager singleton, so
 * the state is shared outside this view. After each toggle, updateTagGravity animates the switch
 * to match and reloadListener asks the host to reload.
 */
package me.selvinix.solitude.feature.chart

import android.content.Context
import android.content.res.Configuration
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import app.manager.ChartManager
import app.manager.DataManager
import app.chart.PieChartMarkerListener
import me.selvinix.solitude.R
import me.selvinix.solitude.widget.TPieChart

class ChartClockView @JvmOverloads constructor(
    val context_: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context_, attrs, defStyleAttr) {

    val dataManager = DataManager.holder.getInstance()

    /**
     * These getters call findViewById on every access instead of caching the result, and they only
     * find views once the init block has inflated the layout.
     */
    private val iv_clock_1 get() = findViewById<ImageView>(R.id.iv_clock_1)
    private val pie_chart get() = findViewById<TPieChart>(R.id.pie_chart)
    private val pie_chart_toolbar get() = findViewById<LinearLayout>(R.id.pie_chart_toolbar)
    private val tv_tag_am get() = findViewById<TextView>(R.id.tv_tag_am)
    private val tv_tag_pm get() = findViewById<TextView>(R.id.tv_tag_pm)
    private val fl_switch get() = findViewById<FrameLayout>(R.id.fl_switch)
    private val tv_bg get() = findViewById<TextView>(R.id.tv_bg)

    fun findViewCached(id: Int): View? = findViewById(id)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * It is invoked only after a tag tap has actually flipped isShortSpan; when null, a tap
     * updates only the switch UI.
     */
    var reloadListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context_).inflate(R.layout.item_chart_clock, this, true)

        // Masking uiMode isolates the night bits, so only UI_MODE_NIGHT_YES selects the night
        // drawable; the cast throws ClassCastException if the context is not a BaseActivity.
        iv_clock_1.setImageResource(
            if (((context_ as BaseActivity).resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) R.drawable.ic_clock_bg_night
            else R.drawable.ic_clock_bg
        )

        pie_chart.legend.isEnabled = false
        pie_chart.description.isEnabled = false
        pie_chart.setDrawCenterText(false)
        pie_chart.isDrawHoleEnabled = false
        pie_chart.isRotationEnabled = false
        pie_chart.setExtraOffsets(0f, 15.3f, 0f, 15.3f)

        pie_chart_toolbar.setOnClickListener {
        }

        tv_tag_am.setOnClickListener {
            // Tapping the tag that is already active returns early, so repeat taps neither
            // re-animate nor trigger a reload.
            if (ChartManager.getInstance().isShortSpan) return@setOnClickListener
            ChartManager.getInstance().isShortSpan = true
            updateTagGravity()
            reloadListener?.invoke()
        }

        tv_tag_pm.setOnClickListener {
            if (!ChartManager.getInstance().isShortSpan) return@setOnClickListener
            ChartManager.getInstance().isShortSpan = false
            updateTagGravity()
            reloadListener?.invoke()
        }

        pie_chart.setOnChartValueSelectedListener(PieChartMarkerListener(this))
    }

    /**
     * The init block never calls this, so the selected tag and background position stay as
     * inflated until it is first invoked.
     */
    fun updateTagGravity() {
        // Starting the delayed transition before changing the layout params makes the gravity
        // change animate as a 100 ms slide; calling it afterwards would make the background jump.
        TransitionManager.beginDelayedTransition(fl_switch, AutoTransition().apply {
            setDuration(100L)
        })
        if (ChartManager.getInstance().isShortSpan) {
            // The layout params are reassigned so the view requests a new layout; LEFT puts the
            // background under the am tag and RIGHT under the pm tag.
            val params = tv_bg.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.LEFT
            tv_bg.layoutParams = params
            fl_switch.layoutParams
            tv_tag_am.isSelected = true
            tv_tag_pm.isSelected = false
        } else {
            val params = tv_bg.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.RIGHT
            tv_bg.layoutParams = params
            tv_tag_am.isSelected = false
            tv_tag_pm.isSelected = true
        }
    }
}
