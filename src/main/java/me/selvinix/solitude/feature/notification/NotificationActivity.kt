/*
 * Shows the notification list from HttpSystem ordered by createTime descending, with
 * pull-to-refresh and tap-to-delete. loadData fetches on the IO dispatcher, records ids in a
 * comma-joined stored string, posts a BusEvent, then fills the adapter. A tap runs
 * NotificationItemCoroutine, which calls loadData again after a delete that returns a result. The
 * adapter is created lazily by NotificationAdapterFactory on first access, and initViews attaches
 * it to the list.
 */
package me.selvinix.solitude.feature.notification

import ui.base.BaseListActivity
import app.event4.BusEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.AppUtils
import app.date.DateFormatter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manager.UserManager
import me.selvinix.solitude.R
import app.model.Message
import app.net.HttpSystem
import org.greenrobot.eventbus.EventBus
import ui.ViewUtils
import util.ColorUtils
import app.util.DateUtils

class NotificationActivity : BaseListActivity() {
    private val adapter: NotificationAdapter by lazy(NotificationAdapterFactory)
    private val swipe_refresh_layout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) }
    private val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    private val recycler_view by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val ll_empty by lazy { findViewById<View>(R.id.ll_empty) }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * A new handler is built for each click with the tapped Message, and it runs the delete inside
     * the activity's launch.
     */
    class NotificationItemClickHandler(private val activity: NotificationActivity, private val notification: Message) : (Int) -> Unit {
        override fun invoke(position: Int) {
            activity.launch {
                NotificationItemCoroutine(notification, activity).run()
            }
        }
    }

    object NotificationAdapterFactory : () -> NotificationAdapter {
        override fun invoke(): NotificationAdapter {
            return NotificationAdapter()
        }
    }

    class NotificationAdapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_notification, null) {
        override fun convert(helper: BaseViewHolder, item: Message) {
            // The offset is computed from the parsed time itself and added to it before formatting
            // with the date-time pattern.
            val time = DateUtils.parseTime(item.createTime).let { it + DateUtils.offset(it) }
            val date = DateUtils.format(DateUtils.toDate(time), DateFormatter.INSTANCE.dateTime())
            helper.setText(R.id.tv_date, date)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
        }
    }

    override fun initListener() {
        swipe_refresh_layout.setOnRefreshListener {
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            NotificationItemClickHandler(this, adapter.getItem(position)).invoke(position)
        }
    }

    override fun initViews() {
        super.initViews()
        tv_title.text = "通知"
        recycler_view.adapter = adapter
        swipe_refresh_layout.isEnabled = true
        swipe_refresh_layout.setColorSchemeColors(ColorUtils.getColor(R.color.base_color))
    }

    override fun loadData() {
        launch {
            swipe_refresh_layout.isRefreshing = true

            val list = withContext(Dispatchers.IO) {
                HttpSystem.getNotificationList()
            }

            //记录通知ID
            val oldData = AppUtils.get("", "所有通知的ID").split(",").filter { it.isNotEmpty() }.map { it.toLong() }.toMutableList()
            list.forEach {
                // An id is added only if the notification's toWhere differs from the current
                // user's uuid and the id is not already stored, so repeated loads add no
                // duplicates.
                if (it.toWhere != UserManager.chartManager.getInstance().currentUser?.uuid && !oldData.contains(it.id.toLong())) {
                    oldData.add(it.id.toLong())
                }
            }
            AppUtils.put(oldData.joinToString(","), "所有通知的ID")
            val msg = BusEvent(6)
            EventBus.getDefault().post(msg)

            // Swapping o1 and o2 in compareValues sorts in descending order, so if B's createTime
            // is later than A's, B comes first. compareValues ranks null below non-null, so
            // entries with a null createTime end up last.
            adapter.setNewData(list.sortedWith(Comparator { o1, o2 ->
                compareValues(o2.createTime, o1.createTime)
            }).toMutableList()
            )
            // The unsorted list is used here only for its emptiness, which is the same as for the
            // sorted copy.
            ViewUtils.setGone(ll_empty, list.isNotEmpty())

            swipe_refresh_layout.isRefreshing = false
        }
    }

}
