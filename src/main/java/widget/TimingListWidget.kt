/*
 * Builds the whole timing-list widget on each update. It first checks that the screen is on, the
 * user is logged in, the widget belongs to that user and a membership is active. Otherwise it
 * shows an error overlay. It then applies any switchType change or start request carried by the
 * triggering intent. Next it draws the running timer, today's count, the remaining time of the day
 * and the background image. Finally it binds the grid to TimingListService and wires the toggle,
 * switch, refresh and item broadcasts back to TimingListProvider. State shared with
 * TimingListFactory goes through the saved WidgetConfig and TimingListFactory.lastUpdateMillis.
 */
package widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.PowerManager
import android.view.View
import app.event2.TaskUtilsKt.queryTasksByIds
import app.log.Logger2
import app.manager.DataManager
import app.manager.TimingManager
import app.manager.UserManager
import com.google.gson.Gson
import java.util.Calendar
import me.selvinix.solitude.App
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.R
import me.selvinix.solitude.data.dao.WidgetBeanDao
import me.selvinix.solitude.feature.tools.widget.DialogActivity
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListConfigActivity
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListProvider
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListService
import common.AppUtils
import util.ColorUtils
import app.util.DateUtils
import collections.ArrayUtils
import collections.CollectionUtils
import app.appwidget.BaseAppWidget
import vip.VipChecker

/**
 * Maps columnCount 4 and 5 to their layouts. Any other value, a missing bean, or a failed query or
 * parse gives the default layout. It is top-level because its result is needed as a superclass
 * constructor argument, before any instance exists.
 */
