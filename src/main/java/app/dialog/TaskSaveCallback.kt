/*
 * Applies a task picked for the event being edited. With no task it opens the task editor screen.
 * Otherwise it links the task to the event, may append the task title to the input, retypes and
 * saves the event, then refreshes the icon and reopens the editor on the same event. State is
 * shared through Refs and captured views, so the event mutated here is the one other dialog
 * actions read.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.event3.EventTypeGrid3Adapter
import app.manager.DataManager
import app.manager.TimingManager
import app.model.Event
import app.model.EventLocationInfo
import app.model.Task
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.google.gson.Gson
import eventtag.EventTagAdapter
import collections.ArrayUtils
import kotlin.jvm.internal.Ref
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.feature.task.TaskEditActivity2
import me.selvinix.solitude.widget.datepicker.SpanTimePicker
import app.dialog2.DialogHolder

class TaskSaveCallback(
    private val activity: BaseActivity,
    private val event: Ref.ObjectRef<Event>,
    private val et: AppCompatAutoCompleteTextView,
    dialog: DialogHolder,
    private val dataManager: DataManager,
    private val ic_event_type_icon: ImageView,
    private val run: Ref.ObjectRef<(() -> Unit)?>,
    private val spanTimePicker: SpanTimePicker,
    private val tv_date: TextView,
    private val alarmAdapter: EventTypeGrid3Adapter,
    private val container_t_edit: LinearLayout,
    private val tv_time: TextView,
    private val rv_tag: RecyclerView,
    private val ic_flag: ImageView,
    private val eventTagAdapter: EventTagAdapter,
    private val tv_tag: TextView,
    private val start: Ref.IntRef,
    private val end: Ref.IntRef,
    private val settings: TimingManager,
    private val tv_note: TextView,
    private val btn_ok: ImageView,
    private val btn_close: ImageView,
    private val tv_title: TextView,
    private val tv_title_start: TextView,
    private val tip_add: TextView,
    private val line: View,
    private val ic_left: ImageView,
    private val ic_right: ImageView,
    private val ll_bottom: View,
    private val tv_priority: TextView,
    private val tv_color: TextView,
    private val tv_tag_title: TextView,
    private val tv_alarm: TextView,
    private val tv_repeat: TextView,
    private val run2: Ref.ObjectRef<(() -> Unit)?>,
) :
    (Task?) -> Unit {
    /**
     * Fixed values handed to showEditor's four leading positional parameters in the order editor,
     * paddingInPx, parsePx, pos.
     */
    private val editor = 2
    private val paddingInPx: Int = 3
    private val parsePx: Int = 1
    private val pos: Int = 0
    override fun invoke(t: Task?) {
        if (t == null) {
            // No task chosen: start the task edit screen with null instead of changing the event.
            TaskEditActivity2.Launcher.start(activity, null)
        } else {
            val gson = Gson()
            val location = EventLocationInfo()
            location.taskId = t.localId
            // The task's localId is stored as JSON in the event's location field; this change is
            // written to the database only if the save below runs.
            event.element.location = gson.toJson(location)
            // Appended only when the title differs from the event type's title, which includes the
            // case where getEventType returns null.
            if (t.title != ArrayUtils.getEventType(event.element)?.title) {
                et.append(t.title)
            }

            val task = ArrayUtils.buildAttributes(t)
            // Both the attributes and an eventTypeMap entry for their t key are required; if
            // either is missing, typeId and tags stay unchanged and nothing is saved.
            if (task != null) {
                val type = dataManager.eventTypeMap[task.t]
                if (type != null) {
                    event.element.typeId = type.localId
                    event.element.tags = task.tag
                    EventDBHelper.save(event.element)
                }
            }
            EventEditDialog.updateTaskIcon(event, ic_event_type_icon, activity)
            // Reopens the editor with the updated event.element as the item to edit, after the
            // icon has been refreshed from the same Ref.
            EventEditDialog.showEditor(
                editor,
                paddingInPx,
                parsePx,
                pos,
                line,
                ll_bottom,
                ic_flag,
                btn_ok,
                btn_close,
                ic_left,
                ic_right,
                container_t_edit,
                tv_date,
                tv_time,
                tv_tag,
                tv_note,
                tv_title,
                tv_title_start,
                tip_add,
                tv_priority,
                tv_color,
                tv_tag_title,
                tv_alarm,
                tv_repeat,
                et,
                rv_tag,
                activity,
                start,
                end,
                run,
                event,
                run2,
                event.element,
                alarmAdapter,
                eventTagAdapter,
                dataManager,
                settings,
                spanTimePicker
            )
        }
    }

}
