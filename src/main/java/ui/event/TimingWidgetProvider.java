/*
 * Fills a home-screen timing widget from the current timing event. It looks up the event's type to
 * show its title and colour. When no timing is running it shows the current time; otherwise it
 * shows the elapsed duration. It also wires two clicks: the title opens DialogActivity, and the
 * switch icon sends a click broadcast to TimingProvider. The base class's updateViews runs last,
 * after every view and click target is set.
 */
package ui.event;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import app.appwidget.BaseAppWidget;

import util.ColorUtils;
import app.util.DateUtils;

import app.date.DateFormatter;

import app.log.Logger2;

import app.manager.DataManager;
import app.manager.TimingManager;

import app.model.Event;
import app.model.EventTypeItem;

import common.AppUtils;

import kotlin.Unit;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.tools.widget.DialogActivity;
import me.selvinix.solitude.feature.tools.widget.timing.TimingProvider;

public final class TimingWidgetProvider extends BaseAppWidget {
    public TimingWidgetProvider(Context context, int appWidgetId) {
        super(context, appWidgetId, R.layout.layout_app_widget_timing);
    }

    @Override
    public final void updateViews(Intent intent) {
        EventTypeItem eventTypeItemById;
        final String lastEventStr;
        int logLevel = Logger2.level;
        DataManager dbManager = DataManager.holder.getInstance();
        Event currentEvent = TimingManager.Companion.getInstance().getCurrentEvent();
        Map<String, ? extends EventTypeItem> mutableMap = dbManager.eventTypeMap;
        String typeId = currentEvent.getTypeId();

        // An event whose type id is not in the map leaves the name, time, icon and tint unchanged,
        // but the click targets below are still set.
        if ((eventTypeItemById = mutableMap.get(typeId)) != null) {
            setTextViewText(R.id.tv_type_name, eventTypeItemById.getTitle());
            // not timing: show the current time; timing: show the elapsed time
            if (currentEvent.getStartTime() == 0) {
                setImageViewResource(R.id.iv_switch, R.mipmap.ic_notify_play_white);
                lastEventStr = DateUtils.format(DateUtils.now(), DateFormatter.INSTANCE.time());
            } else {
                setImageViewResource(R.id.iv_switch, R.mipmap.ic_notify_stop_white);
                // Elapsed time is now minus the start time, formatted as a duration.
                lastEventStr = DateUtils.formatDuration(DateUtils.now() - currentEvent.getStartTime(), false);
            }
            // -1 is 0xFFFFFFFF, so the switch icon is tinted opaque white.
            setImageTint(R.id.iv_switch, -1);
            setTextViewText(R.id.tv_time, lastEventStr);
            // The widget background takes the event type's own colour.
            setImageTint(R.id.iv_bg, ColorUtils.parseColor(eventTypeItemById.getColorArgb()));
        }
        int noDisplay = DialogActivity.NO_TYPE;
        Intent activityIntent = DialogActivity.Launcher.createIntent(context, 0);
        // Using widgetId as the request code keeps one PendingIntent per widget, so several
        // widgets don't replace each other's title intent.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(context, widgetId, activityIntent, AppUtils.pendingIntentFlags(268435456));
        setOnClickPendingIntent(R.id.tv_type_name, activityPendingIntent);
        Intent serviceIntent = new Intent(context, TimingProvider.class);
        // The switch extra and the click_item action tell TimingProvider that this broadcast came
        // from the play/stop icon.
        serviceIntent.putExtra("switch", 1);
        Unit unit = Unit.INSTANCE;
        serviceIntent.setAction("me_selvinix_solitude_click_item");
        // The fixed request code 202 is shared by every widget, so they all resolve to the same
        // broadcast PendingIntent.
        PendingIntent service = PendingIntent.getBroadcast(context, 202, serviceIntent, AppUtils.pendingIntentFlags(134217728));
        setOnClickPendingIntent(R.id.iv_switch, service);
        super.updateViews(intent);
    }

}
