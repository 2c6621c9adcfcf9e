/*
 * Handles two buttons of the plan edit screen, chosen by the actionId given at construction.
 * Action 0 reads the title and target, checks them, adds type-specific fields, saves the plan and
 * closes the screen; action 1 flips the archive status and saves without closing.
 */
package plan.ui

import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.PlanDBHelper
import me.selvinix.solitude.feature.plan.PlanEditActivity3
import util.ColorUtils

class PlanEdit3ClickListener(private val activity: PlanEditActivity3, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {

                activity.plan.title = activity.findViewById<EditText>(R.id.et_title).text.toString()  //获取标题

                // The title is written to plan before this check, so an empty title stays on plan
                // even though saving stops.
                if (activity.plan.title.isEmpty()) {
                    ColorUtils.showToast(PlanNameHintMessage.INSTANCE)
                    return
                }

                val total = activity.findViewById<EditText>(R.id.et_total).text.toString()  //获取目标值
                // Rejects empty and non-numeric text; "12.5" passes, "abc" shows a toast and
                // returns.
                if (total.toDoubleOrNull() == null) {
                    ColorUtils.showToast(PromptTargetValue.instance)
                    return
                }

                activity.plan.total = total.toDouble()
                activity.plan.cycleJson = Gson().toJson(activity.cycleRule)

                when (activity.plan.planType) {
                    0 -> {     //未绑定时提示并且不保存
                        // Type 0 cannot be saved until a category id is bound; null and empty are
                        // both refused.
                        val bindId = activity.plan.bindId
                        if (bindId == null || bindId.isEmpty()) {
                            ColorUtils.showToast(PromptSelectCategory.instance)
                            return
                        }
                    }
                    1 -> {

                        val countBefore = activity.findViewById<EditText>(R.id.et_start_count).text.toString()
                        // Empty text leaves the existing startCount unchanged.
                        if (countBefore.isNotEmpty()) activity.plan.startCount = countBefore.toDouble()

                        val gearWords = activity.findViewById<EditText>(R.id.et_punch_count).text.toString()
                        // Raw punch text is stored as-is, with no parsing.
                        activity.plan.punchJson = gearWords
                    }
                }

                // Plan types other than 0 and 1 skip the extra checks and are saved directly.
                PlanDBHelper.save(activity.plan)
                activity.finish()

            }
            1 -> {
                // Only 0 becomes 1; any other value becomes 0, so 1 gives 0 and 2 gives 0.
                activity.plan.status = if (activity.plan.status == 0) 1 else 0
                ColorUtils.showToast(me.selvinix.solitude.feature.plan.ArchiveStatusText(activity))
                activity.refreshLocationIcon()
                PlanDBHelper.save(activity.plan)
            }
        }
    }
}
