/*
 * Builds and posts two ongoing, silent notifications from TimingManager's current event: a
 * player-style one with start/stop, previous and next buttons, and a timing one that pages through
 * up to five event types the user can tap. Each method fills RemoteViews from the Event and its
 * EventTypeItem. It then wires taps to broadcasts, keyed by action string, or to MainActivity.
 * Both builders post to channel id "timer", so on systems with channels createChannel("timer", …)
 * must run first. Fixed notification ids mean each call replaces that method's earlier
 * notification.
 */
package notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import common.AppUtils
import common.AppUtils.pendingIntentFlags
import app.date.DateFormatter
import collections.ArrayUtils
import app.event2.TaskUtilsKt
import app.model.Event
import kotlin.math.max
import kotlin.math.min
import app.log.Logger2
import app.manager.DataManager
import app.manager.TimingManager
import me.selvinix.solitude.App
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.R
import app.model.EventTypeItem
import util.ColorUtils
import app.util.DateUtils.HOUR_MILLIS
import app.util.DateUtils.MINUTE_MILLIS
import app.util.DateUtils.format
import app.util.DateUtils.formatDuration
import app.util.DateUtils.now

/**
 * Callers null-check the result, so an event may have no matching type.
 */
private fun Event.findEventType() = ArrayUtils.getEventType(this)

/** The text shown for what is being timed: the event's remark. */
private fun Event.getEventTitle(): String = remark.orEmpty()

/**
 * Declared on a nullable receiver, so showTimerNotification can fetch a text color before it knows
 * whether the event has a type.
 */
private fun EventTypeItem?.getTextColor() = TaskUtilsKt.getTextColor(this)

/**
 * The cast is unchecked, so callers must pass a list whose elements are EventTypeItem;
 * showTimingNotification passes the root types to get one flat list.
 */
@Suppress("UNCHECKED_CAST")
private fun List<*>.flattenTasks() = TaskUtilsKt.flattenTasks(this as List<EventTypeItem>, null)

