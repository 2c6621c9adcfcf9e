/*
 * Handles clicks on the analysis edit screen, with the branch value fixed at construction choosing
 * the action. Branch 0 opens a list dialog of the screen's classes and branch 1 opens a list
 * dialog of its chart types. Any other value validates the title and the bound items, then saves
 * the entity and finishes the activity.
 */
package app.analysis.listener

import android.view.View
import android.widget.EditText
import app.dialog.DialogStyleConfig2
import app.dialog.PlanPickerDialog
import app.model.EventTypeItem
import app.model.ChartConfig
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.AnalysisDBHelper
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity
import me.selvinix.solitude.feature.analysis.ChartTypeCallback
import me.selvinix.solitude.feature.analysis.ClassHintProvider
import me.selvinix.solitude.feature.analysis.ClassIdMapper
import me.selvinix.solitude.feature.analysis.ClassSelectCallback
import me.selvinix.solitude.feature.analysis.TagHintProvider
import event.edit.TagIdMapper
import me.selvinix.solitude.feature.analysis.TitleHintProvider
import common.AppUtils
import util.ColorUtils
import app.dialog2.DialogBuilder

class AnalysisEditClickListener(private val	activity:AnalysisEditActivity,private val branch:Int):View.OnClickListener{

@Suppress("UNCHECKED_CAST")
override fun onClick(view:View){
when(branch){
0->{
var r1 = activity.classes
var f1 = ClassSelectCallback(activity)
var c1 = DialogBuilder(activity)
c1.config(DialogStyleConfig2(activity))
c1.covert(R.layout.dialog_list2,PlanPickerDialog(r1,f1 as Function1<List<EventTypeItem>,Unit>))
c1.show()
}
1->{
var chartTypes = activity.chartTypes
var callback = ChartTypeCallback(activity)
AppUtils.showListDialog(activity,chartTypes.copyOf(),callback as Function1<Int,Unit>)
}
else->{
// An empty title only shows a hint toast, so nothing below runs and nothing is saved.
var s = (activity.findViewCached(R.id.et_title) as EditText).text.toString()
if(s.length==0){
var a2 = TitleHintProvider.INSTANCE
ColorUtils.showToast(a2)
return}
var v = 1
val c1:ChartConfig
val r1:List<Any?>
val a3:Function1<Any?,CharSequence>
if(activity.entity.bindType==0){
c1 = activity.entity
r1 = activity.classes
a3 = ClassIdMapper.INSTANCE as Function1<Any?,CharSequence>
}else{
c1 = activity.entity
r1 = activity.tags
a3 = TagIdMapper.INSTANCE as Function1<Any?,CharSequence>
}
// With bindType 0 the classes are joined through ClassIdMapper, and with any other bindType the
// tags are joined through TagIdMapper. For example, three mapped items "a", "b", "c" give "a,b,c",
// while an empty list gives "". The result is written onto the entity even when the save is then
// refused.
c1.bindId = r1.joinToString(",",transform=a3)
var bindId = activity.entity.bindId
if(bindId!=null&&bindId.length!=0){
v = 0}
// v drops to 0 only for a non-null, non-empty bindId.
if(v==0){
activity.entity.title = s
AnalysisDBHelper.save(activity.entity)
activity.finish()
return}
// With nothing bound, the hint toast matches the bindType that chose the list above.
var x3:Function0<Unit>
if(activity.entity.bindType==0){
x3 = ClassHintProvider.INSTANCE as Function0<Unit>
}else{
x3 = TagHintProvider.INSTANCE as Function0<Unit>
}
ColorUtils.showToast(x3)
}
}
}
}
