/*
 * Searches finished events by remark text or tag name, optionally narrowed to one event type
 * chosen from a chip list, and shows the matches newest first under day headers with a hit count
 * and total duration. loadData attaches both adapters, fills the chips from the root event types
 * and runs a first search. Chip taps, the keyboard search action and the search icon all rerun
 * search. search reads the input on the main thread, filters and groups on the IO dispatcher, then
 * hands the list to eventAdapter back on the main thread. Bus events of type 0 with flags 1, 256
 * or 2 reload everything.
 */
package me.selvinix.solitude.feature.search

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.manager.DataManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import util.ColorUtils
import app.util.DateUtils
import app.event4.BusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.model.DayItem
import app.model.EventTypeItem
import collections.ArrayUtils
import app.event2.TaskUtilsKt
import app.model.Event
import app.event3.EventAdapter

/**
 * 全局搜索
 *
 */
class SearchActivity : BaseActivity() {

    private val eventAdapter by lazy {
        EventAdapter(this)
    }
    private val dataManager = DataManager.holder.getInstance()

    /**
     * Taken once at construction and used as the adapter's end bound, so reloads keep the same
     * upper limit.
     */
    private val launchTime = System.currentTimeMillis()

    private val searchResults = ArrayList<MultiItemEntity>()

    override fun bindListeners() {
        tagAdapter.setOnItemClickListener { _, _, position ->
            val localId = tagAdapter.getItem(position).localId
            // Tapping the selected chip again clears the filter (empty keyword means all types);
            // tapping another chip replaces the selection.
            tagAdapter.keyword = if (tagAdapter.keyword == localId) "" else localId
            // A full refresh lets every chip re-run its highlight check, not just the tapped one.
            tagAdapter.notifyDataSetChanged()
            search()
        }

        findViewById<EditText>(R.id.et_input).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                // Returning true consumes the search action; other IME actions return false and
                // keep their default handling.
                true
            } else {
                false
            }
        }

        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            search()
        }
    }

    override fun loadData() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = eventAdapter
        eventAdapter.startBound = 0
        eventAdapter.endBound = launchTime

        findViewById<RecyclerView>(R.id.rv_type).adapter = tagAdapter

        tagAdapter.setNewInstance(TaskUtilsKt.flattenTasks(dataManager.rootEventTypes as List<EventTypeItem>, 0).toMutableList())

        // With an empty input and no chip selected, this lists every finished event.
        search()
    }

    /**
     * Declared after bindListeners, but property initializers run at construction, before any
     * lifecycle callback reads it.
     */
    private val tagAdapter = TagAdapter()

    class TagAdapter : BaseQuickAdapter<EventTypeItem, BaseViewHolder>(R.layout.item_tag) {

        // Holds the selected type's localId, or empty for no type filter.
        var keyword = ""

        override fun convert(holder: BaseViewHolder, item: EventTypeItem) {
            val tv = holder.getView<TextView>(R.id.tv)
            // Uses containment, the same test search applies to event.typeId, so highlighted chips
            // match the filtered results.
            if (keyword.contains(item.localId)) {
                tv.setBackgroundResource(R.drawable.shape_round_base_color_8dp)
                tv.setTextColor(ColorUtils.getColor(tv.context, R.color.r_white))
            } else {
                tv.setTextColor(ColorUtils.getColor(tv.context, R.color.base_color))
                tv.setBackgroundResource(R.drawable.selector_tag)
            }
            holder.setText(R.id.tv, item.title)
        }
    }

    override fun initView() {
        eventAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false))
    }

    override fun getLayoutId() = R.layout.activity_search

    override fun allowsBack() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            0 -> if (intArrayOf(1, 256, 2).contains(event.flags)) {
                // Reloading keeps tagAdapter.keyword, so the chip selection survives the refresh.
                loadData()
            }
        }
    }

    private fun search() {
        launch {
            // The input is read here on the main thread, before the work moves to IO.
            val key = findViewById<EditText>(R.id.et_input).text.toString()
            var totalTime = 0L
            var count = 0

            val events: MutableList<MultiItemEntity> = mutableListOf()

            withContext(Dispatchers.IO) {
                // Starting at 0 makes the first event always open a new day group.
                var lastDay = 0
                (dataManager.finishedEvents as List<Event>).sortedByDescending { it.startTime }.filter { event ->
                    val tag = tagAdapter.keyword

                    // Events whose typeId fails the selected-type test are dropped before text
                    // matching.
                    if (tag.isNotEmpty() && !tag.contains(event.typeId)) {
                        return@filter false
                    }

                    // Kotlin's contains is case-sensitive, so "Run" does not match a remark "run".
                    val matched = if (key.isNotEmpty()) {
                        event.remark.orEmpty().contains(key) || ArrayUtils.getTags(event).any {
                            it.name.contains(key)
                        }
                    } else {
                        true
                    }
                    if (matched) {
                        // Count and duration are totaled inside the filter predicate, so they
                        // cover exactly the kept events.
                        count++
                        totalTime += ArrayUtils.durationOf(event)
                    }
                    matched
                }.toMutableList().forEach { event ->
                    // a day header goes before the first event of each day
                    val date = DateUtils.toDayStamp(event.startTime)
                    // Events are sorted newest first, so one day's events are adjacent; for two
                    // events on day A then one on day B the list is header A, e1, e2, header B,
                    // e3.
                    if (lastDay != date) {
                        lastDay = date
                        events.add(DayItem(1, date))
                    }
                    events.add(event)
                }
            }
            // Runs after withContext returns, back on the launching context.
            eventAdapter.setNewInstance(events)
            findViewById<TextView>(R.id.tv_hint).text = "共搜索到 ( ${count} ) 条结果，总时长${DateUtils.formatDuration(totalTime, false)}"

        }
    }

}
