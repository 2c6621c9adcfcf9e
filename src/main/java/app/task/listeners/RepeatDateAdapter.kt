/*
 * Binds string labels into cells whose aspect ratio comes from dimensionRatio and whose selected
 * state comes from membership of the cell's 1-based position in selectedPositions.
 */
package app.task.listeners

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.selvinix.solitude.R

class RepeatDateAdapter : com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_repeat_date, null) {
    /**
     * This is a ConstraintLayout ratio string. A change reaches only cells bound after it.
     */
    var dimensionRatio = "h,3:2"

    var selectedPositions: MutableSet<Int> = LinkedHashSet()

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.tv).apply {
            text = item
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = this@RepeatDateAdapter.dimensionRatio
            // The params object is assigned back so the view picks up the new ratio.
            layoutParams = params
            // positions are stored 1-based
            isSelected = helper.adapterPosition + 1 in selectedPositions
        }
    }
}
