/*
 * Splits the event held in eventRef at the midpoint of its span, then reopens the editor. The
 * constructor only copies the views, refs, adapters and managers it receives into fields. invoke
 * passes all of them on to EventEditDialog.showEditor. Nothing happens while appState is loading.
 * Spans under 15 * 1000 get a toast instead of a split.
 */
package app.dialog

import app.event3.EventTypeGrid3Adapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import kotlin.jvm.internal.Ref
import app.manager.DataManager
import app.manager.TimingManager
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.widget.datepicker.SpanTimePicker
import app.model.Event
import eventtag.EventTagAdapter
import util.ColorUtils
import common.AppUtils

class SplitEventClickListener : (View?) -> Unit {

    val appState: DataManager
    /**
     * eventRef is a shared reference, so the caller sees the event that is shortened here.
     */
    val eventRef: Ref.ObjectRef<Event>
    val doneRef: Ref.ObjectRef<(() -> Unit)?>
    val context: BaseActivity
    val timePicker: SpanTimePicker
    val startTimeView: TextView
    val eventAdapter: EventTypeGrid3Adapter
    val rowLayout: LinearLayout
    val endTimeView: TextView
    val recyclerView: RecyclerView
    val iconView: ImageView
    val dataStore: EventTagAdapter
    val inputView: AppCompatAutoCompleteTextView
    val titleView: TextView
    val onStartChanged: kotlin.jvm.internal.Ref.IntRef
    val onEndChanged: kotlin.jvm.internal.Ref.IntRef
    val eventListState: TimingManager
    val labelView: TextView
    val expandIcon: ImageView
    val collapseIcon: ImageView
    val hintView: TextView
    val countView: TextView
    val dateView: TextView
    val divider: View
    val leftIcon: ImageView
    val rightIcon: ImageView
    val spacer: View
    val durationView: TextView
    val noteView: TextView
    val tagView: TextView
    val colorView: TextView
    val priorityView: TextView
    val callbackRef: Ref.ObjectRef<(() -> Unit)?>


    /**
     * Field names do not match parameter names. For example, tvDate goes to startTimeView,
     * tvDuration to endTimeView, tvNote to titleView and tvTitle to tagView. showEditor reads the
     * fields, so any change to this mapping changes which view it gets.
     */
    constructor(
        div: View,

        endTimePickerView: View,
        ivDateLeft: ImageView,
        ivDateExpand: ImageView,
        ivDateRight: ImageView,
        ivTagExpand: ImageView,
        ivTagCollapse: ImageView,

        llTagRow: LinearLayout,

        tvDate: TextView,
        tvDuration: TextView,
        tvNote: TextView,
        tvTag: TextView,

        tvColor: TextView,

        tvPriority: TextView,

        tvStartTag: TextView,
        tvEndTag: TextView,
        tvEndTime: TextView,
        tvTitle: TextView,
        tvTitleConfirmHint: TextView,
        tvTagHint: TextView,

        etInput: AppCompatAutoCompleteTextView,
        llAddTag: RecyclerView,

        activity: BaseActivity,

        onStartChanged: kotlin.jvm.internal.Ref.IntRef,
        onEndChanged: kotlin.jvm.internal.Ref.IntRef,
        event: Ref.ObjectRef<Event>,
        doneRef: Ref.ObjectRef<(() -> Unit)?>,
        callbackRef: Ref.ObjectRef<(() -> Unit)?>,
        adapter: EventTypeGrid3Adapter,
        tagDatas: EventTagAdapter,
        appState: DataManager,
        eventListState: TimingManager,
        timePicker: SpanTimePicker
    ) {
        this.appState = appState
        this.eventRef = event
        this.doneRef = doneRef
        this.context = activity
        this.timePicker = timePicker
        this.startTimeView = tvDate
        this.eventAdapter = adapter
        this.rowLayout = llTagRow
        this.endTimeView = tvDuration
        this.recyclerView = llAddTag
        this.iconView = ivDateLeft
        this.dataStore = tagDatas
        this.inputView = etInput
        this.titleView = tvNote
        this.onStartChanged = onStartChanged
        this.onEndChanged = onEndChanged
        this.eventListState = eventListState
        this.labelView = tvTag
        this.expandIcon = ivDateExpand
        this.collapseIcon = ivDateRight
        this.hintView = tvColor
        this.countView = tvPriority
        this.dateView = tvStartTag
        this.divider = div
        this.leftIcon = ivTagExpand
        this.rightIcon = ivTagCollapse
        this.spacer = endTimePickerView

        this.durationView = tvEndTag
        this.noteView = tvEndTime
        this.tagView = tvTitle
        this.colorView = tvTitleConfirmHint
        this.priorityView = tvTagHint

        this.callbackRef = callbackRef
    }

    override fun invoke(it: View?) {
        // Nothing happens while the data is loading.
        if (!appState.loading) {
            val allTime = eventRef.element.endTime - eventRef.element.startTime
            // Below this bound only the toast shows: nothing is changed or saved.
            if (allTime < 15 * 1000L) {

                ColorUtils.showToast(ShortEventWarning())
            } else {
                // The original end is kept here because the second half must end there after the
                // first half is cut short.
                val endTime = eventRef.element.endTime

                // Worked example: start 1000 and end 61000 give a new end of 1000 + 60000 / 2 =
                // 31000. An odd span rounds down, and the clone then covers 31000 to 61000.
                eventRef.element.endTime =
                    eventRef.element.startTime + (eventRef.element.endTime - eventRef.element.startTime) / 2

                // The shortened original is saved with false as the second argument, unlike the
                // plain save of the new half below.
                EventDBHelper.save(eventRef.element, false)
                // The clone copies every other field from the already shortened event. It then
                // gets a new local id, so the two halves carry different ids.
                val splitEvent = eventRef.element.clone()
                splitEvent.localId = AppUtils.newLocalId()
                splitEvent.setStartTime ( eventRef.element.endTime)
                splitEvent.endTime = endTime

                EventDBHelper.save(splitEvent)
                // The editor is opened for eventRef.element, the shortened first half, not for
                // splitEvent.
                EventEditDialog.showEditor(
                    2,
                    3,
                    1,
                    0,
                    divider,
                    spacer,
                    iconView,
                    expandIcon,
                    collapseIcon,
                    leftIcon,
                    rightIcon,
                    rowLayout,
                    startTimeView,
                    endTimeView,
                    titleView,
                    labelView,
                    hintView,
                    countView,
                    dateView,
                    durationView,
                    noteView,
                    tagView,
                    colorView,
                    priorityView,
                    inputView,
                    recyclerView,
                    context,
                    onStartChanged,
                    onEndChanged,
                    doneRef,
                    eventRef,
                    callbackRef,
                    eventRef.element,
                    eventAdapter,
                    dataStore,
                    appState,
                    eventListState,
                    timePicker
                )
            }

        }
    }
}
