package app.click2

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.TimePickerDialog2
import manager.TimingManager
import app.model.Punch
import app.model.Task
import app.model.TaskAttributes
import app.task.listeners.EventCallbackLambda
import app.task.listeners.FlagHandler
import app.task.listeners.TaskAdapter
import entity.FileItem
import utils.AppUtils
import kotlin.jvm.internal.Ref.BooleanRef
import me.selvinix.solitude.data.db.PlanPunchDBHelper
import me.selvinix.solitude.widget.wheelview.TimePickerView
import java.io.File
import tools.FileOpener
import tools.MessageFormatter
import popup.DialogBuilder

/**
 * The meaning and required types of first to fourth depend on branch; a mismatched combination
 * fails with a ClassCastException on the first cast.
 */
class DialogClickListener(private val first:Any,private val second:Any,private val third:Any,private val fourth:Any,private	val branch:Int):View.OnClickListener{

override fun onClick(view:View){
when(branch){
0->{
// Enforce the selection limits, then open the file or report that it is missing
var f_ = first as FileListPresenter
var a_ = second as FileItem
var b_ = third as FileListPresenter.ItemHolder
var s = fourth as String
var i2 = f_.config
var d2 = f_.context
if(i2.limitEnabled){
if(i2.perTypeLimit){
val x1 = f_.countSelected()
var v = 0
// Only the first countSelected() entries of items are scanned, and only those with a valid title
// count toward the per-type total.
for(i in 0 until x1){
var f5 = f_.items[i] as FileItem
if(AppUtils.isValid(f5.title)){
v+=1}
}
val s1:String
val w:Int
if(AppUtils.isValid(a_.title)){
// An already selected item may always be toggled off; only a new selection is checked against the
// limit.
var y1 = (!b_.checkView.isSelected&&v>=i2.perTypeMax)
s1 = a_.title
w = i2.perTypeMax
val z1 = MessageFormatter.format(d2,s1,w)
if(y1){
f_.showMessage(z1)
return}
}else{
// Items without a valid title fall back to the overall maxCount limit instead of perTypeMax.
var y2 = (!b_.checkView.isSelected&&x1>=i2.maxCount)
s1 = a_.title
w = i2.maxCount
val z1 = MessageFormatter.format(d2,s1,w)
if(y2){
f_.showMessage(z1)
return}
}
}else if(!b_.checkView.isSelected&&f_.countSelected()>=i2.maxCount){
f_.showMessage(MessageFormatter.format(d2,a_.title,i2.maxCount))
return}
}
val c1 = a_.path
// An empty path skips the existence check, so the item is still opened and selected.
if(!TextUtils.isEmpty(c1)){
if(!(File(c1).exists())){
AppUtils.showTip(d2,AppUtils.buildTipMessage(d2,s))
return}
}
FileOpener.open(d2,a_,i2.showPreview,i2.showInfo,null)
f_.onItemSelected(b_,a_)
}
1->{
var view1 = first as TextView
var view2 = second as TextView
var view3 = third as TextView
var view4 = fourth as TimePickerView
// The clicked view becomes selected and view1 is cleared before the toggle refresh, so
// updateDayToggle sees the new state.
view.isSelected = true
view1.isSelected = false
TimePickerDialog2.updateDayToggle(view2,view1,view3,view4)
}
2->{
var u_ = first as Punch
var text = second as EditText
var text1 = third as EditText
var c1 = fourth as DialogBuilder
// Input that is not a number is saved as a count of 0.0 rather than rejected.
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
// When the flag is already set, timing starts directly and both the preference check and the
// dialog are skipped.
if(l_.element){
var p2 = EventCallbackLambda(p_)
TimingManager.startTiming(TimingManager.companion.getInstance(),null,null,null,null,null,null,p2,255)
}else if((AppUtils.getPreference(0,b_) as Number).toInt()==1){
TaskAdapter.saveTimingEvent(z_,y_,p_)
}else{
var v = p_.context
var s2 = "开始计时"
var x3 = "是否开始为【"+y_.title+"】计时？"
var z2 = "不再提醒"
var w2 = "我知道了"
var k3 = true
var p3 = FlagHandler(z_,y_,p_)
AppUtils.showDontRemindDialog(v,b_,s2,x3,z2,w2,k3,p3)
}
}
}
}
}
