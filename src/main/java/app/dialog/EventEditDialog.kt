/*
 * Builds and runs an Android dialog for editing one timed event record. invoke looks up every
 * view, sets up the type grid, the tag list and the remark autocomplete, binds the starting event
 * and attaches a handler to each control. All handlers share a few mutable holders: dupEvent (the
 * working copy), curIndex (its position in DataManager.finishedEvents, or -1), spanType (which
 * kind of record is shown) and two callback slots, one for a rebind deferred during loading and
 * one for a timer listener. bindEventViews copies an event into these holders and recomputes every
 * label, icon and visibility. shiftEvent, adjustBoundary and switchEvent change or pick an event
 * and then rebind, queuing the rebind in DataManager.tempList while data is loading.
 */
package app.dialog

import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.event3.EventTypeGrid3Adapter
import app.ui.BaseActivity
import common.AppUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import app.event2.TaskUtilsKt
import collections.ArrayUtils
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import app.log.Logger2
import app.manager.DataManager
import app.manager.TimingManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.widget.datepicker.SpanTimePicker
import app.model.Event
import app.model.EventTypeItem
import app.date.BarUtils
import eventtag.EventTagAdapter
import util.ColorUtils
import app.util.DateUtils
import ui.ViewUtils

/**
 * Called with the DialogHolder and DialogBuilder of the dialog being shown, and invoke does all
 * the wiring. event is the record to edit; when it is null, a new record spanning defaultStart to
 * defaultEnd is created. mode is passed to the two merge-button handlers. A non-null onFinish
 * hides the navigation bars.
 */