private fun getLayoutId(context: Context, widgetId: Int): Int {
    return try {
        val widgetBean = App.DaoProvider.getWidgetBeanDao2().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(widgetId)).list()?.takeIf {
            it.isNotEmpty()
        }?.get(0)

        if (widgetBean != null) {
            val widgetConfig = Gson().fromJson(widgetBean.data, WidgetConfig::class.java)?: WidgetConfig()
            when(widgetConfig.columnCount){
                4 -> R.layout.layout_app_widget_timing_list_4
                5 -> R.layout.layout_app_widget_timing_list_5
                else -> R.layout.layout_app_widget_timing_list
            }
        } else {
            R.layout.layout_app_widget_timing_list
        }
    } catch (e: Exception) {
        R.layout.layout_app_widget_timing_list
    }
}
class TimingListWidget(context: Context,widgetId: Int) : BaseAppWidget(
        context,
        widgetId,
    getLayoutId(context,widgetId)
) {
    companion object {
        /**
         * These companion values are shared by every widget instance. todayCount is counted on
         * the first update, again after an event is saved (EventDBHelper sets firstLoad) and when
         * the day changes; it keeps its last value if the query fails.
         */
        var randomCounter = 0
        var firstLoad = true
        var todayCount = 0
        var countedDay = 0L
        /**
         * cachedBackground and lastImagePath are one slot for all widgets. Two widgets with the
         * same image path share one bitmap. Widgets with different paths replace each other's
         * cache, so each of their updates decodes its file again.
         */
        var cachedBackground: Bitmap? = null
        var lastImagePath: String? = null
    }
    private val dataManager = DataManager.holder.getInstance()

    @SuppressLint("SetTextI18n")
    override fun updateViews(intent: Intent?){
        val widgetId = widgetId
        val context = context
        try {
            val manager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val screenOn = manager.isInteractive
            if(!screenOn)return
            val widgetBean = AppUtils.getWidgetBeanById(widgetId)
            val user = UserManager.chartManager.getInstance().currentUser
            Logger2.log("timinglist--$widgetId -- user:${user?.uuid}")
            Logger2.log("timinglist--widgetBean:${widgetBean} -- ${widgetBean?.userId}")
            if (!UserManager.chartManager.getInstance().isLoggedIn()) {
                setViewVisibility(R.id.rl_error, View.VISIBLE)
                setTextViewText(R.id.tv_error, "请先登录")
                super.updateViews(intent)
                return
            }
            // A missing or foreign bean shows the overlay without setting tv_error, so it keeps
            // whatever text it already had.
            if (widgetBean == null || widgetBean.userId != user?.uuid) {
                setViewVisibility(R.id.rl_error, View.VISIBLE)
                super.updateViews(intent)
                return
            }

            if (!VipChecker.isVip() && !VipChecker.isLifetimeVip()) {
                setViewVisibility(R.id.rl_error, View.VISIBLE)
                setTextViewText(R.id.tv_error, "开通会员解锁小部件")
                super.updateViews(intent)
                return
            }
            hideView(R.id.rl_error)

            val widgetConfig = Gson().fromJson(widgetBean.data, WidgetConfig::class.java)?: WidgetConfig()

            //---------------- 更新数据
            if (intent != null) {
                val switchType = intent.getIntExtra("switch_type", -1)
                // -1 means the extra was absent. Any other value is saved to the config of the widget
                // that was tapped, so later refreshes and the factory read the new switchType.
                if (switchType != -1 && intent.getIntExtra("widgetId", -1) == widgetId) {
                    widgetConfig.switchType = switchType
                    widgetBean.data = Gson().toJson(widgetConfig)
                    App.DaoProvider.getWidgetBeanDao2().update(widgetBean)
                }
            }

            val timingManager = TimingManager.getInstance()


            // Read before any startTiming call below, so this pass renders the previous state.
            val timingRecord = timingManager.currentEvent
            // 获取当前状态
            val time = DateUtils.now()

            val typeId = intent?.getStringExtra("typeId")
            Logger2.log("timinglist--typeId:${typeId}")
            // Starts timing only for a typeId extra aimed at this widget by its appWidgetId. The
            // callback asks for a list update of the same widget.
            if(typeId!=null && intent?.getIntExtra("appWidgetId",-1) == widgetId) {
                timingManager.startTiming(type = typeId, callback = { _, _ ->
                    ArrayUtils.notifyWidgetUpdate(widgetId, "me_selvinix_solitude_timing_list_update")
                })
            }

            // startTiming runs in the background, so this pass shows the state from before the
            // tap and its callback refreshes the widget once the new timing is saved.
            val type = dataManager.eventTypeMap.get(timingRecord.typeId)
            // 小部件显示用的代码
            val tvType = type?.title ?:"无分类"
            val currentTypeColor = type?.colorArgb?.let { ColorUtils.parseColor(it) } ?:ColorUtils.getColor(R.color.r_black)

            // A startTime of 0 means nothing is being timed: the type title is shown with a green
            // start button. Otherwise the elapsed time is shown; a start 90 minutes ago formats
            // 5,400,000 ms.
            if(timingRecord.startTime == 0L ){
                setTextViewText(R.id.tv_timing, tvType)
                setImageTint(R.id.iv_toggle_bg, ColorUtils.getColor(R.color.green_45B97C))
                setImageViewResource(R.id.iv_toggle,R.mipmap.ic_start)
            }else{
                setText(R.id.tv_timing,"$tvType:${DateUtils.formatDuration(time - timingRecord.startTime,true)}")
                setImageTint(R.id.iv_toggle_bg, ColorUtils.getColor(R.color.red_ff6868))
                setImageViewResource(R.id.iv_toggle,R.mipmap.ic_stop)
            }
            setImageTint(R.id.iv_toggle, ColorUtils.getColor(R.color.r_white))

            val calendar = Calendar.getInstance()
            val dayInMillis = DateUtils.dayRange(calendar)

            // firstLoad and countedDay change only after a successful query, so a failed count is
            // retried on the next update.
            if(firstLoad || countedDay != dayInMillis.first){
                try {
                    todayCount = CollectionUtils.toArrayList(ArrayUtils.queryEvents(dayInMillis.first,dayInMillis.second,false)).size
                    firstLoad = false
                    countedDay = dayInMillis.first
                }catch (e: Exception){

                }
            }


            // The switch row is shown only when no configured types resolve. That is the same case
            // in which the factory lets switchType choose between root and flattened types.
            if(queryTasksByIds(widgetConfig.eventTypeIds).isEmpty()){
                setViewVisibility(R.id.ll_switch_type,View.VISIBLE)
            }else{
                hideView(R.id.ll_switch_type)
            }

            setImageTint(R.id.iv_setting,-1)

            setImageTint(R.id.iv_bg, ColorUtils.parseColor(widgetConfig.backgroundColor))
            setViewAlpha(R.id.iv_bg,widgetConfig.bgAlpha)

            // 设置背景
            setViewAlpha(R.id.iv_img_bg, widgetConfig.imageAlpha)

            // Decoding happens only when the path differs from the last one seen. inSampleSize 2
            // halves each dimension. If decoding yields null, the image stays hidden for this pass
            // and lastImagePath is still updated.
            if (lastImagePath != widgetConfig.imagePath){
                lastImagePath = widgetConfig.imagePath
                hideView(R.id.iv_img_bg)

                val options = BitmapFactory.Options().apply {
                    inSampleSize = 2  // 缩小2倍，占用内存减少到1/4
                }
                val soure = BitmapFactory.decodeFile(widgetConfig.imagePath,options)
                soure?.let {
                    val target = ColorUtils.roundCorners(soure, ColorUtils.dpF(12))
                    target?.let {
                        cachedBackground = it
                        setViewVisibility(R.id.iv_img_bg, View.VISIBLE)
                        setImageViewBitmap(R.id.iv_img_bg, it)
                    }?: run {
                        cachedBackground =null
                        hideView(R.id.iv_img_bg)
                    }
                }
            }else{
                // Same path as before: the cached rounded bitmap is reused. An empty path hides
                // the image even if a bitmap is cached.
                if(cachedBackground!=null && widgetConfig.imagePath.isNotEmpty()){
                    setViewVisibility(R.id.iv_img_bg, View.VISIBLE)
                    setImageViewBitmap(R.id.iv_img_bg, cachedBackground)
                }else{
                    hideView(R.id.iv_img_bg)
                }
            }


            //大小
            setTextViewText(R.id.tv_switch_type,if ((widgetConfig.switchType==0)) "小类" else "大类")
            setText(R.id.tv_today_count,"${todayCount}个")
            setImageTint(R.id.iv_type, currentTypeColor)

            // Shows DAY_MILLIS minus millisOfDay(time). For example, 86,400,000 minus 64,800,000
            // gives 21,600,000 ms.
            setText(R.id.tv_today_remind,"今剩:"+ DateUtils.formatDuration(DateUtils.DAY_MILLIS - DateUtils.millisOfDay(time),true))

            setImageTint(R.id.iv_switch, ColorUtils.getColor(R.color.r_white))

            // The manual refresh button is hidden when the real-time refresh setting is true. The
            // setting is read with false as its default.
            if((AppUtils.get(false, "widget_timing_list_real_time_refresh") as Boolean)){
                hideView(R.id.fl_refresh)
            }else{
                setViewVisibility(R.id.fl_refresh, View.VISIBLE)
            }

            setImageTint(R.id.iv_refresh, ColorUtils.getColor(R.color.r_white))


            // 设置各组件点击后打开的页面
            setClickIntent(R.id.ll_timing, DialogActivity.createIntent(context, 4))
            setClickIntent(R.id.tv_remark, DialogActivity.createIntent(context, 2))

            setClickIntent(R.id.iv_logo, MainActivity.Launcher.createIntent(context))
            val configIntent = Intent(context, TimingListConfigActivity::class.java)
            configIntent.putExtra("appWidgetId", widgetId)
            configIntent.flags = 402653184
            configIntent.putExtra("from_click", true)
            setClickIntent(R.id.iv_setting, configIntent)


            //---------------- 列表部分
            // 为GridView设置adapter

            // 先找到对应的service
            val serviceIntent = Intent(context, TimingListService::class.java)
            // 再传递数据
            serviceIntent.putExtra("appWidgetId", widgetBean.widgetId)
            serviceIntent.putExtra("widgetId", widgetId)
            // Setting the type to the widget's id makes the service intents of different widgets
            // unequal under Intent.filterEquals, so each widget gets its own factory.
            serviceIntent.type = widgetBean.widgetId.toString()

            val now = System.currentTimeMillis()
            // 距离上次更新超过10秒才更新
            if(now -  TimingListFactory.lastUpdateMillis > 10*1000){
                randomCounter++
                serviceIntent.putExtra("random", randomCounter)
                serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
            }
            Logger2.log("------------------ setRemoteAdapter type：${serviceIntent.type}\trandomNumber：$randomCounter  -- ${widgetBean.widgetId}")
            // Asks the currently bound factory to run onDataSetChanged for grid_view before the
            // adapter intent is set again.
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.grid_view)

            setRemoteAdapter(R.id.grid_view, serviceIntent)


            // Toggle taps broadcast with the fixed request code 202, so all widgets share one
            // PendingIntent for this action.
            val serviceIntent2 = Intent(context, TimingListProvider::class.java)
            serviceIntent2.putExtra("switch", 1)

            //---------------- 设置点击事件
            //点击开始暂停
            setOnClickPendingIntent(
                R.id.iv_toggle,
                PendingIntent.getBroadcast(
                    context,
                    202,
                    serviceIntent2.setAction("me_selvinix_solitude_timing_list_click_toggle"),
                    AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
            
            //点击切换大小类
            val intent3 = Intent(context, TimingListProvider::class.java)
            intent3.setAction("me_selvinix_solitude_timing_list_update")
            // The extra carries the opposite of the current switchType. The widgetId lets the
            // receiving update save it only for this widget. Using widgetId as the request code
            // keeps each widget's PendingIntent separate under FLAG_UPDATE_CURRENT.
            intent3.putExtra("switch_type", if ((widgetConfig.switchType == 0)) 1 else 0)
            intent3.putExtra("widgetId", widgetId)
            setOnClickPendingIntent(
                R.id.ll_switch_type,
                PendingIntent.getBroadcast(
                    context,widgetId,
                    intent3,AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )


            val intent4 = Intent(context, TimingListProvider::class.java)
            // The refresh button sends the broadcast that updates all widgets, with
            // R.id.fl_refresh as its request code.
            intent4.setAction("me_selvinix_solitude_all_update")
            setOnClickPendingIntent(
                R.id.fl_refresh,
                PendingIntent.getBroadcast(
                    context,R.id.fl_refresh,
                    intent4,AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )

            // Grid rows supply fill-in intents that are merged into this broadcast to
            // TimingListProvider, with R.id.grid_view as its request code.
            val pendingIntentTemplate   = PendingIntent.getBroadcast(context,R.id.grid_view,
                Intent(context, TimingListProvider::class.java),AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

            setPendingIntentTemplate(R.id.grid_view,pendingIntentTemplate)
            // Views are pushed only here on the normal path. Any exception above is logged, and
            // nothing from that pass is pushed.
            super.updateViews(intent)
        }catch (e: Exception){
            Logger2.log("timinglist error:${e.localizedMessage}")
       }
    }


}
