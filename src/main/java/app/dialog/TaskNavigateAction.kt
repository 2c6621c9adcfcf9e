/*
 * Handles leaving the current finished event in the edit dialog: it either dismisses the dialog or
 * reopens the editor on a neighbouring entry of dataManager.finishedEvents, and in every case
 * deletes the event that was being shown. The shared Refs (start, end, event, run, run2) go to
 * EventEditDialog.showEditor together with all views and adapters, so state written there is
 * visible to the next invocation. The neighbour is chosen by end.element, not by pos.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import app.event3.EventTypeGrid3Adapter
import app.manager.DataManager
import app.manager.TimingManager
import app.model.Event
import app.ui.BaseActivity
import eventtag.EventTagAdapter
import kotlin.jvm.internal.Ref
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.widget.datepicker.SpanTimePicker
import app.dialog2.DialogBuilder

/**
 * pos is only compared with start.element to decide dismissal; the other constructor values are
 * forwarded unchanged to showEditor.
 */
class TaskNavigateAction(
    private val pos: Int,
    private val parsePx: Int,
    private val paddingInPx: Int,
    private val editor: Int,
    private val line: View,
    private val ll_bottom: View,
    private val tv_checkbox: ImageView,
    private val btn_ok: ImageView,
    private val btn_close: ImageView,
    private val ic_left: ImageView,
    private val ic_right: ImageView,
    private val container_t_edit: LinearLayout,
    private val tv_title_start: TextView,
    private val tv_date: TextView,
    private val tv_title: TextView,
    private val tv_note: TextView,
    private val et: TextView,
    private val tip_add: TextView,
    private val tv_time: TextView,
    private val tv_priority: TextView,
    private val tv_color: TextView,
    private val tv_tag: TextView,
    private val tv_alarm: TextView,
    private val tv_repeat: TextView,
    private val editText: AppCompatAutoCompleteTextView,
    private val rv_tag: RecyclerView,
    private val activity: BaseActivity,
    private val dialog: DialogBuilder,
    private val start: Ref.IntRef,
    private val end: Ref.IntRef,
    private val event: Ref.ObjectRef<Event>,
    private val run: Ref.ObjectRef<(() -> Unit)?>,
    private val run2: Ref.ObjectRef<(() -> Unit)?>,
    private val alarmAdapter: EventTypeGrid3Adapter,
    private val eventTagAdapter: EventTagAdapter,
    private val dataManager: DataManager,
    private val settings: TimingManager,
    private val spanTimePicker: SpanTimePicker
) : () -> Unit {
    override fun invoke() {
        // Captured before any branch so that the delete at the end removes the event shown on
        // entry, even if showEditor replaces event.element.
        val old = event.element
        // An empty list, or start.element equal to pos, closes the dialog without navigating; the
        // old event is still deleted below.
        if (dataManager.finishedEvents.size == 0 || start.element == pos) {
            DialogBuilder.dismiss(dialog)
        } else if (end.element < dataManager.finishedEvents.size - 1) {
            EventEditDialog.showEditor(
                pos,
                parsePx,
                paddingInPx, editor, line, ll_bottom, tv_checkbox, btn_ok, btn_close, ic_left, ic_right, container_t_edit, tv_title_start, tv_date, tv_title, tv_note, et, tip_add, tv_time, tv_priority, tv_color, tv_tag, tv_alarm, tv_repeat,
                editText,
                rv_tag,
                activity,
                end,
                start,
                run,
                event,
                run2,
                dataManager.finishedEvents[end.element + 1],
                alarmAdapter,
                eventTagAdapter,
                dataManager,
                settings,
                spanTimePicker
            )
        } else if (end.element > 0) {
            // Reached only when end is the last index; with a single item (end 0) the dialog is
            // dismissed instead.
            EventEditDialog.showEditor(
                pos,
                parsePx,
                paddingInPx, editor, line, ll_bottom, tv_checkbox, btn_ok, btn_close, ic_left, ic_right, container_t_edit, tv_title_start, tv_date, tv_title, tv_note, et, tip_add, tv_time, tv_priority, tv_color, tv_tag, tv_alarm, tv_repeat,
                editText,
                rv_tag,
                activity,
                end,
                start,
                run,
                event,
                run2,
                dataManager.finishedEvents[end.element - 1],
                alarmAdapter,
                eventTagAdapter,
                dataManager,
                settings,
                spanTimePicker
            )
        } else {
            DialogBuilder.dismiss(dialog)
        }
        // Runs after every branch, including both dismissals, so the event shown when invoked is
        // removed from the database whether or not another one is opened.
        EventDBHelper.delete(old)
    }
}
