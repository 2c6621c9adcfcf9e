/*
 * Carries out the event list's menu actions, chosen by item id, and holds the paste routine that
 * one of them uses. Copy (id 1) stores clipped clones of the selected day's events in the shared
 * EventListView2.copyEvents list. Paste (id 2) reads that list, so copy has to run before paste
 * gives any result. pasteEvents first splits, trims or deletes the events already in the target
 * day, then saves the clones on that day and launches a data reload. The other ids toggle adapter
 * display flags, re-sort, reload, read the day aloud, or copy a text summary to the clipboard.
 */
package app.event

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.haibin.calendarview.CalendarView
import app.date.DateFormatter
import app.model.Event
import app.model.EventType
import app.manager.DataManager
import app.manager.TextSpeaker
import common.AppUtils
import util.ColorUtils
import app.util.DateUtils
import collections.ArrayUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.feature.event.EventListView2
import java.util.Calendar

/**
 * Called as a function from menu item id to Unit. An id outside 0 to 9 matches no branch and does
 * nothing.
 */
class MenuActionHandler(val view: EventListView2) : kotlin.jvm.functions.Function1<Int, Unit> {
    companion object {
        /**
         * events are the stored events overlapping [startTime, endTime], the bounds of the day
         * named by dateStr. dateStr must begin with eight yyyyMMdd digits; otherwise substring or
         * toInt throws. Only the first and last list entries are checked for sticking out past the
         * day.
         */
        fun pasteEvents(events: List<Event>, startTime: Long, endTime: Long, dateStr: String) {
            var splitEvent1: Event? = null
            var splitEvent2: Event? = null
            if (events.isNotEmpty()) {
                // A single event covering the whole day is split in two. The original is cut to
                // end at startTime - 1. A clone with a fresh localId starts at endTime + 1. The
                // day itself is left free for the pasted events.
                if (events.size == 1 && events[0].startTime < startTime && events[0].endTime > endTime) {
                    splitEvent1 = events[0]
                    splitEvent2 = events[0].clone()
                    splitEvent1.endTime = startTime - 1
                    splitEvent2.localId = AppUtils.newLocalId()
                    splitEvent2.startTime = endTime + 1
                    EventDBHelper.save(splitEvent1, false)
                    EventDBHelper.save(splitEvent2)
                } else {
                    // An event that begins before the day keeps only its part before the day: its
                    // end moves to 1 ms before the day starts.
                    if (events[0].endTime > startTime && events[0].startTime < startTime) {
                        splitEvent1 = events[0]
                        splitEvent1.endTime = startTime - 1
                        EventDBHelper.save(splitEvent1, false)
                    }
                    // An event that runs past the day keeps only its part after the day: its start
                    // moves to 1 ms after the day ends.
                    if (events[events.size - 1].startTime < endTime && events[events.size - 1].endTime > endTime) {
                        splitEvent2 = events[events.size - 1]
                        splitEvent2.startTime = endTime + 1
                        EventDBHelper.save(splitEvent2, false)
                    }
                    // Every event not kept as a trimmed piece is deleted, so the target day holds
                    // nothing else before the paste.
                    for (event in events) {
                        if (event != splitEvent1 && event != splitEvent2) {
                            EventDBHelper.delete(event, false)
                        }
                    }
                }
            }
            val calendar = Calendar.getInstance()
            val year = dateStr.substring(0, 4).toInt()
            // Calendar months are zero-based, so the digits "03" become 2.
            val month = dateStr.substring(4, 6).toInt() - 1
            val day = dateStr.substring(6, 8).toInt()
            for (event in EventListView2.copyEvents) {
                val copy = event.clone()
                calendar.setTimeInMillis(event.startTime)
                // set(year, month, day) replaces only the date fields and keeps the source's hour,
                // minute, second and millisecond. Each clone therefore keeps its clock times on
                // the new day.
                calendar.set(year, month, day)
                copy.startTime = calendar.getTimeInMillis()
                calendar.setTimeInMillis(event.endTime)
                calendar.set(year, month, day)
                copy.endTime = calendar.getTimeInMillis()
                EventDBHelper.save(copy, false)
            }
            // The reload is launched only after every save and delete above has run.
            DataManager.`launchReload$default`(DataManager.holder.getInstance(), ArrayUtils.addFlags(intArrayOf(1), 0), 0, 2)
            ColorUtils.showToast { "粘贴成功" }
        }
    }