object NotificationHelper{
    @JvmStatic
    fun createChannel(id:String, name:String){
        // IMPORTANCE_HIGH and the null sound below are fixed once the channel exists, because the
        // platform ignores later app changes to them.
        @SuppressLint("WrongConstant") val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
        val notificationManager =
            (App.appContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager)
        // Must be set before createNotificationChannel; setting it afterwards would not silence an
        // existing channel.
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel)
    }

    @JvmStatic
    fun showTimerNotification(){
        // The big and normal layouts receive the same updates side by side throughout this method.
        val der = RemoteViews(App.appContext.packageName,
            R.layout.notification_big);
        val nor = RemoteViews(App.appContext.packageName,
            R.layout.notification_mormal);

        var mainEvent = TimingManager.getInstance().currentEvent


        // A startTime above zero counts as running; zero or less is idle, which picks the play
        // icon and the begin action.
        val isStart = mainEvent.startTime > 0
        if(isStart){
            der.setImageViewResource(R.id.iv_switch, R.mipmap.ic_notify_stop_white)
            nor.setImageViewResource(R.id.iv_switch, R.mipmap.ic_notify_stop_white)
        }else{
            der.setImageViewResource(R.id.iv_switch, R.mipmap.ic_notify_play_white)
            nor.setImageViewResource(R.id.iv_switch, R.mipmap.ic_notify_play_white)
        }
        // Running shows the time elapsed since startTime, via formatDuration. Idle shows the
        // current clock time in DateFormatter's time pattern.
        var text = if(isStart)
            formatDuration(now() - mainEvent.startTime, true)
        else
            format(System.currentTimeMillis(), DateFormatter.INSTANCE.time())
        der.setTextViewText(R.id.tv_time, text);
        nor.setTextViewText(R.id.tv_time, text);


        val eventType = mainEvent.findEventType()
        der.setTextViewText(R.id.tv_thing, mainEvent.getEventTitle());
        nor.setTextViewText(R.id.tv_thing, mainEvent.getEventTitle());
        // A null remark becomes "" via orEmpty, so both null and empty hide the view; GONE removes
        // its space from the layout.
        if(mainEvent.getEventTitle().isEmpty()){
            der.setViewVisibility(R.id.tv_thing,View.GONE)
            nor.setViewVisibility(R.id.tv_thing,View.GONE)
        }else{
            der.setViewVisibility(R.id.tv_thing,View.VISIBLE)
            nor.setViewVisibility(R.id.tv_thing,View.VISIBLE)
        }

        // The color is taken before the null check, so tv_type is recolored at the end even when
        // the event has no type.
        var right = eventType.getTextColor()
        if (null != eventType  ) {

            val title = eventType.title
            der.setTextViewText(R.id.tv_type, title);
            nor.setTextViewText(R.id.tv_type, title);


            // Without colorArgb the icon keeps the tint from the freshly inflated layout.
            val colorHex: String? = eventType.colorArgb
            if (null != colorHex) {
                // RemoteViews calls ImageView.setColorFilter(int) on the view by name when the
                // notification is drawn.
                der.setInt(R.id.iv_type, "setColorFilter", (ColorUtils.parseColor(colorHex)));
                nor.setInt(R.id.iv_type, "setColorFilter", (ColorUtils.parseColor(colorHex)));
            }

        }
        der.setTextColor(R.id.tv_type, right);
        nor.setTextColor(R.id.tv_type, right);





        // Any exception while creating intents, building or posting is swallowed, so a failure
        // simply leaves no new notification.
        try {
            val pi =  PendingIntent.getBroadcast(App.appContext,
                1, Intent().setAction("solitude_action_begin"),pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
            val stopPi =  PendingIntent.getBroadcast(App.appContext,
                2, Intent().setAction("solitude_action_end"),pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

            val prePi =  PendingIntent.getBroadcast(App.appContext,
                3, Intent().setAction("solitude_action_pre"),pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
            val nextPi =  PendingIntent.getBroadcast(App.appContext,
                4, Intent().setAction("solitude_action_next"),pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

            // The button sends the end action while running and the begin action while idle,
            // matching the icon chosen above.
            if(isStart){
                der.setOnClickPendingIntent(R.id.iv_switch, stopPi);
                nor.setOnClickPendingIntent(R.id.iv_switch, stopPi);
            }else{
                der.setOnClickPendingIntent(R.id.iv_switch, pi);
                nor.setOnClickPendingIntent(R.id.iv_switch, pi);
            }

            der.setOnClickPendingIntent(R.id.iv_pre, prePi);
            der.setOnClickPendingIntent(R.id.iv_next, nextPi);

            nor.setOnClickPendingIntent(R.id.iv_pre, prePi);
            nor.setOnClickPendingIntent(R.id.iv_next, nextPi);



            // This mimics a launcher start of MainActivity; the later component assignment
            // replaces the class set by setClass. NEW_TASK with RESET_TASK_IF_NEEDED brings an
            // existing task forward.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setClass(App.appContext, MainActivity::class.java)
            intent.setPackage("me.selvinix.solitude")
            intent.setAction(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            intent.component = ComponentName(App.appContext, "me.selvinix.solitude.MainActivity")
            var pendingIntent = PendingIntent.getActivity(App.appContext, 0, intent,
                pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));


            var channelId = "timer"
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(App.appContext, channelId)
            //通知的自定义View
            builder.setContent(nor)


            // Ongoing blocks swiping away, and autoCancel false keeps the notification after its
            // content is tapped.
            builder.setOngoing(true);
            val  contentIcon = BitmapFactory.decodeResource(App.appContext.resources, R.drawable.ic_launcher_svg);
            builder.setLargeIcon(contentIcon);
            builder.setSmallIcon(R.drawable.ic_launcher_svg)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(false)
            builder.setFullScreenIntent(null, false);

            builder.setDefaults(8)
            builder.setSound(null)
            // Reposting with the same id 23 updates the existing notification in place instead of
            // adding another.
            val type = 23
            val n = builder.build()
            (App.appContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(type, n)
        } catch (e:java.lang.Exception){

        }

    }


    @JvmStatic
    fun showTimingNotification(){
        val item = RemoteViews(App.appContext.packageName,
            R.layout.notification_timing2)



        // The type list below comes from this holder's rootEventTypes and eventTypeMap.
        var data = DataManager.holder.getInstance()
        var mainEvent = TimingManager.getInstance().currentEvent
        var eventType = mainEvent.findEventType()


        // Slot 1 always shows the current event's own type; the paged types fill slots 2 to 6.
        if (null != eventType  ) {
            item.setTextViewText(R.id.tv_type1, eventType.title);
            if(null != eventType.colorArgb){
                item.setInt(R.id.iv_bg1, "setColorFilter", ColorUtils.parseColor(eventType.colorArgb!!));
            }
        }




        var csrStr = ""
        // The elapsed time is split into parts, dropping zero parts. For 3,725,000 ms it gives 1h,
        // 2m and 5s, shown as "1h2m5s". For 3,600,000 ms it shows "1h". For 45,000 ms it shows
        // "45s". For 0 ms it shows "0s", because seconds are kept whenever hours and minutes are
        // both zero.
        if( mainEvent.startTime > 0 ){
            var dDur = now() - mainEvent.startTime
            var dHour = dDur / HOUR_MILLIS
            var dMin = (dDur % HOUR_MILLIS) / MINUTE_MILLIS
            var dSec = (dDur % MINUTE_MILLIS) / 1000
            csrStr = "${if(dHour==0L)"" else "${dHour}h"}${if(dMin==0L)"" else "${dMin}m"}${if((dHour==0L && dMin==0L) || dSec !=0L) "${dSec}s" else ""}"
        }else{
            csrStr = format(System.currentTimeMillis(), DateFormatter.INSTANCE.time())
        }
        item.setTextViewText(R.id.tv_duration1, csrStr);






        // 5个为一组分页展示
        // 当前页码
        var position = AppUtils.get(0, "notification_timing2_type_position") as Int
        // Paging state lives in these stored keys, not in this object, so each rebuild reads the
        // page afresh.
        var sIds = AppUtils.get("", "notification_timing2_type_ids") as String


        // An empty id string shows every type, flattened from the roots. Otherwise the ids are
        // looked up in stored order, and mapNotNull drops ids missing from eventTypeMap.
        fun getTypeIds() : List<EventTypeItem>{
            var etItems1 =
                if(sIds.length == 0) {
                    data.rootEventTypes.flattenTasks()
                }
                else {
                    sIds.split(",").mapNotNull {
                        data.eventTypeMap[it]
                    }
                }

            return etItems1
        }


        // 取出当前页的最多5个类别，页码越界时回到第一页
        fun getFiveElements(position:Int):List<EventTypeItem>{
            val list = getTypeIds()
            if(list.isEmpty()){
                return list
            }
            // The reset compares position with the item count, not the page count. With 12 items,
            // position 12 resets to page 0, but position 3 stays 3 and falls into the last-page
            // branch below.
            val current = if(position >= list.size) 0 else position

            val length = 5
            // This is the index of the last page: 12 items give 2 (12/5=2, remainder 2); 10 items
            // give 1 (2 minus 1 for no remainder); 5 items give 0.
            val lastIndex = list.size / length + ( if(list.size % length == 0) -1 else 0 )
            val pos = max( 0, current)
            Logger2.log("getFiveElements position:${current}\tlastIndex:${lastIndex}")
            list.run {
                return when{
                    // With 12 items, pos 1 gives subList(5,10) and pos 2 gives subList(10,12). Any
                    // pos above 2 is clamped to the last page, subList(10,12).
                    pos > lastIndex -> subList(max(0, (lastIndex * length)), size)
                    else -> subList((pos) * length,min( size ,(pos+1) * length))
                }
            }
        }

        var datas = getFiveElements(position)

        // All five slots start hidden, and only those with data are shown. A page of three leaves
        // fl_5 and fl_6 invisible, and INVISIBLE keeps their space.
        item.setViewVisibility(R.id.fl_2,View.INVISIBLE)
        item.setViewVisibility(R.id.fl_3,View.INVISIBLE)
        item.setViewVisibility(R.id.fl_4,View.INVISIBLE)
        item.setViewVisibility(R.id.fl_5,View.INVISIBLE)
        item.setViewVisibility(R.id.fl_6,View.INVISIBLE)

        // A page holds at most five items, so index stays within 0..4 and each index maps to one
        // slot from 2 to 6.
        datas.forEachIndexed { index, eventTypeItem ->
            var tvTypeId = R.id.tv_type2
            var ivBicId = R.id.iv_bg2
            var tvDurationId = R.id.tv_duration2
            var flId = R.id.fl_2
            when(index){
                0 -> {
                    tvTypeId = R.id.tv_type2
                    ivBicId = R.id.iv_bg2
                    tvDurationId = R.id.tv_duration2
                    flId = R.id.fl_2
                }
                1 -> {
                    tvTypeId = R.id.tv_type3
                    ivBicId = R.id.iv_bg3
                    tvDurationId = R.id.tv_duration3
                    flId = R.id.fl_3
                }
                2 -> {
                    tvTypeId = R.id.tv_type4
                    ivBicId = R.id.iv_bg4
                    tvDurationId = R.id.tv_duration4
                    flId = R.id.fl_4
                }
                3 -> {
                    tvTypeId = R.id.tv_type5
                    ivBicId = R.id.iv_bg5
                    tvDurationId = R.id.tv_duration5
                    flId = R.id.fl_5
                }
                4 -> {
                    tvTypeId = R.id.tv_type6
                    ivBicId = R.id.iv_bg6
                    tvDurationId = R.id.tv_duration6
                    flId = R.id.fl_6
                }
            }



            // Page slots show only the type name; the duration text is used in slot 1 alone.
            item.setViewVisibility(tvDurationId,View.GONE)
            item.setViewVisibility(flId,View.VISIBLE)

            item.setTextViewText(tvTypeId, eventTypeItem.title)
            if(null != eventTypeItem.colorArgb){
                item.setInt(ivBicId, "setColorFilter", ColorUtils.parseColor(eventTypeItem.colorArgb!!));
            }

            // All slots share one action, and extras do not make PendingIntents distinct. Without
            // the separate request codes 500 to 504, FLAG_UPDATE_CURRENT would give every slot the
            // last slot's typeId.
            item.setOnClickPendingIntent(flId, PendingIntent.getBroadcast(App.appContext,
                500 + index, Intent().putExtra("typeId",eventTypeItem.localId).setAction("solitude_update_type_id"),pendingIntentFlags(
                    PendingIntent.FLAG_UPDATE_CURRENT)));
        }



        try {

            var left =  PendingIntent.getBroadcast(App.appContext,
                5, Intent().setAction("solitude_arrow_left"),pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
            var right =  PendingIntent.getBroadcast(App.appContext,
                6, Intent().setAction("solitude_arrow_right"),pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))




            // Both arrows are tinted black whatever the layout's own tint is.
            item.setInt(R.id.iv_arrow_left, "setColorFilter", Color.BLACK);
            item.setInt(R.id.iv_arrow_right, "setColorFilter", Color.BLACK);


            item.setOnClickPendingIntent(R.id.iv_arrow_left, left);
            item.setOnClickPendingIntent(R.id.iv_arrow_right, right);


            var intent = Intent("solitude_timing")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setClass(App.appContext, MainActivity::class.java)
            intent.setPackage("me.selvinix.solitude")
            intent.setAction("solitude_timing")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            intent.component = ComponentName(App.appContext, "me.selvinix.solitude.MainActivity")
            // This also uses request code 0, like showTimerNotification's activity intent, but the
            // actions differ. The two PendingIntents therefore stay separate and don't overwrite
            // each other.
            var pendingIntent = PendingIntent.getActivity(App.appContext, 0, intent,pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));


            // Only a tap on slot 1 opens the app; this builder sets no content intent for the
            // whole notification.
            item.setOnClickPendingIntent(R.id.fl_1, pendingIntent);

            var channelId = "timer"
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(App.appContext, channelId)
            //通知的自定义View
            builder.setContent(item)


            builder.setOngoing(true);
            val  contentIcon = BitmapFactory.decodeResource(App.appContext.resources, R.drawable.ic_launcher_svg);
            builder.setLargeIcon(contentIcon);
            builder.setSmallIcon(R.drawable.ic_launcher_svg)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setAutoCancel(false)
            builder.setFullScreenIntent(null, false);

            builder.setDefaults(8)
            builder.setSound(null)
            // Id 24 differs from the timer notification's 23, so both can be shown at once, and
            // each call replaces only its own.
            val type = 24
            val n = builder.build()
            (App.appContext.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager).notify(type, n)
        } catch (e:java.lang.Exception){

        }

    }
}
