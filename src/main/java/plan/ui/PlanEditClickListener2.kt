/*
 * Routes clicks on the plan edit screen by actionId, all working on the activity's shared plan and
 * cycle objects. Action 2 validates the title, target and binding, normalizes the repeat cycle,
 * converts the target by unit, logs the result, saves and closes. Action 0 opens a repeat dialog
 * bound to the same cycle, action 1 copies a tapped view's tag into the punch field, action 3
 * toggles archiving, and action 4 or any other id sets a cycle type then refreshes the views.
 */
package plan.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import app.dialog.DialogTextConfig2
import app.dialog.RepeatDialog
import app.model.RepeatRule
import app.log.Logger2
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.PlanDBHelper
import me.selvinix.solitude.feature.plan.PlanEditActivity
import app.dialog2.DialogBuilder
import util.ColorUtils
import app.util.DateUtils

class PlanEditClickListener2(private val activity: PlanEditActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            1 -> {   //把点击项的tag填入打卡输入框
                // A null view throws on v!!, and a non-String tag throws ClassCastException on the
                // cast.
                if (v!!.tag != null) {
                    activity.findViewById<TextView>(R.id.et_punch_count).setText(v.tag as String)
                }
            }
            2 -> {
                // As in the sibling listener, the title is set on plan before validation, so a
                // rejected empty title still remains there.
                activity.plan.title=activity.findViewById<EditText>(R.id.et_title).text.toString()
                if (activity.plan.title.isEmpty()) {
                    ColorUtils.showToast(PlanNameMessage.INSTANCE)
                    return
                }
                val total = activity.findViewById<EditText>(R.id.et_total).text.toString()
                if (total.toDoubleOrNull() == null) {
                    ColorUtils.showToast(TargetValueMessage.INSTANCE)
                    return
                }
                //这里判断是不是标签计划，则要判断标签是否被选择
                if (activity.plan.planType == 0) {
                    val bindId = activity.plan.bindId
                    if (bindId == null || bindId.isEmpty()) {
                        ColorUtils.showToast(CategoryRequiredMessage.INSTANCE)
                        return
                    }
                    // All commas are removed, so "5,10" is stored as "510".
                    activity.plan.punchJson = activity.findViewById<EditText>(R.id.et_punch_count).text.toString().replace(",", "")
                }
                // Type 1 needs no binding; only the punch text is taken.
                if (activity.plan.planType == 1) {
                    activity.plan.punchJson = activity.findViewById<EditText>(R.id.et_punch_count).text.toString().replace(",", "")

                }
                // Same rule as type 0 with its own message; other plan types keep the previous
                // punchJson.
                if (activity.plan.planType == 2) {
                    val bindId = activity.plan.bindId
                    if (bindId == null || bindId.isEmpty()) {
                        ColorUtils.showToast(TagRequiredMessage.INSTANCE)
                        return
                    }
                    activity.plan.punchJson = activity.findViewById<EditText>(R.id.et_punch_count).text.toString().replace(",", "")
                }
                //判断是否是的循环结束时间要大于开始时间
                if (activity.cycle.startDate == 0) {  //未设置循环时间
                    activity.cycle.endData = 0
                    activity.cycle.type = 0
                    activity.cycle.rule = ""
                } else {    //循环结束时间不能小于开始时间的相关判断
                    // An end of 0 (no end) and an end date equal to the start date are accepted;
                    // only a strictly earlier end is rejected.
                    if (activity.cycle.endData > 0 && activity.cycle.startDate > activity.cycle.endData) {
                        // Example: start 20 and end 10 is refused; end 0 or end 20 passes.
                        ColorUtils.showToast(EndDateAfterStartMessage.INSTANCE)
                        return
                    }
                    // Runs only after the date check passes and before serialization, so anything
                    // it changes on cycle ends up in cycleJson.
                    activity.cycle.isFixCycle()
                }


                // Serialized after the reset or normalization above, so the stored JSON matches
                // the final cycle.
                activity.plan.cycleJson = Gson().toJson(activity.cycle)  //循环类对象保存至json字符串

                // Type 1 keeps the number as entered; other types turn hours or minutes into
                // milliseconds, e.g. "1.5" with unit 小时 becomes 1.5 × DateUtils.HOUR_MILLIS, and
                // any other unit is kept as entered.
                activity.plan.total = when (activity.plan.planType) {
                    1 -> {
                        total.toDouble()
                    }
                    else -> {
                        when (activity.plan.unit) {
                            "小时" -> total.toDouble() * DateUtils.HOUR_MILLIS
                            "分钟" -> total.toDouble() * DateUtils.MINUTE_MILLIS
                            else ->  total.toDouble()
                        }
                    }
                }

                // Logged after conversion, so total shows the millisecond value for time units.
                Logger2.log("cycle.type：${activity.cycle.type}")
                Logger2.log("cycle.freq：${activity.cycle.freq}")
                Logger2.log("cycle.rule：${activity.cycle.rule}")
                Logger2.log("cycle.endType：${activity.cycle.endType}")
                Logger2.log("cycle.startDate：${activity.cycle.startDate}")
                Logger2.log("cycle.endData：${activity.cycle.endData}")
                Logger2.log("plan.startTime：${activity.plan.startTime}")
                Logger2.log("plan.sort：${activity.plan.sort}")
                Logger2.log("plan.endTime：${activity.plan.endTime}")
                Logger2.log("plan.colorArgb：${activity.plan.colorArgb}")
                Logger2.log("plan.title：${activity.plan.title}")
                Logger2.log("plan.status：${activity.plan.status}")
                Logger2.log("plan.unit：${activity.plan.unit}")
                Logger2.log("plan.total：${activity.plan.total}")
                Logger2.log("plan.startCount：${activity.plan.startCount}")
                Logger2.log("plan.planType：${activity.plan.planType}")
                Logger2.log("plan.bindId：${activity.plan.bindId}")
                Logger2.log("plan.cycleJson：${activity.plan.cycleJson}")
                Logger2.log("plan.punchType：${activity.plan.punchType}")
                Logger2.log("plan.punchJson：${activity.plan.punchJson}")
                Logger2.log("plan.rewardJson：${activity.plan.rewardJson}")
                Logger2.log("plan.filterIds：${activity.plan.filterIds}")
                Logger2.log("plan.remark：${activity.plan.remark}")
                Logger2.log("plan.imgPath：${activity.plan.imgPath}")
                Logger2.log("plan.groupId：${activity.plan.groupId}")

                // Saved before finish so the activity closes only after the record is written.
                PlanDBHelper.save(activity.plan)
                activity.finish()

            }
            0 -> {  //点击重复
                // Passed at the next call as a (RepeatRule) -> Unit; if the object is not such a
                // function, that cast throws ClassCastException.
                val showDate = PlanCycleCallback(activity)   //接口回调

                DialogBuilder(activity).apply {
                    config(DialogTextConfig2.INSTANCE)
                    // Qualified this@ is needed because inside apply this is the builder; the
                    // dialog gets the activity's own cycle instance, not a copy made here.
                    covert(R.layout.dialog_repeat_custom, RepeatDialog(this@PlanEditClickListener2.activity, this@PlanEditClickListener2.activity.cycle, showDate as (RepeatRule) -> Unit))
                    show()
                }
            }
            3 -> {
                // Only 0 becomes 1; every other status becomes 0.
                activity.plan.status = if (activity.plan.status == 0) 1 else 0
                ColorUtils.showToast(PlanEditActivity.ArchiveStatusText(activity))
                // The icon is updated before the save, from the already toggled status.
                activity.updateArchiveIcon()
                PlanDBHelper.save(activity.plan)
            }
            4 -> {
                // The type is set before the refresh calls so both read the new value.
                activity.cycle.type = 6
                activity.updateEveryTypeViews()
                activity.updateHint()
            }
            else ->{
                // Reached for any actionId other than 0 to 4.
                activity.cycle.type = 9
                activity.updateEveryTypeViews()
                activity.updateHint()
            }
        }
    }
}
