/*
 * Lists the finished events that fall between the start_time and end_time extras, optionally
 * narrowed by the ids extra, with a day header before each new start day. loadData builds the list
 * off the main thread and hands it to one adapter. A main-thread bus subscription rebuilds the
 * whole list when certain change events arrive.
 */
package me.selvinix.solitude.feature.event

import app.event3.EventAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.BaseActivity
import app.event4.BusEvent
import app.date.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manager.DataManager
import me.selvinix.solitude.R
import app.model.DayItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.util.DateUtils
import collections.ArrayUtils
import app.model.Event

class EventListActivity : BaseActivity() {
    /**
     * Lazy, so the intent is read only on first use; missing times become 0, and a missing ids
     * extra becomes an empty string, which means no id filter.
     */
    private val startTime by lazy { intent.getLongExtra("start_time", 0) }
    private val endTime by lazy { intent.getLongExtra("end_time", 0) }
    private val eventIds by lazy { intent.getStringExtra("ids") ?: "" }

    private val dataManager = DataManager.holder.getInstance()
    private val typeAdapter by lazy { EventAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun initViews() {
        findViewCached(R.id.swipe_refresh_layout)!!.run {
            (this as SwipeRefreshLayout).isEnabled = false
        }
        findViewCached(R.id.recycler_view)!!.run {
            (this as RecyclerView).adapter = typeAdapter
        }
        // The spacer footer is added once here rather than on each reload.
        val view = LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false)
        typeAdapter.addFooterView(view)
    }

    override fun loadData() {
        launch {
            findViewCached(R.id.tv_title)!!.run {
                (this as TextView).text = "${DateUtils.format(startTime, DateFormatter.INSTANCE.chineseMonthDay())} 至 ${DateUtils.format(endTime, DateFormatter.INSTANCE.chineseMonthDay())}"
            }
            // Filled on the IO dispatcher and handed to the adapter only after withContext
            // returns, so the adapter never receives a half-filled list.
            val listItemTyped: MutableList<MultiItemEntity> = ArrayList()
            withContext(Dispatchers.IO) {

                // Starts at 0, so the first kept event gets a header unless its day stamp is 0.
                var last = 0
                (dataManager.finishedEvents as List<Event>)
                    .filter { ArrayUtils.isInRange(it, startTime, endTime) }
                    .filter {
                        // An event is kept when its localId occurs in the ids string.
                        if (eventIds.isNotEmpty()) {
                            return@filter eventIds.contains(it.localId)
                        }
                        return@filter true
                    }
                    .forEach {
                        val dayStamp = DateUtils.toDayStamp(it.startTime)
                        // A header is added only when the day differs from the previous event's,
                        // so this relies on events arriving in start order; days A, A, B give
                        // header A, e1, e2, header B, e3.
                        if (dayStamp != last) {
                            last = dayStamp
                            listItemTyped.add(DayItem(1, last))
                        }
                        listItemTyped.add(it)
                    }
            }
            // The bounds are set before the new list so that rows bound from it see this range.
            typeAdapter.startBound = startTime
            typeAdapter.endBound = endTime
            typeAdapter.setNewInstance(listItemTyped)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(busEvent: BusEvent) {
        when (busEvent.type) {
            0 -> {
                // Only bus type 0 with flag 1, 2 or 256 triggers a reload.
                if (busEvent.flags in intArrayOf(1, 256, 2))
                    loadData()
            }
        }
    }

    override fun allowsBack(): Boolean = true

    private val viewCache = mutableMapOf<Int, View?>()
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }
}
