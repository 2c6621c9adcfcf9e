package app.event.sync

import app.model.EventLocationInfo
import app.model.Event
import app.model.RepeatRule
import app.model.Task
import app.log.Logger2
import com.google.gson.Gson
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.data.db.TaskDBHelper
import app.util.DateUtils
import collections.ArrayUtils
import common.AppUtils

class EventSaveAction(private val task:Task,private val startDate:Int):Function2<Event,Event?,Unit>{

override fun invoke(preEvent:Event,event:Event?){
	// The new event is preferred, and the previous one is used only when event is null.
	var i_ = event?:preEvent
	var eventPublic1 = i_.eventPublic1?:EventLocationInfo()
	
	if(task.hasCycle()){
	
	var startDate = startDate
	
	// A startDate of 0 means no day was given and falls back to the start of today.
	if(startDate==0){
startDate = DateUtils.toDayStamp(DateUtils.now())}
	var y_ = ArrayUtils.findRecord(task,startDate)
	if(y_==null){
		// No occurrence for this day yet: save a single-day copy of the repeating task
		var copy = task.clone()
		copy.localId = AppUtils.newLocalId()
	
	var gson = Gson()
	var h_ = RepeatRule()
	h_.type = 0
	h_.startDate = startDate
	
	copy.repeatRule = gson.toJson(h_)
	copy.localParentId = task.localId
	eventPublic1.taskId = copy.localId
	i_.location = Gson().toJson(eventPublic1)
	Logger2.log("event.location 1："+i_.location+"\t"+copy.localId)
	EventDBHelper.save(i_,false)
	
	TaskDBHelper.save(copy)
	
	}else{
	// An existing occurrence is reused, and the event is saved with true instead of creating a new
	// task.
	eventPublic1.taskId = y_.localId
	i_.location = Gson().toJson(eventPublic1)
	EventDBHelper.save(i_,true)
	
	}}else{
eventPublic1.taskId = task.localId
	i_.location = Gson().toJson(eventPublic1)
	Logger2.log("event.location 2："+i_.location)

	EventDBHelper.save(i_)
	}}
}
