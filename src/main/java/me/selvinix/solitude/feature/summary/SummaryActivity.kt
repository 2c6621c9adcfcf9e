/*
 * Builds a searchable, filterable timeline of written text: non-empty morning and evening notes
 * from SummaryDBHelper and finished events that carry a remark. loadData filters both sources off
 * the main thread by the selected kinds and by the adapter's keyword, totals their characters,
 * sorts them newest first and puts a DayItem row before each new day. SummaryAdapter then binds
 * note, event and date rows, highlighting the keyword. The filter dialog, the search box, the
 * search icon and matching bus events all end in another loadData call.
 */
package me.selvinix.solitude.feature.summary

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.dialog.DialogStyleConfig2
import app.dialog.ListDialogBinder2
import app.dialog2.DialogBuilder
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.event4.BusEvent
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.date.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.event2.TaskUtilsKt
import app.util.DateUtils
import collections.ArrayUtils
import app.manager.DataManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.SummaryDBHelper
import app.model.DayItem
import app.model.Event
import app.model.EventTypeItem
import app.model.Note
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ViewUtils
import util.ColorUtils
import java.text.SimpleDateFormat

class SummaryActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }

    /**
     * Starts with every kind selected so all text shows at first; the filter listener replaces the
     * whole list rather than editing it.
     */
    private var selectedTypes: List<String> = arrayListOf("事件备注", "晨间日志", "夜晚总结")
    private val allTypes = arrayListOf("事件备注", "晨间日志", "夜晚总结")

    /**
     * One lazily created adapter is shared by the views, the search listeners and loadData, which
     * reads its keyword as the search term.
     */
    private val adapter: SummaryAdapter by lazy { SummaryAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_summary

    override fun allowsBack(): Boolean = true

    override fun bindListeners() {
        adapter.setOnItemClickListener { _, _, _ -> }
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            DialogBuilder(this).apply {
                config(DialogStyleConfig2(this@SummaryActivity))
                // The dialog gets a copy of the selection, so the activity's list changes only
                // when SelectedTypesListener is invoked.
                covert(R.layout.dialog_list2, ListDialogBinder2(allTypes, ArrayList(selectedTypes), SelectedTypesListener(this@SummaryActivity)))
            }.show()
        }
        // Searches on the IME send action or on the key-up of Enter, so a hardware Enter press
        // runs one search, not one on down and another on up.
        findViewById<EditText>(R.id.et_input).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)) {
                adapter.keyword = findViewById<EditText>(R.id.et_input).text.toString()
                loadData()
                // Returning true consumes the action; any other action falls through with false.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            adapter.keyword = findViewById<EditText>(R.id.et_input).text.toString()
            loadData()
        }
    }

    /**
     * A function object so the dialog can hand back the chosen kinds; it replaces the selection
     * and then reloads.
     */
    class SelectedTypesListener(private val activity: SummaryActivity) : (List<String>) -> Unit {
        override fun invoke(types: List<String>) {
            activity.selectedTypes = types
            activity.loadData()
        }
    }

    lateinit var emptyView: View

    override fun initViews() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // The empty-state header is added before the spacer header; loadData hides it only after
        // the list is filled.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_header, null, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "还没有总结哦\n计时事件备注，晨间日志，夜晚总结\n都会被收集到这里~"
        adapter.addHeaderView(emptyView)
        (LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false)).let {
            adapter.addHeaderView(it)
        }
    }

    /**
     * Reloads only for bus events of type 0 whose flags are exactly 128 or 1; other combinations
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            0 -> {
                when (event.flags) {
                    128, 1 -> {
                        loadData()
                    }
                }
            }
        }
    }

    /**
     * Filtering and the character total run on Dispatchers.IO, the hint text is set on Main, and
     * the finished list is handed to the adapter back in the launching context.
     */
    override fun loadData() {
        launch {
            val dataList = arrayListOf<MultiItemEntity>()
            // Day of the previous row; starting at 0 means the first item always gets a date row
            // unless its own day is 0.
            var stamp = 0
            withContext(Dispatchers.IO) {
                val tmpArray = arrayListOf<MultiItemEntity>()
                // Counts only the characters of kept items, so the hint reflects the current
                // filter and keyword.
                var fullCharCount = 0
                val notes = SummaryDBHelper.queryByUser().filter {
                    var selected = false
                    if (!it.content.isNullOrEmpty()) {
                        // A note is kept only if its type is 1 or 2 and that type's label is
                        // selected; notes of any other type never appear.
                        if (selectedTypes.contains("晨间日志") && it.type == 1
                            || (selectedTypes.contains("夜晚总结") && it.type == 2)
                        ) {
                            val keyword = adapter.keyword
                            if (!keyword.isNullOrEmpty()) {
                                // Plain case-sensitive substring match; an empty or null keyword
                                // keeps every note of a selected type.
                                if (it.content.contains(keyword)) {
                                    selected = true
                                    fullCharCount += it.content.length
                                }
                            } else {
                                selected = true
                                fullCharCount += it.content.length
                            }
                        }
                    }
                    selected
                }
                tmpArray.addAll(notes)
                if (selectedTypes.contains("事件备注")) {
                    // Event remarks are searched only when their label is selected, and events
                    // with a null or empty remark are skipped before any keyword check.
                    DataManager.holder.getInstance().finishedEvents.forEach {
                        var selected = false
                        if (it.remark.isNullOrEmpty()) return@forEach
                        val keyword = adapter.keyword
                        if (!keyword.isNullOrEmpty()) {
                            if (it.remark.contains(keyword)) {
                                selected = true
                            }
                        } else {
                            selected = true
                        }
                        if (selected) {
                            fullCharCount += it.remark.length
                            tmpArray.add(it)
                        }
                    }
                }

                // The count covers notes plus events before date rows are added.
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(R.id.tv_hint).text =
                        "共有${tmpArray.size}条数据，总字数：$fullCharCount"
                }

                // A date header goes in front of each new day.
                tmpArray.sortedWith(EventTimeComparator()).forEach {
                    // Notes already carry a day stamp; events convert their start time, so two
                    // events on one day get the same value.
                    val t = when (it) {
                        is Note -> {
                            it.stamp
                        }
                        is Event -> {
                            it.startTime.toStamp()
                        }
                        else -> 0
                    }

                    // Example: sorted items on days 100, 100, 99 give DayItem(100), item, item,
                    // DayItem(99), item. The 1 passed is the same number the adapter uses for date
                    // rows.
                    if (stamp != t) {
                        stamp = t
                        dataList.add(DayItem(1, t))
                    }
                    dataList.add(it)
                }
            }
            adapter.setList(dataList)

            // The empty view is hidden whenever any row exists, date rows included.
            ViewUtils.setGone(emptyView, adapter.data.isEmpty().not())
        }
    }

    /**
     * Item type 0 is a note or event row and type 1 a date row; convert casts by that type, so
     * each item's type must match its class.
     */
    class SummaryAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
        init {
            addItemType(0, R.layout.item_summary_common)
            addItemType(1, R.layout.item_date_new)
            // Makes sure the shared data manager exists before items are bound.
            DataManager.holder.getInstance()
        }

        /**
         * Null or empty means no search; loadData filters by this value and highlightKeyword
         * colors matches with it.
         */
        var keyword: String? = null

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // Header views make hasHeaderLayout() true, and one is subtracted to turn the adapter
            // position into an index into data.
            val position = helper.adapterPosition - if (hasHeaderLayout()) 1 else 0
            when (item.itemType) {
                0 -> {
                    // The divider under a row is hidden only on the last item of the list.
                    helper.setVisible(R.id.line_bottom, position != (data.size - 1))
                    when (item) {
                        is Note -> {
                            with(item) {
                                helper
                                    .setText(R.id.tv_content, highlightKeyword(content))
                                    .setGone(R.id.tv_event_type, true)
                                    .setText(R.id.tv_time, createTime.format(DateFormatter.INSTANCE.shortTime()))
                                    .setText(R.id.tv_text_length, "${content.length}字")
                                    .setGone(R.id.tv_summary_type, false)
                                    .setImageResource(
                                        R.id.iv_status,
                                        if (type == 1) R.mipmap.ic_time_9_16 else R.mipmap.ic_time_23_1
                                    )
                                    .setText(
                                        R.id.tv_summary_type,
                                        when (type) {
                                            1 -> {
                                                "\u2600 \uFE0F晨间日志"
                                            }
                                            2 -> {
                                                "\uD83C\uDF1B 夜晚总结"
                                            }
                                            else -> ""
                                        }
                                    )
                                    .setGone(R.id.iv_status, false)
                                    .setGone(R.id.tv_type, true)
                            }
                        }
                        else -> {
                            with(item as Event) {
                                // Tints the type badge's background with the first value of the
                                // type's color label, then fills the label view from the type map
                                // by typeId.
                                val tvEventType = helper.getView<TextView>(R.id.tv_event_type)
                                val drawable = helper.getView<TextView>(R.id.tv_type).background
                                ColorUtils.tint(getColorLabel(item.findEventType()).first, drawable)
                                bindLabel(
                                    tvEventType,
                                    DataManager.holder.getInstance().eventTypeMap[typeId]
                                )
                                helper
                                    .setText(R.id.tv_content, highlightKeyword(remark))
                                    .setText(R.id.tv_time, startTime.format(DateFormatter.INSTANCE.shortTime()))
                                    .setText(R.id.tv_text_length, "${remark.length}字")
                                    .setGone(R.id.tv_event_type, false)
                                    .setGone(R.id.tv_summary_type, true)
                                    .setImageResource(R.id.iv_status, R.mipmap.ic_linear_edit)
                                    .setText(R.id.tv_summary_type, "事件备注")
                                    .setGone(R.id.iv_status, true)
                                    .setGone(R.id.tv_type, false)

                                helper
                                    .setText(
                                        R.id.tv_type,
                                        item.findEventType()?.firstChar
                                    )
                                    .setTextColor(
                                        R.id.tv_type,
                                        item.findEventType().textColor
                                    )
                            }
                        }
                    }
                }
                1 -> {
                    // Converts the day stamp back to milliseconds to show month-day, year and
                    // weekday; the top line is hidden only on the first row.
                    with(item as DayItem) {
                        helper.setText(R.id.tv_date, dayStamp.toMillis().format(DateFormatter.INSTANCE.chineseMonthDay()))
                            .setText(R.id.tv_year, dayStamp.toMillis().format(DateFormatter.INSTANCE.year()))
                            .setText(R.id.tv_time, DateFormatter.getWeekdayName(DateUtils.toCalendar(dayStamp.toMillis())))
                            .setVisible(R.id.line_top, position != 0)
                    }
                }
            }
        }

        /**
         * Wraps null text as an empty string and colors only the first match: for text "abcab" and
         * keyword "ab", indexOf gives 0, so only 0 until 2 is colored.
         */
        private fun highlightKeyword(text: String?): SpannableString {
            val highlightColor = ColorUtils.getColor(R.color.red_fd5041)
            val keyword = this@SummaryAdapter.keyword ?: ""

            val spannableString = SpannableString(text ?: "")

            if (!keyword.isNullOrEmpty() && text?.contains(keyword) == true) {
                val keywordSpan = ForegroundColorSpan(highlightColor)
                val startIndex = text.indexOf(keyword)
                val endIndex = startIndex + keyword.length
                spannableString.setSpan(
                    keywordSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            return spannableString
        }
    }

    // Orders items newest first.
    private class EventTimeComparator : Comparator<MultiItemEntity> {
        override fun compare(a: MultiItemEntity, b: MultiItemEntity): Int {
            // Reads b's time into aTime and a's into bTime, so compareValues orders by descending
            // time. Example: a on day 99, b on day 100 gives a positive result, placing b first.
            // sortedWith is stable, so same-day items keep notes before events.
            val aTime = when (b) {
                is Event -> b.startTime.toStamp()
                is Note -> b.stamp
                else -> 0
            }

            val bTime = when (a) {
                is Event -> a.startTime.toStamp()
                is Note -> a.stamp
                else -> 0
            }

            return compareValues(aTime, bTime)
        }
    }
}

/**
 * File-private shorthands that forward to TaskUtilsKt, ArrayUtils and DateUtils; toStamp turns
 * milliseconds into a day stamp and toMillis turns a day stamp back into milliseconds.
 */
private fun bindLabel(view: TextView, eventType: EventTypeItem?) = TaskUtilsKt.bindLabel(view, eventType)
private fun getColorLabel(eventType: EventTypeItem?): Pair<Int, String> = TaskUtilsKt.getColorLabel(eventType)
private val EventTypeItem.firstChar: String get() = TaskUtilsKt.getFirstChar(this)
private val EventTypeItem?.textColor: Int get() = TaskUtilsKt.getTextColor(this)
private fun Event.findEventType(): EventTypeItem? = ArrayUtils.getEventType(this)
private fun Long.format(format: SimpleDateFormat): String = DateUtils.format(this, format)
private fun Long.toStamp(): Int = DateUtils.toDayStamp(this)
private fun Int.toMillis(): Long = DateUtils.toMillis(this)
