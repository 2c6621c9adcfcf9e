/*
 * Handles clicks with up to four constructor values whose meaning depends on the branch, and each
 * branch casts them to the types it needs. Branch 1 moves the selection between day toggles of a
 * time picker. Branch 2 stores a punch record from two text fields and closes its dialog. Any
 * other value decides how timing starts for a task: at once, silently saved, or after a
 * confirmation dialog.
 */
package app.click2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.TimePickerDialog2
import app.manager.TimingManager
import app.model.Event
import app.model.Punch
import app.model.Task
import app.model.TaskAttributes
import app.task.listeners.EventCallbackLambda
import app.task.listeners.FlagHandler
import app.task.listeners.TaskAdapter
import common.AppUtils
import kotlin.jvm.internal.Ref.BooleanRef
import me.selvinix.solitude.data.db.PlanPunchDBHelper
import me.selvinix.solitude.widget.wheelview.TimePickerView2
import app.dialog2.DialogBuilder

class DialogClickListener(private val first:Any,private val second:Any,private val third:Any,private val fourth:Any?,private	val branch:Int):View.OnClickListener{

override fun onClick(view:View){
when(branch){
1->{
var view1 = first as TextView
var view2 = second as TextView
var view3 = third as TextView
var view4 = fourth as TimePickerView2
// The clicked view becomes selected and the first text view is deselected before the picker is
// updated.
view.isSelected = true
view1.isSelected = false
TimePickerDialog2.updateDayToggle(view2,view1,view3,view4)
}
2->{
var u_ = first as Punch
var text = second as EditText
var text1 = third as EditText
var c1 = fourth as DialogBuilder
// Empty or non-numeric input is stored as a count of 0.0.
u_.punchCount = text.text.toString().toDoubleOrNull()?:0.0
u_.bindId = text1.text.toString()
PlanPunchDBHelper.save(u_)
DialogBuilder.dismiss(c1)
}
else->{
var l_ = first as BooleanRef
var p_ = second as TaskAdapter
var y_ = third as Task
var z_ = fourth as TaskAttributes
var b_ = "dont_show_again_task_start_timer"
// When the flag is set, timing starts through TimingManager with the adapter's callback.
if(l_.element){
var p2 = EventCallbackLambda(p_) as (Event, Event?) -> Unit
TimingManager.startTiming(TimingManager.getInstance(),null,null,null,null,null,null,p2,255)
}else if((AppUtils.get(0,b_) as Number).toInt()==1){
TaskAdapter.saveTimingEvent(z_,y_,p_)
}else{
var v = p_.context_
var s2 = "开始计时"
var x3 = "是否开始为【"+y_.title+"】计时？"
var z2 = "不再提醒"
var w2 = "我知道了"
var k3 = true
var p3 = FlagHandler(z_,y_,p_) as (Boolean) -> Unit
AppUtils.showDontRemindDialog(v,b_,s2,x3,z2,w2,k3,p3)
}
}
}
}
}
