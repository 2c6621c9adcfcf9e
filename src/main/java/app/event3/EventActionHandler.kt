/*
 * Handles a chosen menu entry for one event shown in the list adapter. The handler is called with
 * a choice index and does one of these: opens a time, type or remark editor, merges the event with
 * its list neighbour, splits it in two, or asks before deleting it. Merging reads the adapter's
 * data, its sort direction and its gap-filling flag. These decide which neighbour to use and
 * whether to only close the time gap or to absorb the neighbour's tags, remark and time span.
 * Every change is written through EventDBHelper, and a merged-away neighbour is deleted before the
 * surviving event is saved.
 */
package app.event3

import android.app.Activity
import common.AppUtils
import app.dialog.DialogConfigBottom
import app.dialog.DimBackgroundConfig
import app.dialog.GravityConfigAction
import app.dialog.RemarkEditDialog
import app.dialog.TimingDialogInitializer
import app.dialog2.DialogBuilder
import java.lang.ref.WeakReference
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import app.model.Event
import kotlin.collections.plus
import kotlin.collections.toList
import util.ColorUtils

/**
 * Bound to one adapter and one event. Because it is a function from Int to Unit, an instance can
 * be passed directly wherever a choice callback is expected.
 */
class EventActionHandler(
    val owner: EventListAdapter,
    val event: Event,
) : (Int) -> Unit {
    /**
     * Valid choice indices are 0 to 6, and any other value does nothing. Choices 3 and 4 mirror
     * each other. When sortReversed is set, "merge up" uses the entry at index + 1 and "merge
     * down" uses the entry at index - 1, so the same two code paths serve both orders.
     */
    override fun invoke(choice: Int) {
        val context = owner.context
        val currentEvent = event
        when(choice) {
            // 编辑事件时间
            0 -> {
                DialogBuilder(context).run {
                    val initializer = TimingDialogInitializer(context, currentEvent)
                    config(DialogConfigBottom()::invoke)
                    covert(R.layout.dialog_event_edit_time2, initializer::invoke)
                    show()
                }
            }
            1 -> {
                AppUtils.showEventTypePicker(owner.context, currentEvent)
            }
            // 编辑备注
            2 -> {
                val dialogBuilder = DialogBuilder(WeakReference<Activity>(context).get())
                val dialogConfig = GravityConfigAction(null)
                dialogBuilder.config(dialogConfig)
                dialogBuilder.background(DimBackgroundConfig()::invoke)
                dialogBuilder.covert(R.layout.dialog_event_remark, RemarkEditDialog(currentEvent, context))
                dialogBuilder.show()
            }
            // 与上事件融合
            3 -> {
                // 正序排列时与前一个事件融合
                if (!owner.sortReversed) {
                    val data = owner.data
                    val index = data.indexOf(currentEvent)
                    if (index != 0) {
                        // 要融合的相邻事件 ->ce
                        val ce = data[index - 1] as Event
                        // 如果开启填充间隙 并且时距足够大，则只填充间隙
                        // 否则合并两个事件并删除相邻事件
                        if ((currentEvent.startTime - ce.endTime) > 1000 && owner.fillGaps) {
                            // Example: the previous event ends at 10 000 ms and this one starts at
                            // 12 500 ms. The 2 500 ms gap exceeds 1000, so with fillGaps on only
                            // this start moves back to 10 000 and the neighbour is kept.
                            currentEvent.startTime = ce.endTime
                        } else {
                            // Reached when the gap is 1000 ms or less, or when fillGaps is off.
                            // Tags and remark are merged while ce still holds its values. Then
                            // this event takes ce's start and ce is deleted. With top set to true,
                            // the earlier neighbour's remark ends up above this one.
                            mergeTags(currentEvent, ce)
                            // 融合备注
                            mergeRemarks(currentEvent, ce, true)
                            currentEvent.startTime = ce.startTime
                            EventDBHelper.delete(ce)
                        }
                        // Saved in both branches, and in the merge branch only after the neighbour
                        // has been deleted.
                        EventDBHelper.save(currentEvent)
                    }
                    // 首个无需融合
                    else {
                        ColorUtils.showToast { "已经是第一个事件了" }
                    }
                }
                // 倒序排列时与后一个事件融合
                else {
                    val data = owner.data
                    val index = data.indexOf(currentEvent)
                    // The last index has no entry at index + 1. That entry is treated as following
                    // this event: the gap is ce.startTime minus this event's end, and a merge
                    // extends this end to ce's end with ce's remark appended below.
                    if (index != data.size - 1) {
                        // 要融合的相邻事件 ->ce
                        val ce = data[index + 1] as Event
                        // 如果开启填充间隙 并且时距足够大，则只填充间隙
                        // 否则合并两个事件并删除相邻事件
                        if ((ce.startTime - currentEvent.endTime) > 1000 && owner.fillGaps) {
                            currentEvent.endTime = ce.startTime
                        } else {
                            mergeTags(currentEvent, ce)
                            // 融合备注
                            mergeRemarks(currentEvent, ce, false)
                            currentEvent.endTime = ce.endTime
                            EventDBHelper.delete(ce)
                        }
                        EventDBHelper.save(currentEvent)
                    }
                    // 尾个无需融合
                    else {
                        ColorUtils.showToast { "已经是最后一个事件了" }
                    }
                }
            }
            // 与下事件融合
            4 -> {
                // 正序排列时与后一个事件融合
                if (!owner.sortReversed) {
                    val data = owner.data
                    val index = data.indexOf(currentEvent)
                    // Same steps as the reversed branch of choice 3, since both merge with the
                    // entry at index + 1.
                    if (index != data.size - 1) {
                        // 要融合的相邻事件 ->ce
                        val ce = data[index + 1] as Event
                        // 如果开启填充间隙 并且时距足够大，则只填充间隙
                        // 否则合并两个事件并删除相邻事件
                        if ((ce.startTime - currentEvent.endTime) > 1000 && owner.fillGaps) {
                            currentEvent.endTime = ce.startTime
                        } else {
                            mergeTags(currentEvent, ce)
                            // 融合备注
                            mergeRemarks(currentEvent, ce, false)
                            currentEvent.endTime = ce.endTime
                            EventDBHelper.delete(ce)
                        }
                        EventDBHelper.save(currentEvent)
                    }
                    // 尾个无需融合
                    else {
                        ColorUtils.showToast { "已经是最后一个事件了" }
                    }
                }
                // 倒序排列时与前一个事件融合
                else {
                    val data = owner.data
                    val index = data.indexOf(currentEvent)
                    // Same steps as the forward branch of choice 3, since both merge with the
                    // entry at index - 1.
                    if (index != 0) {
                        // 要融合的相邻事件 ->ce
                        val ce = data[index - 1] as Event
                        // 如果开启填充间隙 并且时距足够大，则只填充间隙
                        // 否则合并两个事件并删除相邻事件
                        if ((currentEvent.startTime - ce.endTime) > 1000 && owner.fillGaps) {
                            currentEvent.startTime = ce.endTime
                        } else {
                            mergeTags(currentEvent, ce)
                            // 融合备注
                            mergeRemarks(currentEvent, ce, true)
                            currentEvent.startTime = ce.startTime
                            EventDBHelper.delete(ce)
                        }
                        EventDBHelper.save(currentEvent)
                    }
                    // 首个无需融合
                    else {
                        ColorUtils.showToast { "已经是第一个事件了" }
                    }
                }
            }
            // 事件分离
            5 -> {
                // Events shorter than 15 seconds are not split. Example: an event from 10:00:00 to
                // 10:01:00 keeps 10:00:00 to 10:00:30, and the new copy gets 10:00:30 to 10:01:00.
                if (currentEvent.endTime - currentEvent.startTime < 15 * 1000L) {
                    ColorUtils.showToast { "事件时长太短，无法分离" }
                    return
                }
                val originEndTime = currentEvent.endTime
                val originStartTime = currentEvent.startTime
                currentEvent.endTime = originStartTime + (currentEvent.endTime - currentEvent.startTime) / 2
                // The shortened original is saved with a second argument of false. The copy below
                // is saved with the one-argument call.
                EventDBHelper.save(currentEvent, false)
                // Only the copy's local id and time range are set here, and its other fields come
                // from clone(). The fresh id keeps it from replacing the original when saved.
                val newEvent = currentEvent.clone()
                newEvent.localId = AppUtils.newLocalId()
                newEvent.startTime = currentEvent.endTime
                newEvent.endTime = originEndTime
                EventDBHelper.save(newEvent)
            }
            // 删除事件
            6 -> {
                // The delete is in the last lambda passed to showConfirmDialog, so it only runs
                // through that dialog's callback.
                AppUtils.showConfirmDialog(owner.context, 80,  "删除", "确认要删除吗？", "确认", null, null, {
                    EventDBHelper.delete(currentEvent)
                })
            }
        }
    }

    /**
     * Joins the neighbour's comma-separated tags with this event's, the neighbour's first, keeping
     * only the first occurrence of each. Example: ce "b,c" and current "a,b" give "b,c,a". Nothing
     * changes when ce has no tags.
     */
    private fun mergeTags(currentEvent: Event, ce: Event) {
        // 融合tags
        val updateTags = ce.tags
        if (!updateTags.isNullOrEmpty()) {
            val origin = currentEvent.tags
            val updateList = updateTags.split(",")
            val originList = origin.split(",")
            val mergeList = updateList.plus(originList).toList()
            val set = HashSet<String>()
            val finallyList = mergeList.filterTo(ArrayList<String>()) { string -> set.add(string) }
            currentEvent.tags = finallyList.joinToString(",")
        }
    }

    /**
     * Joins the two remarks with a dashed separator line. When top is true the neighbour's remark
     * goes above, otherwise below. An empty current remark leaves just the neighbour's, and
     * nothing changes when the neighbour has no remark.
     */
    private fun mergeRemarks(currentEvent: Event, ce: Event, top: Boolean) {
        // 融合备注
        if (!ce.remark.isNullOrEmpty()) {
            val origin = currentEvent.remark
            if (top) currentEvent.remark =  "${ce.remark}${if (origin.isNullOrEmpty()) "" else "\n-----\n${currentEvent.remark}"}"
            else currentEvent.remark = "${if (origin.isNullOrEmpty()) "" else currentEvent.remark + "\n-----\n"}" + "${ce.remark}"
        }
    }
}
