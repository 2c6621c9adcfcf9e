/*
 * Supplies the rows of a widget's grid. onDataSetChanged reads the widget's saved WidgetConfig,
 * picks which EventTypeItem entries to list, and sums today's recorded durations for each type.
 * getCount and getViewAt then turn items and durationByType into TimingListItemView rows. A
 * refresh does no work while the screen is not interactive, so the previous items and totals stay
 * in place. The companion's lastUpdateMillis is written at the start of every refresh and read by
 * TimingListWidget to decide whether to force a new adapter intent.
 */
package widget

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.log.Logger2
import app.manager.DataManager
import app.manager.TimingManager
import app.model.Event
import app.model.EventTypeItem
import com.google.gson.Gson
import java.util.Calendar
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import me.selvinix.solitude.data.dao.WidgetBeanDao
import app.util.DateUtils
import app.event2.TaskUtilsKt.findRootTask
import app.event2.TaskUtilsKt.flattenTasks
import app.event2.TaskUtilsKt.queryTasksByIds
import collections.ArrayUtils
import collections.CollectionUtils

/**
 * widgetId comes from the "widgetId" extra and falls back to 0 when the intent or the extra is
 * missing.
 */
class TimingListFactory(private val context: Context, intent: Intent?) : RemoteViewsService.RemoteViewsFactory {
    companion object {
        /**
         * Shared by every factory. It is stamped before the screen check, so a refresh skipped
         * while the screen is off still counts as recent for the widget's 10 second test.
         */
        var lastUpdateMillis = 0L
        var useCachedList = true
        var useLiveData = true
    }

    private var currentEvent: EventTypeItem? = null
    private var timingRecord: Event? = null
    /**
     * True when the config's eventTypeIds resolve to at least one task. Durations are then keyed
     * by the exact type rather than by its root.
     */
    private var hasTypedItems = false
    private val widgetId = intent?.getIntExtra("widgetId",0)?:0
    /**
     * Keys are the same EventTypeItem objects that getViewAt looks up, so a row shows a total only
     * when its item is a matching key. Otherwise it shows 0.
     */
    private val durationByType = mutableMapOf<EventTypeItem, Long>()
    private var items = arrayListOf<EventTypeItem>()
    private var itemLimit = 100
    private var showTotal = true
    private val dataManager = DataManager.holder.getInstance()
    private var screenOn = true

    override fun onCreate() {}

    //主要在这里重新查询数据
    override fun onDataSetChanged() {
        val manager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        lastUpdateMillis = System.currentTimeMillis()
        screenOn = manager.isInteractive
        // With the screen off, items, currentEvent and durationByType keep their last values for
        // getViewAt.
        if (!screenOn) return
        Logger2.log("------------------ onDataSetChanged isScreenOn：${screenOn}")

        val widgetBean = App.DaoProvider.getWidgetBeanDao2().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(widgetId)).list()?.takeIf {
                it.isNotEmpty()
            }?.get(0)
        // Without a saved bean for this widget the refresh stops and the previous list is kept.
        widgetBean?:return
        val widgetConfig = Gson().fromJson(widgetBean.data, WidgetConfig::class.java)?: WidgetConfig()
        
        // itemLimit takes the config's contentAlpha and is handed to every row view.
        itemLimit = widgetConfig.contentAlpha
        showTotal = widgetConfig.showDuration

        // 当前计时的分类是否要换成它的大类
        var useRootType = true
        
        //查询需要显示的列表
        if (useCachedList) {

           items =  queryTasksByIds(widgetConfig.eventTypeIds)
            hasTypedItems = items.isNotEmpty()
            if(hasTypedItems.not()){
                // With switchType 0 only root types with status 0 are listed. Any other value
                // lists the flattened tree of types under the roots.
                if (widgetConfig.switchType == 0) {
                    items = ArrayList(dataManager.rootEventTypes.filter { it.status == 0 })
                }else{
                    items = CollectionUtils.toArrayList(flattenTasks(
                        dataManager.rootEventTypes, 0))
                    useRootType = false
                }
                Logger2.log("typeList:${dataManager.rootEventTypes.size}")
            } else {
                useRootType = false
            }

        } else {
            useRootType = false
        }

        if (showTotal) {
            if (useCachedList || useLiveData) {
                timingRecord = TimingManager.getInstance().currentEvent
                // The running type is mapped to its root only when root types are listed, so it
                // can be compared with those rows.
                currentEvent =  ArrayUtils.getEventType(timingRecord)?.let {
                    if(useRootType)
                        findRootTask(it)
                    else it }
                durationByType.clear()

                val calendar = Calendar.getInstance()
                val dayInMillis = DateUtils.dayRange(calendar)

                // 遍历记录计算时间
                val records = ArrayUtils.queryEvents(
                    dayInMillis.first,
                    dayInMillis.second,
                    false
                )
                for (record in records) {
                    // Only the clipped part of each record within today's range is counted. A null
                    // clip skips the record.
                    val duration = ArrayUtils.clipToRange(record, dayInMillis.first, dayInMillis.second)
                    if (duration == null) continue
                    val matchs = dataManager.eventTypeMap[record.typeId]
                    if (matchs != null) {
                        // With no configured types and switchType 0, time is added to the root.
                        // For example, two child types of one root with 30 minutes each give that
                        // root 60 minutes.
                        val matchs = if(hasTypedItems || widgetConfig.switchType!= 0) matchs else findRootTask(matchs)
                        durationByType[matchs] = (durationByType[matchs] ?: 0L) + ArrayUtils.durationOf(duration)
                    }
                }
            }
        } else {
            durationByType.clear()
        }

    }

    override fun getLoadingView() = RemoteViews(context.packageName, R.layout.item_event_type_card)

    /**
     * An out-of-range position or a failing row build returns the loading view instead of
     * throwing.
     */
    override fun getViewAt(pos: Int): RemoteViews {
        try {
            val item = items[pos]
            Logger2.log("getViewAt  item:${item.title}  -->  position:$pos")
            return TimingListItemView(context, item, durationByType[item] ?: 0L, itemLimit, currentEvent, timingRecord, widgetId)
        } catch (e: Exception) {
            return loadingView
        }
    }

    override fun hasStableIds() = true

    override fun getViewTypeCount() = 1

    /**
     * The id is the position, and hasStableIds reports true for it.
     */
    override fun getItemId(i: Int) = i.toLong()

    override fun getCount(): Int {
        Logger2.log("getCount:${items.size}")
        return items.size
    }

    override fun onDestroy() {
    }
}
