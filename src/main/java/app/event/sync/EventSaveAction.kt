/*
 * Saves an event that was timed for a task and writes the owning task's id into the event's
 * location JSON. The event is used when present, otherwise preEvent. For a repeating task, the
 * occurrence on startDate is linked; if none exists, a single-day copy of the task is created,
 * linked and saved. A non-repeating task is linked directly.
 */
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
	var savedEvent = event?:preEvent
	// Without stored location info, a fresh EventLocationInfo is used, so taskId is always set on
	// some object.
	var location = savedEvent.eventPublic1?:EventLocationInfo()
	
	if(task.hasCycle()){
	
	var startDate = startDate
	
	// A startDate of 0 stands for today's day stamp.
	if(startDate==0){
startDate = DateUtils.toDayStamp(DateUtils.now())}
	var occurrence = ArrayUtils.findRecord(task,startDate)
	if(occurrence==null){
		// No occurrence for this day yet: save a single-day copy of the repeating task
		var copy = task.clone()
		copy.localId = AppUtils.newLocalId()
	
	var gson = Gson()
	var rule = RepeatRule()
	// Rule type 0 starting on startDate gives the copy one day, with localParentId tying it back
	// to the repeating task.
	rule.type = 0
	rule.startDate = startDate
	
	copy.repeatRule = gson.toJson(rule)
	copy.localParentId = task.localId
	location.taskId = copy.localId
	savedEvent.location = Gson().toJson(location)
	Logger2.log("event.location 1："+savedEvent.location+"\t"+copy.localId)
	// The event is saved with its location pointing at the copy before the copy task itself is
	// stored.
	EventDBHelper.save(savedEvent,false)
	
	TaskDBHelper.save(copy)
	
	}else{
	location.taskId = occurrence.localId
	savedEvent.location = Gson().toJson(location)
	EventDBHelper.save(savedEvent,true)
	
	}}else{
location.taskId = task.localId
	savedEvent.location = Gson().toJson(location)
	Logger2.log("event.location 2："+savedEvent.location)

	EventDBHelper.save(savedEvent)
	}}
}
