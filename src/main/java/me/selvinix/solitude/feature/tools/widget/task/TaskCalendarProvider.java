/*
 * Handles broadcasts for the task calendar home-screen widget: it declares the actions it listens
 * for, builds a TaskCalendarAppWidget for each widget id, and reacts in onReceive to three click
 * actions after the base class has processed the intent. A toggle click changes a task's status in
 * the database. An item click opens the task editor. A switch click either restarts timing for the
 * task being timed or starts timing from the task's attributes through TimingManager.
 */
package me.selvinix.solitude.feature.tools.widget.task;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.manager.DataManager;
import app.manager.TimingManager;

import com.google.gson.Gson;

import app.log.Logger2;

import kotlin.text.StringsKt;

import java.util.LinkedHashSet;

import common.AppUtils;

import me.selvinix.solitude.data.db.TaskDBHelper;
import me.selvinix.solitude.feature.task.TaskEditActivity;

import app.util.DateUtils;

import app.model.EventTypeItem;
import app.model.RepeatRule;
import app.model.Task;
import app.model.TaskAttributes;

import collections.ArrayUtils;

import app.appwidget.BaseAppWidget;

import app.appwidget.BaseWidgetProvider;

import app.event.sync.EventSaveAction;
import app.event.sync.TaskCalendarAppWidget;

public final class TaskCalendarProvider extends BaseWidgetProvider {

    /**
     * Action names registered for this provider; the last one also appears in the timing widget
     * provider, so a global update broadcast reaches both widgets.
     */
    public final String[] actions = {
            "me_selvinix_solitude_task_calendar_update",
            "me_selvinix_solitude_task_calendar_click_data",
            "me_selvinix_solitude_task_calendar_click_item",
            "me_selvinix_solitude_task_calendar_click_toggle",
            "me_selvinix_solitude_task_calendar_click_switch",
            "me_selvinix_solitude_task_calendar_click_left",
            "me_selvinix_solitude_task_calendar_click_left2",
            "me_selvinix_solitude_task_calendar_click_right",
            "me_selvinix_solitude_task_calendar_click_right2",
            "me_selvinix_solitude_all_update"
    };
    public final Class<?> providerClass = TaskCalendarProvider.class;

    @Override
    public final Class<?> getProviderClass() {
        return providerClass;
    }

    @Override
    public final String[] getActions() {
        return actions;
    }

    @Override
    public final BaseAppWidget createWidget(int widgetId) {
        // Uses the context field inherited from the base provider, not a parameter.
        return new TaskCalendarAppWidget(context, widgetId);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class handles every intent first, so the branches below add to its work rather
        // than replace it.
        super.onReceive(context, intent);
        Logger2.log("onReceive----------------:"+intent.getAction());
        if("me_selvinix_solitude_task_calendar_click_toggle".equals(intent.getAction())){
            String id = intent.getStringExtra("taskId");
            // A missing dayStamp extra falls back to today's day stamp.
            int dayStamp = intent.getIntExtra("dayStamp", DateUtils.toDayStamp(DateUtils.now()));
            Task item = TaskDBHelper.INSTANCE.queryById(id);
            if(item != null){
                // The cycle and its stamp set are rebuilt from stored data before any status
                // check, so hasCycle and findRecord below see current repeat data; with no cycle
                // an empty set is stored.
                item.setCycle(ArrayUtils.parseCycle(item));
                RepeatRule cycle = item.getCycle();

                item.setCycleStampSet(cycle != null ? AppUtils.buildStampSet(cycle) : new LinkedHashSet<>());
                // A completed task gets status 2 and the current over time, a given-up task goes
                // back to status 0 with over time cleared, and any other task gets flag 1 merged
                // into its status by addFlags.
                if(item.isComplete()){
                    item.setStatus(2);
                    item.setOverTime(DateUtils.now());
                }else if(item.isGiveUp()){
                    item.setStatus(0);
                    item.setOverTime(0L);
                }else{
                    Task task = item;
                    // Marking one day of a repeating task leaves the series alone: a clone with a
                    // new local id, a type-0 rule starting on dayStamp and a parent link to the
                    // original is saved instead.
                    if(item.hasCycle()){
                        Object record = ArrayUtils.findRecord(item, dayStamp);

                        if(record != null) {
                            // Nothing is saved when the day already has a record, so repeated
                            // toggles on that day change nothing in this branch.
                            return;
                        }

                        task = item.clone();
                        task.setLocalId(AppUtils.newLocalId());
                        RepeatRule rule = new RepeatRule();
                        rule.setType(0);
                        rule.setStartDate(dayStamp);
                        task.setRepeatRule(new Gson().toJson(rule));
                        task.setLocalParentId(item.getLocalId());
                    }
                    task.setOverTime(DateUtils.now());
                    task.setStatus(ArrayUtils.addFlags(new int[]{1}, item.getStatus()));
                    item = task;
                }
                // Saves whichever task item now points to: the original or the per-day clone.
                TaskDBHelper.INSTANCE.save(item, true);
            }
        }else if("me_selvinix_solitude_task_calendar_click_item".equals(intent.getAction())){
            String id = intent.getStringExtra("taskId");
            Task task = TaskDBHelper.INSTANCE.queryById(id);
            if(task != null){
                Intent editIntent = new Intent(context, TaskEditActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_MULTIPLE_TASK
                editIntent.addFlags(402653184);
                editIntent.putExtra("entity", task);
                editIntent.putExtra("dayStamp", 0);
                context.startActivity(editIntent);
            }
        }else if("me_selvinix_solitude_task_calendar_click_switch".equals(intent.getAction())){
            String id = intent.getStringExtra("taskId");
            int dayStamp = intent.getIntExtra("dayStamp", DateUtils.toDayStamp(DateUtils.now()));
            DataManager dataManager = DataManager.holder.getInstance();
            TimingManager timingManager = TimingManager.Companion.getInstance();
            Task task = TaskDBHelper.INSTANCE.queryById(id);
            if(task != null){
                TaskAttributes attributes = ArrayUtils.buildAttributes(task);
                String location = timingManager.getCurrentEvent().getLocation();
                // The task counts as the one being timed only when the current event's location
                // contains its local id and isTiming2 is true; a null location never matches.
                boolean isCurrentSelected = location != null && StringsKt.contains(location, task.getLocalId(), false) && timingManager.isTiming2();

                // Clicking the task already being timed restarts timing with the empty pre-event
                // callback; with no attributes and no match, nothing happens.
                if(isCurrentSelected) {
                    TimingManager.startTiming(TimingManager.Companion.getInstance(), null, null, null, null, null, null, EmptyPreEventAction.INSTANCE, 255);
                } else if(attributes != null){
                    String time = attributes.getT();
                    String tag = attributes.getTag();
                    String title = task.getTitle();
                    EventTypeItem eventType = dataManager.eventTypeMap.get(attributes.getT());
                    // When the task title equals the title of the event type found under
                    // attributes.getT(), an empty name is passed so the title is not repeated; for
                    // example, a task titled the same as its type gives name2 = "".
                    boolean fixTitle = Intrinsics.areEqual(title, eventType != null ? eventType.getTitle() : null);
                    String name2 = fixTitle ? "" : task.getTitle();
                    // Unlike the restart above, this call passes the type and tag from the
                    // attributes, an EventSaveAction built from the task and clicked day, and a
                    // different mask.
                    TimingManager.startTiming(TimingManager.Companion.getInstance(), null, null, time, tag, name2, null, new EventSaveAction(task, dayStamp), 135);
                }
            }
        }
    }

}
