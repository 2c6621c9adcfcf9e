/*
 * Handles clicks for several screens, with the branch value choosing how the three constructor
 * values are cast and used. Branch 1 serves an event row, branch 2 opens a chart for editing,
 * branch 3 expands or collapses a file group, and any other value opens an event type dialog.
 * Dialogs are assembled through DialogBuilder with config, background and layout steps before
 * show.
 */
package app.feature.click

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.download.FileGroup
import app.dialog.BackgroundAlphaReset
import app.dialog.ConfigDismissSetter
import app.dialog.DimBackgroundConfig
import app.dialog.GravityConfigAction
import app.dialog.PlanItemBinder
import app.dialog.RemarkEditDialog
import app.dialog.VipTipBinder
import app.event3.EventAdapter
import app.manager.UserManager
import app.model.ChartConfig
import app.model.Event
import app.model.TaskBean
import app.ui.BaseActivity
import kotlin.jvm.internal.Ref.ObjectRef
import ui.ViewUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity
import java.lang.ref.WeakReference
import common.AppUtils
import app.util.DateUtils
import app.dialog2.DialogBuilder

class FeatureClickListener(private val first:Any,private val second:Any,private val third:Any,private val	branch:Int):View.OnClickListener{

override fun onClick(view:View){
when(branch){
1->{
var t_ = first as EventAdapter
var view1 = second as View
var i_ = third as Event
// While selection mode is showing, the click is forwarded to the row view instead of opening the
// remark editor.
if(t_.selectionManager.showing){
view1.performClick()
}else{
var p = t_.context
var c2 = DialogBuilder(WeakReference<Activity>(p).get())
c2.config(GravityConfigAction(null))
c2.background(DimBackgroundConfig.INSTANCE)
c2.covert(R.layout.dialog_event_remark,RemarkEditDialog(i_,p))
c2.show()
}}
2->{
var view1 = first as View
var view2 = second as TextView
var c2 = third as ChartConfig
var user = UserManager.chartManager.getInstance().currentUser
// Without an active membership the VIP intro is shown instead of the editor
if(user==null||user.vipType!=4&&DateUtils.toMillis(user.vipEndTime)<=DateUtils.now()){
var b_ = view1.context as BaseActivity
var c3 = DialogBuilder(b_)
c3.config(ConfigDismissSetter(null))
c3.background(BackgroundAlphaReset.INSTANCE)
c3.covert(R.layout.dialog_vip_intro,VipTipBinder(3,b_))
c3.show()
}else{
var context = view2.context
var intent = Intent(context, AnalysisEditActivity::class.java)
// The editor receives the chart config under the "entity" extra.
intent.putExtra("entity",c2)
context.startActivity(intent)
}}
3->{
var t_ = first as FileGroup
var view1 = second as ImageView
var view2 = third as RecyclerView
// Expanded groups rotate the arrow to 90 degrees and show the list, while collapsed groups reset
// it to 0 and hide it.
t_.expanded = !t_.expanded
var a1 = if(t_.expanded){
90.0F}else{
0.0F}
view1.rotation = a1
ViewUtils.setVisible(view2,t_.expanded)
}
else->{
var activity = first as Activity
var p_ = second as ObjectRef<TaskBean>
var view1 = third as TextView
// The binder gets the task reference and the text view to update once a type is picked.
AppUtils.showEventTypeDialog(activity,null,false,null,null,PlanItemBinder(p_,view1),62)
}
}
}
}