class EventEditDialog(private val mode: Int, private val defaultStart: Long, private val defaultEnd: Long, private val context: BaseActivity, private val onFinish: (() -> Unit)?, private val event: Event?) :
    Function2<DialogHolder, DialogBuilder, Unit> {

    /**
     * Runs once per dialog: it resolves the views, creates the shared Ref holders, binds the first
     * event and then attaches the listeners. Every listener receives the same view and Ref
     * instances, so a rebind started by any handler is seen by all of them.
     */
    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        if (onFinish != null) {
            val barTop = holder.getView<View>(R.id.nav_bar)
            val barBottom = holder.getView<View>(R.id.nav_bar2)
            ViewUtils.setVisible(barTop, false)
            ViewUtils.setVisible(barBottom, false)
            // The bottom bar's height is the navigation bar height minus dp(22). For example, if
            // the first returns 132 and the second 66, the bar is 66 high.
            barBottom.layoutParams.height = BarUtils.getNavigationBarHeight() - ColorUtils.dp(22)
        }

        val spanTimePicker = holder.getView<SpanTimePicker>(R.id.span_time_picker)
        val llTiming = holder.getView<View>(R.id.ll_timing)
        val tvTiming = holder.getView<TextView>(R.id.tv_timing)
        val tvHint = holder.getView<TextView>(R.id.tv_hint)
        val tvDuration = holder.getView<TextView>(R.id.tv_duration)
        val rvType = holder.getView<RecyclerView>(R.id.rv_type)
        val rvTag = holder.getView<RecyclerView>(R.id.rv_tag)
        val etInput = holder.getView<AppCompatAutoCompleteTextView>(R.id.et_input)
        val ivDel = holder.getView<ImageView>(R.id.iv_delete)
        val tvOk = holder.getView<TextView>(R.id.tv_ok)
        val tvAgain = holder.getView<TextView>(R.id.tv_again)
        val llType = holder.getView<LinearLayout>(R.id.ll_type)
        val tvType = holder.getView<TextView>(R.id.tv_type)
        val ivType = holder.getView<ImageView>(R.id.iv_type_arrow)
        val tvLimit = holder.getView<TextView>(R.id.tv_limit)
        val tvNext = holder.getView<TextView>(R.id.tv_next_start)
        val tvPre = holder.getView<TextView>(R.id.tv_pre_end)
        val ivPre = holder.getView<ImageView>(R.id.iv_pre)
        val ivNext = holder.getView<ImageView>(R.id.iv_next)
        val ivUndo = holder.getView<ImageView>(R.id.iv_undo)
        val llOpt = holder.getView<LinearLayout>(R.id.ll_opt)
        val tvToday = holder.getView<TextView>(R.id.tv_today)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvAll = holder.getView<TextView>(R.id.tv_all)
        val tvSplit = holder.getView<TextView>(R.id.tv_split)
        val tvMergeNext = holder.getView<TextView>(R.id.tv_merge_next)
        val tvMergePre = holder.getView<TextView>(R.id.tv_merge_pre)
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        val view = holder.getView<View>(R.id.view_line_top)
        val flomo = holder.getView<View>(R.id.ll_send_flomo)

        ViewUtils.setVisible(flomo, false == AppUtils.get(false, "config_flomo_switch"))

        // When config_remark_link is off, a threshold of 1000 means the AutoCompleteTextView
        // offers remark suggestions only after 1000 typed characters, while the adapter stays
        // attached.
        if (false == AppUtils.get(true, "config_remark_link")) {
            etInput.threshold = 1000
        }

        val dataManager = DataManager.holder.getInstance()
        // toTypedArray copies DataManager.remarks into an array at this moment, so remarks added
        // while the dialog is open do not appear among the suggestions.
        val adapter1 = ArrayAdapter(
            context,
            R.layout.item_auto_complete_text, dataManager.remarks.toTypedArray()
        )
        etInput.setAdapter(adapter1)

        val typeAdapter = EventTypeGrid3Adapter()
        rvType.adapter = typeAdapter
        val tagAdapter = EventTagAdapter()
        rvTag.adapter = tagAdapter
        // The tag adapter is marked read-only here. Its list is filled from the working copy on
        // each bindEventViews call.
        tagAdapter.readOnly = true


        val timing = TimingManager.getInstance()
        // Position of the working copy in dataManager.finishedEvents, where -1 means it is not in
        // that list. bindEventViews recomputes it on every bind, and shiftEvent and adjustBoundary
        // read it to find neighbours.
        var curIndex = Ref.IntRef()
        curIndex.element = -1

        // 0 已记录 1 新记录 2 正在计时 3 attr 为 2
        val spanType = Ref.IntRef()
        // invoke passes the states to bindEventViews as 2, 3, 1, 0. So 2 is the running timer
        // record, 3 is attr equal to 2, 1 is any other unlisted record and 0 is a listed record.
        // updateVisibility and adjustBoundary compare against these literal numbers.
        spanType.element = 0

        var dupEvent = Ref.ObjectRef<Event>()
        // Without an event argument, a fresh Event gets a new local id and the default span. It is
        // only bound here, not saved.
        val event = this.event ?: Event().apply {
            localId = AppUtils.newLocalId()
            startTime =  defaultStart
            endTime = defaultEnd
        }
        // From here on, dupEvent always holds the copy being edited. Each bindEventViews call
        // replaces it with a clone of the event it binds.
        dupEvent.element = event

        // Holds a rebind callback queued in dataManager.tempList while data loads. bindEventViews
        // removes it from that list when it runs, so the queue keeps no callback whose bind
        // already happened.
        var ref = Ref.ObjectRef<(() -> Unit)?>()

        // Holds the listener registered with TimingManager while a running timer is shown.
        // bindEventViews registers it at most once and removes it when another kind of record is
        // bound.
        var timePickerText = Ref.ObjectRef<(() -> Unit)?>();
        // pendingAction receives a callback. ClearPendingAction runs with the timer-listener
        // holder and the TimingManager before that callback is invoked with true.
        dialog.pendingAction = {
            ClearPendingAction(timePickerText, timing).invoke()
            it(true)
        }


        // First bind, using the state constants 2, 3, 1, 0. dupEvent.element is passed as the
        // event, and bindEventViews stores a clone of it back into dupEvent. curIndex, spanType
        // and most visibilities hold real values only after this call.
        bindEventViews(
            2,
            3,
            1,
            0,
            view,
            llTiming,
            ivType,
            ivPre,
            ivNext,
            ivDel,
            ivMore,
            llType,
            tvDuration,
            tvType,
            tvLimit,
            tvAll,
            tvSplit,
            tvMergeNext,
            tvMergePre,
            tvOk,
            tvAgain,
            tvPre,
            tvNext,
            tvTiming,
            etInput,
            rvType,
            context,
            curIndex,
            spanType,
            dupEvent,
            timePickerText,
            ref,
            dupEvent.element,
            typeAdapter,
            tagAdapter,
            dataManager,
            timing,
            spanTimePicker
        )
        // Fills the type grid with the root event types flattened into one list. The adapter's
        // selectedType was already set by the bind above.
        typeAdapter.setNewInstance(TaskUtilsKt.flattenTasks(dataManager.rootEventTypes as List<EventTypeItem>, 0))

        // A null flag applies the stored 'more' preference without toggling it. With spanType 3,
        // the merge layout is shown instead.
        updateVisibility(spanType, 3, view, tvAll, holder, null)

        val ivTask = holder.getView<ImageView>(R.id.iv_task)
        // Tints the task icon once from the initial working copy, depending on whether
        // ArrayUtils.parseEventPublic finds info in it.
        updateTaskIcon(dupEvent, ivTask, context)

        ivTask.setOnLongClickListener(TaskLongClickListener(dupEvent, holder, ivTask, context))

        // The task icon's click handler receives nearly every view plus the dialog and all shared
        // Ref holders, the same instances given to every other handler.
        ivTask.setOnClickListener(
            TimingClickListener(
                context,
                dupEvent,
                dialog,
                spanTimePicker,
                tvDuration,
                typeAdapter,
                llType,
                tvType,
                rvType,
                ivType,
                tagAdapter,
                etInput,
                tvLimit,
                curIndex,
                dataManager,
                spanType,
                timing,
                tvAll,
                ivPre,
                ivNext,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                view,
                ivDel,
                ivMore,
                llTiming,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                timePickerText,  ref, holder,ivTask
            )
        )

        // bindEventViews disables ivPre and ivNext for unlisted records, and at the first and last
        // listed positions respectively. A disabled Android view does not deliver clicks, so these
        // handlers fire only where that neighbour exists.
        ivPre.setOnClickListener(
            TimingEditClickListener(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,
                context,
                dialog,
                spanType,
                curIndex,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )

        ivNext.setOnClickListener(
            SpanEditClickListener(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                tvHint,
                etInput,
                rvType,
                context,
                dialog,
                curIndex,
                spanType,
                ref,
                dupEvent,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )

        llType.setOnClickListener(
            TimingEditClickListener2(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,
                context,
                spanType,
                curIndex,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )

        tvDuration.setOnClickListener(
            DurationClickListener(
                spanType,
                context,
                dupEvent,
                spanTimePicker,
                tvDuration
            )
        )

        // Calls adjustBoundary with prev true, which moves the working copy's start to the end of
        // the preceding record. The change stays in dupEvent; adjustBoundary saves nothing.
        tvPre.setOnClickListener {
            adjustBoundary(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,
                context,
                spanType,
                curIndex,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker,
                true
            )
        }
        tvNext.setOnClickListener(
            SpanTimeClickListener(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvNext,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvTiming,
                etInput,
                rvType,
                context,
                spanType,
                curIndex,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )


        // Any non-null flag makes updateVisibility flip the stored 'dialog_event_edit_more' value
        // before applying it, with a fade, so each tap toggles the extra rows.
        ivMore.setOnClickListener {
            updateVisibility(
                spanType,
                3,
                view,
                tvAll,
                holder,
                true
            )
        }

        // The remark input gets two watchers: this one with tvLimit, and RemarkTextWatcher with
        // dupEvent further down. Both also fire when bindEventViews calls setText on the input.
        etInput.addTextChangedListener(CharCountWatcher(tvLimit, etInput))

        holder.setOnClick(
            intArrayOf(R.id.iv_tag),
            TagSelectClickListener(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,
                context,
                curIndex,
                spanType,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )
        // Tapping the close icon or the root layout both go to DialogCloseClick2 with this dialog.
        holder.setOnClick(intArrayOf(R.id.iv_close, R.id.cl_root), DialogCloseClick2(dialog))
        holder.setOnClick(
            intArrayOf(R.id.iv_delete),
            ConfirmDeleteClick(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,
                context,
                dialog,
                spanType,
                curIndex,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )
        holder.setOnClick(
            intArrayOf(R.id.tv_split),
            SplitEventClickListener(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,
                context,
                curIndex,
                spanType,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )


        // Both merge buttons' handlers receive mode together with the same state that shiftEvent
        // takes. In shiftEvent, mode 0 combined with event_sort 1 swaps the previous and next
        // directions.
        holder.setOnClick(
            intArrayOf(R.id.tv_merge_pre),
            FilterApplyAction(
                mode,
                spanType,
                dataManager,
                holder,
                curIndex,
                dupEvent,
                ref,
                context,
                spanTimePicker,
                tvDuration,
                typeAdapter,
                llType,
                tvType,
                rvType,
                ivType,
                tagAdapter,
                etInput,
                tvLimit,
                timing,
                tvAll,
                ivPre,
                ivNext,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                view,
                ivDel,
                ivMore,
                llTiming,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                timePickerText
            )
        )

        holder.setOnClick(
            intArrayOf(R.id.tv_merge_next),
            FilterResetAction(
                mode,
                spanType,
                dataManager,
                holder,
                curIndex,
                dupEvent,
                ref,
                context,
                spanTimePicker,
                tvDuration,
                typeAdapter,
                llType,
                tvType,
                rvType,
                ivType,
                tagAdapter,
                etInput,
                tvLimit,
                timing,
                tvAll,
                ivPre,
                ivNext,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                view,
                ivDel,
                ivMore,
                llTiming,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                timePickerText
            )
        )

        // bindEventViews sets this button's label, background and text colour per state: start
        // timer, finish timer, or add another.
        holder.setOnClick(
            intArrayOf(R.id.tv_again),
            SaveRecordClick(
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvHint,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,

                context,
                dialog,
                spanType,
                curIndex,
                dupEvent,
                ref,
                timePickerText,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        )

        holder.setOnClick(
            intArrayOf(R.id.tv_ok),
            TagItemClickListener(dialog, typeAdapter, tvHint, dupEvent, spanType, context)
        )

        flomo.setOnClickListener(ContextInputClickListener(context, etInput, 0))

        // Added after CharCountWatcher, so on each change that watcher is notified first.
        etInput.addTextChangedListener(RemarkTextWatcher(dupEvent, etInput))

        // The picker's selection listener gets the hint view, the working copy, spanType, the
        // picker and the duration text. bindEventViews sets the same picker and duration text from
        // the event's range on each bind.
        spanTimePicker.setSelectedListener(
            TimeSpanValidator(
                tvHint,
                dupEvent,
                spanType,
                spanTimePicker,
                tvDuration
            )
        )

        // Type grid taps get the full set of views and holders, so a chosen type can be written
        // into dupEvent and rebound like any other edit.
        typeAdapter.setOnItemClickListener(EventTypeItemClickListener(
            view,
            llTiming,
            ivType,
            ivPre,
            ivNext,
            ivDel,
            ivMore,
            llType,
            tvDuration,
            tvType,
            tvLimit,
            tvAll,
            tvSplit,
            tvMergeNext,
            tvMergePre,
            tvOk,
            tvAgain,
            tvPre,
            tvNext,
            tvTiming,
            etInput,
            rvType,
            context,
            curIndex,
            spanType,
            dupEvent,
            ref,
            timePickerText,
            typeAdapter,
            tagAdapter,
            dataManager,
            timing,
            spanTimePicker
        ))

        // Tag list taps receive the same views and holders as the type grid's handler.
        tagAdapter.setOnItemClickListener(EventItemListener(
            view,
            llTiming,
            ivType,
            ivPre,
            ivNext,
            ivDel,
            ivMore,
            llType,
            tvDuration,
            tvType,
            tvLimit,
            tvAll,
            tvSplit,
            tvMergeNext,
            tvMergePre,
            tvOk,
            tvAgain,
            tvPre,
            tvNext,
            tvTiming,
            etInput,
            rvType,
            context,
            curIndex,
            spanType,
            dupEvent,
            ref,
            timePickerText,
            typeAdapter,
            tagAdapter,
            dataManager,
            timing,
            spanTimePicker
        ))
    }

    /**
     * Static helpers shared by the dialog and its listener classes. They keep no fields and act
     * only on the views and Ref holders passed in.
     */
    companion object {

        /**
         * Joins the working copy with a neighbouring record, or extends it to that record. In
         * merge mode (spanType 3), the neighbour found by time absorbs the copy's span and becomes
         * the new working copy. Otherwise the copy either stretches over a gap of more than one
         * second (when event_show_no_record is 1), or takes over the neighbour's span, tags and
         * remark while the neighbour is deleted. The result is saved and rebound through
         * showEditor. ref2 is the timer-listener slot.
         */
        @JvmStatic
        fun shiftEvent(
            mode: Int,
            spanType: Ref.IntRef,
            dataManager: DataManager,
            index: Ref.IntRef,
            dupEvent: Ref.ObjectRef<Event>,
            ref: Ref.ObjectRef<(() -> Unit)?>,
            context: BaseActivity,
            spanTimePicker: SpanTimePicker,
            tvDuration: TextView,
            typeAdapter: EventTypeGrid3Adapter,
            llType: LinearLayout,
            tvType: TextView,
            rvType: RecyclerView,
            ivType: ImageView,
            tagAdapter: EventTagAdapter,
            etInput: AppCompatAutoCompleteTextView,
            tvLimit: TextView,
            timing: TimingManager,
            tvAll: TextView,
            ivPre: ImageView,
            ivNext: ImageView,
            tvSplit: TextView,
            tvMergeNext: TextView,
            tvMergePre: TextView,
            view: View,
            ivDel: ImageView,
            ivMore: ImageView,
            llTiming: View,
            tvOk: TextView,
            tvAgain: TextView,
            tvPre: TextView,
            tvNext: TextView,
            tvTiming: TextView,
            ref2: Ref.ObjectRef<(() -> Unit)?>,
            pre: Boolean) {
            var pre = pre
            // desc is true only for mode 0 with event_sort 1. It inverts pre, and every 'not
            // found' toast below receives it.
            val desc =
                mode == 0 && AppUtils.get(0, "event_sort") as Int == 1

            if (desc) {
                pre = !pre
            }
            //合并模式
            if (spanType.element == 3) {
                if (pre) {
                    //合并的时候，应该是合并上一条
                    val iterator = dataManager.finishedEvents.listIterator(dataManager.finishedEvents.size)
                    // Walks finishedEvents from the end and takes the first record ending at or
                    // before the copy's start. With the list in ascending time order, this is the
                    // nearest earlier record. Example: copy 10:00–10:30 with records ending 9:00
                    // and 9:50 picks the 9:50 one.
                    var pre: Event? = null
                    while (iterator.hasPrevious()) {
                        val it = iterator.previous()
                        if (it.endTime <= dupEvent.element.startTime) {
                            pre = it
                            break
                        }
                    }
                    pre?.let {
                        // The found record's end moves to the copy's end and it is saved. The copy
                        // itself is neither saved nor deleted here; the found record becomes the
                        // new working copy.
                        it.endTime = dupEvent.element.endTime
                        EventDBHelper.save(it)

                        // Rebinding on the extended record recomputes curIndex and spanType for
                        // it, and the return skips the not-found toast.
                        showEditor(
                            2,
                            3,
                            1,
                            0,
                            view,
                            llTiming,
                            ivType,
                            ivPre,
                            ivNext,
                            ivDel,
                            ivMore,
                            llType,
                            tvDuration,
                            tvType,
                            tvLimit,
                            tvAll,
                            tvSplit,
                            tvMergeNext,
                            tvMergePre,
                            tvOk,
                            tvAgain,
                            tvPre,
                            tvNext,
                            tvTiming,
                            etInput,
                            rvType,
                            context,
                            index,
                            spanType,
                            ref,
                            dupEvent,
                            ref2,
                            it,
                            typeAdapter,
                            tagAdapter,
                            dataManager,
                            timing,
                            spanTimePicker
                        )
                        return
                    }
                    ColorUtils.showToast(EventNotFoundMessage(desc))
                } else {
                    //合并的时候，应该是合并下一条
                    var next: Event? = null
                    // Forward scan for the first record starting at or after the copy's end.
                    // Example: copy ending 10:30 with records starting 10:20 and 10:45 picks the
                    // 10:45 one, whose start then becomes the copy's start.
                    for (it in dataManager.finishedEvents) {
                        if (it.startTime >= dupEvent.element.endTime) {
                            next = it
                            break
                        }
                    }
                    next?.let {
                        it.startTime = dupEvent.element.startTime
                        EventDBHelper.save(it)

                        showEditor(
                            2,
                            3,
                            1,
                            0,
                            view,
                            llTiming,
                            ivType,
                            ivPre,
                            ivNext,
                            ivDel,
                            ivMore,
                            llType,
                            tvDuration,
                            tvType,
                            tvLimit,
                            tvAll,
                            tvSplit,
                            tvMergeNext,
                            tvMergePre,
                            tvOk,
                            tvAgain,
                            tvPre,
                            tvNext,
                            tvTiming,
                            etInput,
                            rvType,
                            context,
                            index,
                            spanType,
                            ref,
                            dupEvent,
                            ref2,
                            it,
                            typeAdapter,
                            tagAdapter,
                            dataManager,
                            timing,
                            spanTimePicker
                        )
                        return
                    }
                    ColorUtils.showToast(NotFoundMessage(desc))
                }
            } else {
                // Outside merge mode, nothing happens while data is loading, not even a toast.
                if (!dataManager.loading) {
                    // When this setting is 1, a gap over 1000 ms is filled by moving the copy's
                    // boundary, and no merge happens.
                    val showNoEventRecord = AppUtils.get(0, "event_show_no_record") as Int == 1
                    if (pre) {
                        // Index -1 (unlisted) and 0 (first in the list) both have no previous
                        // record.
                        if (index.element <= 0) {
                            ColorUtils.showToast(NoEventMessage(desc))
                            return
                        }
                        val preEvent = dataManager.finishedEvents[+index.element - 1]

                        // Example: previous record ends 9:00:00.000 and the copy starts
                        // 9:00:01.500, so the gap is 1500 ms. With the setting on, the start
                        // becomes 9:00:00.000 and the previous record is kept. With an 800 ms gap,
                        // or with the setting off, the two records merge instead.
                        if (dupEvent.element.startTime - preEvent.endTime > 1000 && showNoEventRecord) {
                            dupEvent.element.startTime = preEvent.endTime
                        } else {
                            if (!preEvent.tags.isNullOrEmpty()) {
                                val list = if (dupEvent.element.tags != null) dupEvent.element.tags.split(",") else listOf("")
                                // Tags are joined as the previous record's list followed by the
                                // copy's, with duplicates dropped. For example, "a,b" and "b,c"
                                // give "a,b,c".
                                dupEvent.element.tags =
                                    (preEvent.tags.split(",") + list).toList()
                                        .distinctBy { it }.joinToString(",")
                            }

                            if (!preEvent.remark.isNullOrEmpty()) {
                                val extra = if (dupEvent.element.remark.isNullOrEmpty()) "" else "\n-----\n" + dupEvent.element.remark
                                // The previous record's remark goes first. For example, "read" and
                                // "notes" give "read\n-----\nnotes". An empty copy remark leaves
                                // just "read".
                                dupEvent.element.remark = preEvent.remark + extra
                            }
                            // The copy takes the previous record's start and that record is
                            // deleted, so the two become one record under the copy.
                            dupEvent.element.startTime = preEvent.startTime

                            EventDBHelper.delete(preEvent)
                        }
                    } else {
                        // An unlisted event and the last listed record have no next record to join with.
                        if (index.element < 0 || index.element == dataManager.finishedEvents.size - 1) {
                            ColorUtils.showToast(NotFoundMessageProvider(desc))
                            return
                        }
                        val nextEvent = dataManager.finishedEvents[index.element+1]
                        // Same gap rule toward the next record. Example: copy ends 11:00:00 and
                        // next starts 11:00:05, a 5000 ms gap, so with the setting on the copy's
                        // end becomes 11:00:05.
                        if (nextEvent.startTime - dupEvent.element.endTime > 1000 && showNoEventRecord) {
                            dupEvent.element.endTime = nextEvent.startTime
                        } else {
                            if (!nextEvent.tags.isNullOrEmpty()) {
                                val list = if (dupEvent.element.tags != null) dupEvent.element.tags.split(",") else listOf("")
                                // Tag order here is the next record's list first, then the copy's,
                                // with duplicates dropped.
                                dupEvent.element.tags =
                                    (nextEvent.tags.split(",") + list).toList()
                                        .distinctBy { it }.joinToString(",")
                            }

                            if (!nextEvent.remark.isNullOrEmpty()) {
                                val head = if (dupEvent.element.remark.isNullOrEmpty()) "" else dupEvent.element.remark + "\n-----\n"
                                // Here the copy's remark comes first and the next record's follows
                                // the separator, the reverse of the previous-record case.
                                dupEvent.element.remark = head + nextEvent.remark
                            }
                            dupEvent.element.endTime = nextEvent.endTime
                            EventDBHelper.delete(nextEvent)
                        }
                    }

                    // The copy is saved in both outcomes, gap fill or merge; a merge has already
                    // deleted the neighbour.
                    EventDBHelper.save(dupEvent.element)

                    // Rebinds on the saved copy, so the picker, duration, tags, remark and
                    // curIndex reflect the new span.
                    showEditor(
                        2,
                        3,
                        1,
                        0,
                        view,
                        llTiming,
                        ivType,
                        ivPre,
                        ivNext,
                        ivDel,
                        ivMore,
                        llType,
                        tvDuration,
                        tvType,
                        tvLimit,
                        tvAll,
                        tvSplit,
                        tvMergeNext,
                        tvMergePre,
                        tvOk,
                        tvAgain,
                        tvPre,
                        tvNext,
                        tvTiming,
                        etInput,
                        rvType,
                        context,
                        index,
                        spanType,
                        ref,
                        dupEvent,
                        ref2,
                        dupEvent.element,
                        typeAdapter,
                        tagAdapter,
                        dataManager,
                        timing,
                        spanTimePicker
                    )
                }
            }

        }

        /**
         * Moves one edge of the working copy onto a neighbouring record's edge without merging or
         * saving. prev true moves the start to the previous record's end, and prev false moves the
         * end to the next record's start. It then rebinds through showEditor, or queues the rebind
         * while loading. When no neighbour exists, it shows a toast and leaves the copy unchanged.
         */
        @JvmStatic
        fun adjustBoundary(
            view: View,
            llTiming: View,
            ivType: ImageView,
            ivPre: ImageView,
            ivNext: ImageView,
            ivDel: ImageView,
            ivMore: ImageView,
            llType: LinearLayout,
            tvDuration: TextView,
            tvType: TextView,
            tvLimit: TextView,
            tvAll: TextView,
            tvSplit: TextView,
            tvMergeNext: TextView,
            tvMergePre: TextView,
            tvOk: TextView,
            tvAgain: TextView,
            tvPre: TextView,
            tvNext: TextView,
            tvTiming: TextView,
            etInput: AppCompatAutoCompleteTextView,
            rvType: RecyclerView,
            context: BaseActivity,
            spanType: Ref.IntRef,
            index: Ref.IntRef,
            dupEvent: Ref.ObjectRef<Event>,
            ref: Ref.ObjectRef<(() -> Unit)?>,
            ref2: Ref.ObjectRef<(() -> Unit)?>,
            typeAdapter: EventTypeGrid3Adapter,
            tagAdapter: EventTagAdapter,
            dataManager: DataManager,
            timing: TimingManager,
            spanTimePicker: SpanTimePicker,
            prev: Boolean) {
            // For a new record (1) or a running timer (2), the start snaps to the end of the last
            // record in finishedEvents, ignoring curIndex, because such a record is not in the
            // list. With an empty list, the check below shows NoPreviousMessage.
            if (prev) {
                //调整开始时间
                if ((spanType.element == 1 || spanType.element == 2) && dataManager.finishedEvents.size > 0) {
                    // 如果是直接接在最后一条记录的后面，那要特殊处理下
                    dupEvent.element.startTime =
                        dataManager.finishedEvents.last().endTime
                } else {
                    // A listed record at index 0, or any other unlisted record, has no previous
                    // record to align with.
                    if (index.element <= 0) {
                        ColorUtils.showToast(NoPreviousMessage())
                        return
                    }
                    // Example: previous record ends 09:40 and the copy starts 09:55, so the start
                    // becomes 09:40 and the span grows by 15 minutes.
                    dupEvent.element.startTime =
                        dataManager.finishedEvents[+index.element - 1].endTime
                }
            } else {
                //调整结束时间
                if (index.element < 0 || index.element == dataManager.finishedEvents.size - 1) {
                    // An index of -1 or the last position has no following record.
                    ColorUtils.showToast(NoNextMessage())
                    return
                }
                // Example: copy ends 14:10 and the next record starts 14:30, so the end becomes
                // 14:30.
                dupEvent.element.endTime =
                    dataManager.finishedEvents[+index.element + 1].startTime
            }
            // Only dupEvent changed, so this rebind shows the new span in the picker and duration.
            // Saving is left to the save handlers.
            showEditor(
                2,
                3,
                1,
                0,
                view,
                llTiming,
                ivType,
                ivPre,
                ivNext,
                ivDel,
                ivMore,
                llType,
                tvDuration,
                tvType,
                tvLimit,
                tvAll,
                tvSplit,
                tvMergeNext,
                tvMergePre,
                tvOk,
                tvAgain,
                tvPre,
                tvNext,
                tvTiming,
                etInput,
                rvType,
                context,
                index,
                spanType,
                ref,
                dupEvent,
                ref2,
                dupEvent.element,
                typeAdapter,
                tagAdapter,
                dataManager,
                timing,
                spanTimePicker
            )
        }


        /**
         * Rebinds the views to event now, or defers the rebind while DataManager is loading.
         * Deferred work goes into dataManager.tempList under a loading indicator. bindEventViews
         * later hides the indicator and removes the queued entry. Parameters match bindEventViews,
         * except that ref and ref2 swap places after dupEvent.
         */
        @JvmStatic
        fun showEditor(
            state1: Int,
            state2: Int,
            state3: Int,
            state4: Int,
            topLine: View,
            timingPanel: View,
            typeArrow: ImageView,
            prevIcon: ImageView,
            nextIcon: ImageView,
            deleteIcon: ImageView,
            moreIcon: ImageView,
            typeLayout: LinearLayout,
            durationText: TextView,
            typeText: TextView,
            charCountText: TextView,
            indexText: TextView,
            dateText: TextView,
            nextStartText: TextView,
            preEndText: TextView,
            okText: TextView,
            againText: TextView,
            timingLabel: TextView,
            timingHint: TextView,
            hintText: TextView,
            remarkInput: AppCompatAutoCompleteTextView,
            typeList: RecyclerView,
            context: BaseActivity,
            eventIndex: Ref.IntRef,
            spanType: Ref.IntRef,
            ref: Ref.ObjectRef<(() -> Unit)?>,
            dupEvent: Ref.ObjectRef<Event>,
            ref2: Ref.ObjectRef<(() -> Unit)?>,
            event: Event,
            typeAdapter: EventTypeGrid3Adapter,
            tagAdapter: EventTagAdapter,
            dataManager: DataManager,
            timing: TimingManager,
            spanTimePicker: SpanTimePicker
        ) {

            if (dataManager.loading) {
                // The bind is wrapped as a TimingRefreshAction and stored in ref as a bound invoke
                // reference. The same function object goes into tempList, so bindEventViews can
                // remove exactly that entry.
                ref.element = TimingRefreshAction(
                    state1,
                    state2,
                    state3,
                    state4,
                    topLine,
                    timingPanel,
                    typeArrow,
                    prevIcon,
                    nextIcon,
                    deleteIcon,
                    moreIcon,
                    typeLayout,
                    durationText,
                    typeText,
                    charCountText,
                    indexText,
                    dateText,
                    nextStartText,
                    preEndText,
                    okText,
                    againText,
                    timingLabel,
                    timingHint,
                    hintText,
                    remarkInput,
                    typeList,
                    context,
                    eventIndex,
                    spanType,
                    dupEvent,
                    ref2,
                    ref,
                    event,
                    typeAdapter,
                    tagAdapter,
                    dataManager,
                    timing,
                    spanTimePicker
                )::invoke

                context.showLoading()
                // The !! holds because ref.element was assigned on the line above.
                dataManager.tempList.add(ref.element!!)
            } else {
                bindEventViews(
                    state1,
                    state2,
                    state3,
                    state4,
                    topLine,
                    timingPanel,
                    typeArrow,
                    prevIcon,
                    nextIcon,
                    deleteIcon,
                    moreIcon,
                    typeLayout,
                    durationText,
                    typeText,
                    charCountText,
                    indexText,
                    dateText,
                    nextStartText,
                    preEndText,
                    okText,
                    againText,
                    timingLabel,
                    timingHint,
                    hintText,
                    remarkInput,
                    typeList,
                    context,
                    eventIndex,
                    spanType,
                    dupEvent,
                    ref2,
                    ref,
                    event,
                    typeAdapter,
                    tagAdapter,
                    dataManager,
                    timing,
                    spanTimePicker
                )
            }
        }

        /**
         * Copies event_ into the shared state and derives every view from it: the picker range and
         * duration, the type selection and colours, the tags, and the remark with its cursor and
         * counter. It also sets curIndex, and spanType picked from the four state arguments, then
         * the visibility, labels and timer-listener registration for that state. It finishes by
         * hiding the loading indicator and removing any queued rebind in ref from tempList.
         */
        @JvmStatic
        fun bindEventViews(
            state1: Int,
            state2: Int,
            state3: Int,
            state4: Int,
            topLine: View,
            timingPanel: View,
            ivTypeArrow: ImageView,
            prevIcon: ImageView,
            nextIcon: ImageView,
            deleteIcon: ImageView,
            moreIcon: ImageView,
            typeLayout: LinearLayout,
            durationText: TextView,
            typeText: TextView,
            charCountText: TextView,
            indexText: TextView,
            dateText: TextView,
            nextStartText: TextView,
            preEndText: TextView,
            okText: TextView,
            againText: TextView,
            timingLabel: TextView,
            timingHint: TextView,
            hintText: TextView,
            remarkInput: AppCompatAutoCompleteTextView,
            typeList: RecyclerView,
            context: BaseActivity,
            eventIndex: Ref.IntRef,
            spanType: Ref.IntRef,
            dupEvent: Ref.ObjectRef<Event>,
            ref2: Ref.ObjectRef<(() -> Unit)?>,
            ref: Ref.ObjectRef<(() -> Unit)?>,
            event_: Event,
            typeAdapter: EventTypeGrid3Adapter,
            tagAdapter: EventTagAdapter,
            dataManager: DataManager,
            timing: TimingManager,
            spanTimePicker: SpanTimePicker
        ) {
            // Every later edit in this dialog goes through dupEvent, which now holds a clone
            // rather than event_ itself.
            dupEvent.element = event_.clone()
            // A zero timestamp means "not set" and is shown as now. For a running record that has
            // a start but end 0, the picker ends at the current time.
            val endTime =
                if (dupEvent.element.endTime == 0L) System.currentTimeMillis() else dupEvent.element.endTime
            val startTime =
                if (dupEvent.element.startTime == 0L) System.currentTimeMillis() else dupEvent.element.startTime
            spanTimePicker.setRange(startTime, endTime)
            // The duration is clamped at zero. Example: start 10:00 and end 09:50 give a negative
            // difference, so 0 is formatted; start 10:00 and end 10:45 give 45 minutes.
            durationText.text = DateUtils.formatDuration(max(endTime - startTime, 0L), false)
            var et = ArrayUtils.getEventType(dupEvent.element)
            typeAdapter.selectedType = et
            // notifyDataSetChanged redraws the grid so the new selectedType is marked.
            typeAdapter.notifyDataSetChanged()

            // The type row's background may be null, so both tint calls go through ?.
            var bg = typeLayout.background

            if (et == null) {
                bg?.setTint(ColorUtils.getColor(R.color.r_gray_c))
                typeText.text = "无分类"
            } else {
                bg?.setTint(ColorUtils.parseColor(et.colorArgb))
                typeText.text = et.title
                // Scrolls only when the type is present in the adapter's current data; indexOf
                // gives -1 otherwise.
                val index = typeAdapter.data.indexOf(et)
                if (index != -1) {
                    typeList.scrollToPosition(index)
                }
            }
            // The text colour comes from getTextColor, which is also called with a null type. It
            // is applied to both the label and the arrow icon.
            val color = TaskUtilsKt.getTextColor(et)
            typeText.setTextColor(color)
            ColorUtils.tint(color, ivTypeArrow.drawable)

            tagAdapter.setList(ArrayUtils.getTags(dupEvent.element))
            var selectionEnd = remarkInput.selectionEnd

            // The cursor is clamped to the new remark's length, so setSelection stays in range.
            // Example: cursor at 12 and a new remark of 5 characters gives 5; a null remark gives
            // 0.
            selectionEnd = min(selectionEnd, dupEvent.element.remark?.length ?: 0)

            remarkInput.setText(dupEvent.element.remark)
            remarkInput.setSelection(selectionEnd)

            // Counter shown as "length/5000". For example, a 37-character remark shows "37/5000".
            charCountText.text = remarkInput.text.toString().length.toString() + "/" + 5000

            // indexOf uses equals, so whether the clone is found depends on Event's equality. A
            // result of -1 marks the record as unlisted.
            eventIndex.element = dataManager.finishedEvents.indexOf(dupEvent.element)

            if (eventIndex.element == -1) {
                // Unlisted records become state1 if they equal the timer's current event, state2
                // if attr is 2, and state3 otherwise.
                spanType.element =
                    if (dupEvent.element == timing.currentEvent) state1 else if (dupEvent.element.attr == 2) state2 else state3
                ViewUtils.setVisible(indexText, true)
                prevIcon.isEnabled = false
                // Unlisted records have no list neighbours, so both arrows are disabled.
                nextIcon.isEnabled = false
            } else {
                spanType.element = state4
                ViewUtils.setVisible(indexText, false)
                // Position shown one-based: index 2 of 10 records gives "3/10".
                indexText.text =
                    (eventIndex.element + 1).toString() + "/" + dataManager.finishedEvents.size

                // Example with 5 records: index 0 disables only the previous arrow, index 4
                // disables only the next arrow, and index 2 enables both.
                prevIcon.isEnabled = eventIndex.element != 0
                nextIcon.isEnabled = eventIndex.element != dataManager.finishedEvents.size - 1
            }
            // True when the stored 'dialog_event_edit_more' value is false. In that case the extra
            // rows below are shown for every state.
            val isFolded =
                AppUtils.get(true, "dialog_event_edit_more") as Boolean == false

            // The date label is also shown for state2, while the two boundary labels and the top
            // line below are not.
            ViewUtils.setVisible(
                dateText,
                spanType.element == state3 || spanType.element == state1 || isFolded || spanType.element == state2
            )
            ViewUtils.setVisible(
                nextStartText,
                spanType.element == state3 || spanType.element == state1 || isFolded
            )
            ViewUtils.setVisible(
                preEndText,
                spanType.element == state3 || spanType.element == state1 || isFolded
            )
            ViewUtils.setVisible(topLine, spanType.element == state3 || spanType.element == state1 || isFolded)
            ViewUtils.setVisible(prevIcon, spanType.element != state4)
            ViewUtils.setVisible(nextIcon, spanType.element != state4)
            // The delete icon shows for new records, attr-2 records, and any record whose start is
            // still 0.
            ViewUtils.setVisible(deleteIcon, spanType.element == state3 || spanType.element == state2 || dupEvent.element.startTime == 0L)
            ViewUtils.setVisible(moreIcon, spanType.element != state4)
            // The timing panel is hidden only while a running timer record is shown.
            ViewUtils.setVisible(timingPanel, spanType.element != state1)
            okText.text = if (spanType.element == state3 || spanType.element == state2) "添加" else "修改"
            if (spanType.element == state1) {
                againText.background = ColorUtils.getDrawable(R.drawable.shape_white_radius_8)
                // A timer record with start 0 has not begun. The button is set up to start timing,
                // the labels read as not started, and the timing panel is constrained to sit below
                // the time picker.
                if (dupEvent.element.startTime == 0L) {
                    ViewUtils.setVisible(timingLabel, true)
                    ViewUtils.setVisible(timingHint, true)
                    againText.background.setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.green_45B97C
                        )
                    )
                    againText.text = "开始计时"
                    hintText.text = "未开始"
                    okText.text = "修改"

                    val params = timingPanel.layoutParams as ConstraintLayout.LayoutParams
                    params.topToBottom = R.id.span_time_picker
                    timingPanel.layoutParams = params
                } else {
                    ViewUtils.setVisible(timingLabel, false)
                    ViewUtils.setVisible(timingHint, true)
                    againText.background.setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.red_ff6868
                        )
                    )
                    againText.text = "完成计时"
                    // Registered only if no listener is held yet, so repeated binds of the running
                    // record add one listener in total.
                    if (ref2.element == null) {
                        ref2.element = TimingTextUpdater(dupEvent, spanTimePicker, durationText)::invoke
                        // Added through getInstance(), the same instance invoke passes as timing.
                        // The else branch below removes it from timing.listeners.
                        TimingManager.getInstance().listeners.add(ref2.element!!)

                        // Invoked once right away so the picker and duration show the live span
                        // before the timer's next notification.
                        ref2.element.let {
                            it?.invoke()
                        }
                    }
                }
                againText.setTextColor(ContextCompat.getColor(context, R.color.r_white))
            } else {
                // Both branches hide the label and the hint; they differ only in the hint's text.
                if (spanType.element == state4) {
                    ViewUtils.setVisible(timingHint, false)
                    timingHint.text = "下始"
                    ViewUtils.setVisible(timingLabel, false)
                } else {
                    ViewUtils.setVisible(timingLabel, false)
                    ViewUtils.setVisible(timingHint, false)
                    timingHint.text = "当前"
                }

                againText.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_border_1dp_black_white_radius_8)
                againText.text = "继续添加"
                againText.setTextColor(ContextCompat.getColor(context, R.color.black))
                // Leaving the timer state removes the listener and clears the slot, so a later
                // timer bind can register a fresh one.
                ref2.element?.let {
                    timing.listeners.remove(it)
                    ref2.element = null
                }
            }

            context.hideLoading()

            // When this bind was a queued entry, it is removed from tempList now that it has run.
            ref.element?.let {
                dataManager.tempList.remove(it)
            }
        }

        /**
         * Styles the task icon from the working copy. When ArrayUtils.parseEventPublic returns
         * info, the background is tinted black and the icon white. Otherwise the background tint
         * is cleared and the icon is tinted black.
         */
        @JvmStatic
        fun updateTaskIcon(
            dupEvent: Ref.ObjectRef<Event>,
            ivTask: ImageView,
            context: BaseActivity
        ) {
            val info = ArrayUtils.parseEventPublic(dupEvent.element)
            if (info != null) {
                ColorUtils.tint(
                    ContextCompat.getColor(context, R.color.black),
                    ivTask.background
                )
                ColorUtils.tint(
                    ContextCompat.getColor(context, R.color.white),
                    ivTask.drawable
                )
            } else {
                ivTask.background.setTintList(null)
                ColorUtils.tint(
                    ContextCompat.getColor(context, R.color.black),
                    ivTask.drawable
                )
            }
        }

        /**
         * Validates the working copy before storing it, checking in this order: a type is
         * selected, the given text view is hidden, and the end time is not in the future. The
         * first failing check shows a toast and nothing is stored. When all pass, the copy goes
         * through EventDBHelper.cover2 and block runs in its callback. The exception is a copy
         * with start 0 and spanType not equal to state, which is saved and closes the dialog
         * without running block.
         */
        @JvmStatic
        fun checkAndCover(
            typeAdapter: EventTypeGrid3Adapter,
            tvType: TextView,
            dupEvent: Ref.ObjectRef<Event>,
            spanType: Ref.IntRef,
            state: Int,
            context: BaseActivity,
            dialog: DialogBuilder,
            block: () -> Unit
        ) {
            if (typeAdapter.selectedType == null) {
                ColorUtils.showToast(NoCategoryMessage)
            } else if (tvType.visibility == View.VISIBLE) {
                // While the given text view is visible, its own text becomes the toast, so a shown
                // warning blocks saving.
                ColorUtils.showToast({ tvType.text.toString() })
            } else if (dupEvent.element.endTime > System.currentTimeMillis()) {
                ColorUtils.showToast(FutureEndMessage)
            } else {
                // This check comes first, so a copy in the state passed as state goes to cover2
                // even when its start is 0.
                if (spanType.element == state) {
                    EventDBHelper.cover2(context, dupEvent.element) {
                        block()
                    }
                } else if (dupEvent.element.startTime == 0L) {
                    EventDBHelper.save(dupEvent.element)
                    DialogBuilder.dismiss(dialog)
                } else {
                    EventDBHelper.cover2(context, dupEvent.element) {
                        block()
                    }
                }
            }
        }

        /**
         * Saves the working copy through checkAndCover, then binds the previous (pre true) or next
         * record in finishedEvents. This relies on that neighbour existing at the copy's indexOf
         * position ±1. When loading has started by the time the save callback runs, the rebind is
         * queued in tempList instead.
         */
        @JvmStatic
        fun switchEvent(
            dataManager: DataManager,
            ref: Ref.ObjectRef<(() -> Unit)?>,
            context: BaseActivity,
            dupEvent: Ref.ObjectRef<Event>,
            spanTimePicker: SpanTimePicker,
            durationText: TextView,
            typeAdapter: EventTypeGrid3Adapter,
            typeLayout: LinearLayout,
            typeText: TextView,
            typeList: RecyclerView,
            typeArrow: ImageView,
            tagAdapter: EventTagAdapter,
            remarkInput: AppCompatAutoCompleteTextView,
            charCountText: TextView,
            eventIndex: Ref.IntRef,
            spanType: Ref.IntRef,
            timing: TimingManager,
            state1: Int,
            state2: Int,
            state3: Int,
            indexText: TextView,
            prevIcon: ImageView,
            nextIcon: ImageView,
            state4: Int,
            dateText: TextView,
            nextStartText: TextView,
            preEndText: TextView,
            topLine: View,
            deleteIcon: ImageView,
            moreIcon: ImageView,
            timingPanel: View,
            okText: TextView,
            againText: TextView,
            timingLabel: TextView,
            timingHint: TextView,
            hintText: TextView,
            ref2: Ref.ObjectRef<(() -> Unit)?>,
            tipText: TextView,
            dialog: DialogBuilder,
            pre: Boolean
        ) {
            // A switch requested during loading is dropped before anything is saved.
            if (dataManager.loading) {
                return
            }
            // tipText is the view checkAndCover treats as a warning; while it is visible, the
            // switch is refused.
            checkAndCover(typeAdapter, tipText, dupEvent, spanType, state3, context, dialog) {
                Logger2.log("switch 1:" + dataManager.finishedEvents.size + "  " + dataManager.loading)
                // The queued lambda looks up the neighbour's index only when it runs, after the
                // list has finished loading, not at the moment of queuing.
                if (dataManager.loading) {
                    // 数据加载中，等加载完成后再切换
                    ref.element = {
                        bindEventViews(
                        state1,
                        state2,
                        state3,
                        state4,
                        topLine,
                        timingPanel,
                        typeArrow,
                        prevIcon,
                        nextIcon,
                        deleteIcon,
                        moreIcon,
                        typeLayout,
                        durationText,
                        typeText,
                        charCountText,
                        indexText,
                        dateText,
                        nextStartText,
                        preEndText,
                        okText,
                        againText,
                        timingLabel,
                        timingHint,
                        hintText,
                        remarkInput,
                        typeList,
                        context,
                        eventIndex,
                        spanType,
                        dupEvent,
                        ref2,
                        ref,
                        dataManager.finishedEvents[dataManager.finishedEvents.indexOf(dupEvent.element) + if (pre) -1 else 1] as Event,
                        typeAdapter,
                        tagAdapter,
                        dataManager,
                        timing,
                        spanTimePicker
                    )
                    }
                    context.showLoading()
                    dataManager.tempList.add(ref.element!!)
                } else {
                    // Example: copy at index 4 with pre false binds finishedEvents[5]; with pre
                    // true it binds finishedEvents[3].
                    var index = dataManager.finishedEvents.indexOf(dupEvent.element)
                    if (pre) {
                        index--
                    } else {
                        index++
                    }
                    bindEventViews(
                        state1,
                        state2,
                        state3,
                        state4,
                        topLine,
                        timingPanel,
                        typeArrow,
                        prevIcon,
                        nextIcon,
                        deleteIcon,
                        moreIcon,
                        typeLayout,
                        durationText,
                        typeText,
                        charCountText,
                        indexText,
                        dateText,
                        nextStartText,
                        preEndText,
                        okText,
                        againText,
                        timingLabel,
                        timingHint,
                        hintText,
                        remarkInput,
                        typeList,
                        context,
                        eventIndex,
                        spanType,
                        dupEvent,
                        ref2,
                        ref,
                        dataManager.finishedEvents[index],
                        typeAdapter,
                        tagAdapter,
                        dataManager,
                        timing,
                        spanTimePicker
                    )
                }
            }
        }

        /**
         * Shows or hides the extra rows and the merge buttons. State 3 always gets the merge
         * layout: no top line, tvAll and split shown, and the merge buttons hidden. Other states
         * show all of these, with a fade, when the stored preference is false or spanType is 1 or
         * 2. A non-null flag toggles the preference first; only whether flag is null matters, not
         * its value.
         */
        @JvmStatic
        fun updateVisibility(
            spanType: Ref.IntRef,
            state3: Int,
            view: View,
            tvAll: TextView,
            hit: DialogHolder,
            flag: Boolean?
        ) {
            val isValid: Boolean
            if (spanType.element == state3) {
                ViewUtils.setVisible(view, false)
                ViewUtils.setVisible(tvAll, true)
                ViewUtils.setVisible(hit.getView<View>(R.id.tv_split), true)

                isValid = false
            } else {
                if (flag != null) {
                    // Writes the negation of the stored value, so each call with a flag flips it.
                    // For example, stored true becomes false and the rows appear.
                    AppUtils.put(AppUtils.get(true, "dialog_event_edit_more") as Boolean == false, "dialog_event_edit_more")
                }
                // Compares against the literals 1 and 2, matching the numbers invoke uses for new
                // and running records.
                isValid =
                    AppUtils.get(true, "dialog_event_edit_more") as Boolean == false || spanType.element == 1 || spanType.element == 2

                // A 500 ms fade on the root layout animates the visibility changes that follow.
                val transition: Transition = Fade()
                transition.duration = 500L
                transition.interpolator = FastOutSlowInInterpolator()
                TransitionManager.beginDelayedTransition(
                    hit.getView<ViewGroup>(R.id.cl_root),
                    transition
                )

                ViewUtils.setVisible(view, isValid)
                ViewUtils.setVisible(tvAll, isValid)
                ViewUtils.setVisible(hit.getView<View>(R.id.tv_split), isValid)
            }

            // Both merge buttons follow isValid, which is always false in state 3.
            ViewUtils.setVisible(hit.getView<View>(R.id.tv_merge_pre), isValid)
            ViewUtils.setVisible(hit.getView<View>(R.id.tv_merge_next), isValid)
        }

        /**
         * Toast text supplier used by checkAndCover when no type is selected.
         */
        object NoCategoryMessage : Function0<String> {
            override fun invoke(): String {
                return "请选择分类"
            }
        }

        /**
         * Toast text supplier used by checkAndCover when the copy's end time is later than the
         * current time.
         */
        object FutureEndMessage : Function0<String> {
            override fun invoke(): String {
                return "结束时间不能大于现在"
            }
        }
    }


}