    override fun invoke(itemId: Int) {
        when (itemId) {
            0 -> {
                // Re-sorts the current adapter data, then refreshes the timing view and the header
                // order to match.
                view.adapter.submitSorted(view.adapter.data as List<Event>)
                view.bindTimingView()
                view.updateHeaderOrder()
            }
            1 -> {
                val dateStr = view.findViewById<CalendarView>(R.id.calendar_view).getSelectedCalendar().toString()
                // The selected calendar's text is parsed with the compact date format and expanded
                // to that day's start and end.
                val dateRange = DateUtils.dayRange(DateUtils.parseDate(dateStr, DateFormatter.INSTANCE.compactDate()))
                val start = dateRange.first as Long
                val end = dateRange.second as Long
                val events = ArrayUtils.queryEvents(start, end, false)
                val copied = ArrayList<Event>()
                for (i in events.indices) {
                    val copy = events[i].clone()
                    // The !! means clipToRange must return a pair for every event the query
                    // returns. The clone's times are limited to the selected day.
                    val se = ArrayUtils.clipToRange(copy, start, end)!!
                    val s = se.first as Long
                    var e = se.second as Long
                    copy.localId = ""

                    copy.startTime = s
                    // Only the last copied event loses 1 ms from its clipped end. For example, an
                    // end equal to the day's end value e is stored as e - 1.
                    e = if (i == events.size - 1) e - 1 else e
                    copy.endTime = e
                    copied.add(copy)
                }
                // Replaces the shared list even when it is empty. The toast then reports that
                // there were no events instead of a copy.
                EventListView2.copyEvents = copied
                ColorUtils.showToast(if (copied.isEmpty()) NoEventsMessage() else CopiedEventsMessage())
            }
            2 -> {
                if (EventListView2.copyEvents.isEmpty()) {
                    ColorUtils.showToast(CopyFirstMessage()); return
                }
                val dateStr = view.findViewById<CalendarView>(R.id.calendar_view).getSelectedCalendar().toString()
                val today = DateUtils.curTime().substring(0, 8)
                // The two dates are compared as strings, so the order is right only while both use
                // the same fixed-width digit format. The selected day or any later day is
                // rejected, which means only days before today can be pasted into.
                if (dateStr >= today) {
                    ColorUtils.showToast(PasteDateMessage()); return
                }
                val dateStr2 = view.findViewById<CalendarView>(R.id.calendar_view).getSelectedCalendar().toString()
                val dateRange = DateUtils.dayRange(DateUtils.parseDate(dateStr2, DateFormatter.INSTANCE.compactDate()))
                val startTime = dateRange.first as Long
                val endTime = dateRange.second as Long
                val existing = ArrayUtils.queryEvents(startTime, endTime, false)
                // When the day already has events, the paste waits in the confirm dialog's
                // callback. When the day is empty, it runs at once.
                if (existing.isNotEmpty()) {
                    AppUtils.showConfirmDialog(view.activity, 0, "警告", "该操作将会覆盖您" + DateUtils.format(DateUtils.parseDate(dateStr, DateFormatter.INSTANCE.compactDate()), DateFormatter.INSTANCE.chineseDate()) + "的数据，请谨慎操作\n（注：对于跨天的事件会进行自动拆分处理）", null, null, null, { pasteEvents(existing, startTime, endTime, dateStr) }, 178)
                } else {
                    pasteEvents(existing, startTime, endTime, dateStr)
                }
            }
            3 -> {
                view.adapter.fillGaps = !view.adapter.fillGaps
                // After fillGaps is toggled, the same data is passed back through setNewInstance
                // instead of only notifying. Cases 4, 8 and 9 just call notifyDataSetChanged.
                view.adapter.setNewInstance(view.adapter.data)
            }
            4 -> {
                view.adapter.showDetail = !view.adapter.showDetail
                view.adapter.notifyDataSetChanged()
            }
            5 -> view.loadData(7)
            6 -> {
                val sb = StringBuilder()
                // The spoken text is built as: opening phrase, selected date, event count, then
                // for each event its time range, type title and remark. The "... " pieces separate
                // the phrases.
                sb.append(AppUtils.get("播报开始", "speak_text_start") as String).append("... ").append(DateUtils.format(view.findViewById<CalendarView>(R.id.calendar_view).getSelectedCalendar().b(), DateFormatter.INSTANCE.chineseMonthDay())).append("... ")
                val regularEvents = ArrayList<Event>()
                for (event in view.adapter.data as List<Event>) {
                    // Events with attr 2 are left out of both the count and the listing. Case 7
                    // does the same.
                    if (event.attr != 2) regularEvents.add(event)
                }
                sb.append("您一共记录了${regularEvents.size}个事件").append("... ")
                for (event in regularEvents) {
                    // A typeId that is not in eventTypeMap is read out with the fallback "无分类" in
                    // place of a title.
                    sb.append("您").append(DateUtils.format(event.startTime, DateFormatter.getFormat(DateFormatter.INSTANCE, "HH点mm分"))).append("至").append(DateUtils.format(event.endTime, DateFormatter.getFormat(DateFormatter.INSTANCE, "HH点mm分"))).append("在").append(view.dataManager.eventTypeMap.get(event.typeId)?.title ?: "无分类").append("... ")
                    if (!event.remark.isNullOrEmpty()) {
                        sb.append(event.remark).append("... ")
                    }
                }
                sb.append("... ").append(AppUtils.get("播报结束", "speak_text_end") as String)
                val ttsText = sb.toString()
                TextSpeaker.getInstance().speak(ttsText)
            }
            7 -> {
                val sb = StringBuilder()
                val regularEvents = ArrayList<Event>()
                for (event in view.adapter.data as List<Event>) {
                    if (event.attr != 2) regularEvents.add(event)
                }
                sb.append(DateUtils.format(view.findViewById<CalendarView>(R.id.calendar_view).getSelectedCalendar().b(), DateFormatter.INSTANCE.chineseDate())).append("\n")
                sb.append("您一共记录了${regularEvents.size}个事件").append("\n")
                for (event in regularEvents) {
                    sb.append(DateUtils.format(event.startTime, DateFormatter.INSTANCE.shortTime())).append("-").append(DateUtils.format(event.endTime, DateFormatter.INSTANCE.shortTime())).append("\t【${view.dataManager.eventTypeMap.get(event.typeId)?.title}】").append(DateUtils.formatDuration(ArrayUtils.durationOf(event), false)).append("\n")
                    if (!event.tags.isNullOrEmpty()) {
                        // Tags are split on commas and each one is looked up in folderMap. Ids
                        // with no entry are dropped by mapNotNull, and the names found are joined
                        // with commas.
                        sb.append("[${event.tags.split(",").mapNotNull { view.dataManager.folderMap.get(it) }.joinToString(",", transform = ItemNameSelector() as (EventType) -> CharSequence)}]\n")
                    }
                    if (!event.remark.isNullOrEmpty()) {
                        sb.append("${event.remark}\n")
                    }
                }
                // The morning and evening summaries are added only when the summary exists and its
                // content is non-empty.
                if (!view.morningSummary?.content.isNullOrEmpty()) {
                    sb.append("【晨间日志】：${view.morningSummary!!.content}\n")
                }
                if (!view.eveningSummary?.content.isNullOrEmpty()) {
                    sb.append("【夜晚总结】：${view.eveningSummary!!.content}")
                }
                // The finished summary replaces the system clipboard's primary clip as plain text.
                val clipboard = view.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", sb.toString())
                clipboard.setPrimaryClip(clip)
                ColorUtils.showToast(CopiedToastProvider())
            }
            8 -> {
                view.adapter.showSunIcon = !view.adapter.showSunIcon
                view.adapter.notifyDataSetChanged()
            }
            9 -> {
                // The style option is re-read from the "config_event_style_opt" setting, with a
                // default of 0, before the list is redrawn.
                view.adapter.styleOption = (AppUtils.get(0, "config_event_style_opt") as Number).toInt()
                view.adapter.notifyDataSetChanged()
            }
        }
    }
}
