/*
 * Dispatches menu action codes for the day's event list. It reorders the morning, timing and
 * evening header/footer views after a sort, copies events into a shared static buffer and pastes
 * them onto another day, toggles display flags, reads the day aloud and copies a text summary to
 * the clipboard. Each branch works from the adapter's current data or flags, and those that build
 * text or paste also read the calendar view's selected day. The copy, paste, speech and export
 * branches skip events whose attr is 2. Pasting needs a prior copy, because it reads
 * EventListView2.copyEvents. For a day that already holds events, pasting goes through a
 * confirmation dialog whose callback ends in saveEventsOnDate.
 */
package app.event

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.date.DateFormatter
import app.manager.DataManager
import app.manager.TextSpeaker
import app.model.Event
import common.AppUtils
import collections.ArrayUtils
import util.ColorUtils
import app.util.DateUtils
import com.haibin.calendarview.CalendarView
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.feature.event.EventListView2
import java.util.Calendar

/**
 * Implemented as a Function1 so an instance can be handed directly to code expecting an (Int) ->
 * Unit callback; codes with no branch below, such as 8, do nothing.
 */
class EventListActionHandler(private val listView: EventListView2) : Function1<Int, Unit> {

    override operator fun invoke(action: Int) {
        when (action) {
            0 -> {
                // The current data is re-sorted first, then every header and footer view is
                // removed before being re-added, so repeated calls never attach a view twice; each
                // add index sets its position among the remaining headers or footers.
                listView.adapter.submitSorted(listView.adapter.data as List<Event>)
                listView.bindTimingView()
                listView.adapter.removeHeaderView(listView.eveningView)
                listView.adapter.removeHeaderView(listView.morningView)

                listView.adapter.removeFooterView(listView.eveningView)
                listView.adapter.removeFooterView(listView.morningView)
                listView.adapter.removeHeaderView(listView.timingView)
                listView.adapter.removeFooterView(listView.timingView)

                // With a reversed sort the evening view leads and morning trails; otherwise
                // morning leads as a header and timing then evening follow as footers.
                if (listView.adapter.sortReversed) {
                    listView.adapter.addHeaderView(listView.eveningView, 0)
                    listView.adapter.addHeaderView(listView.timingView, 2)
                    listView.adapter.addFooterView(listView.morningView, 1)
                } else {
                    listView.adapter.addHeaderView(listView.morningView, 0)
                    listView.adapter.addFooterView(listView.timingView, 0)
                    listView.adapter.addFooterView(listView.eveningView, 1)
                }
            }
            1 -> {
                val list = (listView.adapter.data as List<Event>).filter { it.attr != 2 }
                EventListView2.copyEvents = list.mapIndexed { index, event ->
                    val newData = event.clone()
                    // Each clone is clipped to the adapter's rangeStart..rangeEnd, and the !!
                    // requires clipping to yield a pair; clearing localId makes each pasted copy a
                    // new record rather than the source event.
                    val (startTime, endTime) = ArrayUtils.clipToRange(newData, listView.adapter.rangeStart, listView.adapter.rangeEnd)!!
                    newData.localId = ""
                    newData.startTime = startTime
                    // Only the last copied event has its end pulled back by one, e.g. a clipped
                    // end equal to rangeEnd becomes rangeEnd - 1.
                    newData.endTime = if (index == list.size - 1) endTime - 1 else endTime
                    newData
                }
                ColorUtils.showToast { "数据复制成功" }
            }
            2 -> {
                if (EventListView2.copyEvents.isEmpty()) {
                    ColorUtils.showToast { "请先拷贝" }
                } else {
                    val calendarView = listView.findViewById<CalendarView>(R.id.calendar_view)
                    // The selected day is compared character by character with the first eight
                    // characters of the current time, so only days strictly before today pass;
                    // saveEventsOnDate later reads this string as yyyyMMdd.
                    val pasteDate = calendarView.selectedCalendar.toString()
                    if (pasteDate < DateUtils.curTime().substring(0, 8)) {
                        val list = (listView.adapter.data as List<Event>).filter { it.attr != 2 }
                        // When the target day already has events the user must confirm the
                        // overwrite, and the dialog callback receives a copy of the list; an empty
                        // day goes straight to saving, where the empty list skips all trimming and
                        // deleting.
                        if (list.isNotEmpty()) {
                            val time = DateUtils.parseDate(pasteDate, DateFormatter.INSTANCE.compactDate())
                            AppUtils.showConfirmDialog(listView.activity, 0, "警告",
                                "该操作将会覆盖您${DateUtils.format(time, DateFormatter.INSTANCE.chineseDate())}的数据，请谨慎操作\n（注：对于跨天的事件会进行自动拆分处理）",
                                null, null, null, EventListRefreshAction(ArrayList(list), listView, pasteDate)::invoke)
                        } else {
                            saveEventsOnDate(list, listView, pasteDate)
                        }
                    } else {
                        ColorUtils.showToast { "请选择已记录的日期" }
                    }
                }
            }
            3 -> {
                // Flipping fillGaps only changes how the adapter builds its rows, so the same data
                // is resubmitted to rebuild them.
                listView.adapter.fillGaps = !listView.adapter.fillGaps
                listView.adapter.setNewInstance(listView.adapter.data)
            }
            4 -> {
                listView.adapter.showDetail = !listView.adapter.showDetail
                listView.adapter.notifyDataSetChanged()
            }
            5 -> {
                listView.loadData(7)
            }
            6 -> {
                val builder = StringBuilder()
                // The spoken script is one string with "... " pauses between phrases; the opening
                // and closing phrases come from settings keys with built-in defaults.
                builder.append("${AppUtils.get("播报开始", "speak_text_start")}... ")
                builder.append(DateUtils.format(listView.findViewById<CalendarView>(R.id.calendar_view).selectedCalendar.timeInMillis,
                            DateFormatter.INSTANCE.chineseMonthDay()).toString())

                val list = (listView.adapter.data as List<Event>).filter { it.attr != 2 }
                builder.append("... ").append("您一共记录了${list.size}个事件").append("... ")
                list.forEach{
                    builder.append("您").append(DateUtils.format(it.startTime, DateFormatter.getFormat(DateFormatter.INSTANCE, "HH点mm分")))
                            .append("至").append(DateUtils.format(it.endTime, DateFormatter.getFormat(DateFormatter.INSTANCE, "HH点mm分")))
                            .append("在").append(listView.dataManager.eventTypeMap[it.typeId]?.title ?: "无分类")
                            .append("... ")
                }
                builder.append("... ").append(AppUtils.get("播报结束", "speak_text_end"))

                TextSpeaker.getInstance().speak(builder.toString())
            }
            7 -> {
                val builder = StringBuilder()
                val list = (listView.adapter.data as List<Event>).filter { it.attr != 2 }
                builder.append(DateUtils.format(listView.findViewById<CalendarView>(R.id.calendar_view).selectedCalendar.timeInMillis,
                        DateFormatter.INSTANCE.chineseDate()).toString()).append("\n")
                builder.append("您一共记录了${list.size}个事件").append("\n")

                list.forEach{
                    // Each line holds the start and end times, the type title in brackets and the
                    // duration from ArrayUtils.durationOf; a non-empty remark adds a line of its
                    // own.
                    builder.append(DateUtils.format(it.startTime, DateFormatter.INSTANCE.shortTime())).append("-")
                            .append(DateUtils.format(it.endTime, DateFormatter.INSTANCE.shortTime()))
                            .append("\t【").append(listView.dataManager.eventTypeMap[it.typeId]?.title)
                            .append("】").append(DateUtils.formatDuration(ArrayUtils.durationOf(it), false)).append("\n")
                    if (!it.remark.isNullOrEmpty()) { builder.append("${it.remark}\n") }
                }
                val cm = listView.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("text", builder.toString()))
                ColorUtils.showToast { "复制成功" }
            }
            9 -> {
                // Re-reads the stored style option, defaulting to 0, and redraws every row with
                // it.
                listView.adapter.styleOption = AppUtils.get(0, "config_event_style_opt")
                listView.adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Overwrites the target day: list holds that day's existing events in order, which are
         * trimmed or deleted, then every buffered copy is saved on pasteDate and a reload is
         * launched.
         */
        fun saveEventsOnDate(list: List<Event>, view: EventListView2, pasteDate: String) {
            if (list.isNotEmpty()) {
                var second: Event? = null
                if (list.size == 1 && list[0].startTime < view.adapter.rangeStart && list[0].endTime > view.adapter.rangeEnd) {
                    // a single event spanning the whole day is split around it
                    val newOne = list[0].clone()
                    // The original keeps its id and now ends at rangeStart - 1, while the clone
                    // gets a fresh localId and starts at rangeEnd + 1, so both parts outside the
                    // day survive.
                    list[0].endTime = view.adapter.rangeStart - 1
                    newOne.localId = AppUtils.newLocalId()
                    newOne.startTime = view.adapter.rangeEnd + 1
                    EventDBHelper.save(list[0], false)
                    EventDBHelper.save(newOne)
                } else {
                    val f1 = list[0]
                    // A first event that starts before the day and runs into it is cut to end at
                    // rangeStart - 1 and kept, preserving its part on the previous day.
                    val first = if (f1.endTime > view.adapter.rangeStart && f1.startTime < view.adapter.rangeStart) {
                        f1.endTime = view.adapter.rangeStart - 1
                        EventDBHelper.save(f1, false)
                        f1
                    } else { null }

                    val f2 = list[list.size - 1]
                    // Likewise, a last event that runs past rangeEnd keeps only its part after the
                    // day.
                    if (f2.startTime < view.adapter.rangeEnd && f2.endTime > view.adapter.rangeEnd) {
                        f2.startTime = view.adapter.rangeEnd + 1
                        EventDBHelper.save(f2, false)
                        second = f2
                    }

                    // Every other event of the day is deleted; the trimmed ones are excluded by
                    // comparison with first and second.
                    list.forEach { if (it != first && it != second) { EventDBHelper.delete(it, false) } }
                }
            }
            val calendar = Calendar.getInstance()
            // pasteDate is read as yyyyMMdd, and the month is made zero-based for Calendar, so
            // "07" becomes 6.
            val year = pasteDate.substring(0, 4).toInt()
            val month = pasteDate.substring(4, 6).toInt() - 1
            val day = pasteDate.substring(6, 8).toInt()
            EventListView2.copyEvents.forEach {
                val newData = it.clone()
                // Calendar.set(year, month, day) replaces only the date fields, so each copy keeps
                // its time of day and moves onto pasteDate; the end time is moved the same way on
                // its own.
                calendar.timeInMillis = it.startTime
                calendar.set(year, month, day)
                newData.startTime = calendar.timeInMillis
                calendar.timeInMillis = it.endTime
                calendar.set(year, month, day)
                newData.endTime = calendar.timeInMillis
                EventDBHelper.save(newData, false)
            }
            // The reload runs only after all deletes and saves above have been issued.
            DataManager.`launchReload$default`(DataManager.holder.getInstance(), ArrayUtils.addFlags(intArrayOf(1), 0), 0, 2)
            ColorUtils.showToast { "粘贴成功" }
        }
    }

}
