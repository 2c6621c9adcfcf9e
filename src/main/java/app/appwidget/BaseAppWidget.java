package app.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import common.AppUtils;

/**
 * The views of one home-screen widget (or of one row of a widget list). Subclasses set their views
 * in updateViews and end with super.updateViews, which pushes them to the widget.
 */
public class BaseAppWidget extends RemoteViews {
    public final Context context;
    public final int widgetId;
    public final AppWidgetManager appWidgetManager;

    public BaseAppWidget(Context context, int widgetId, int layoutId) {
        super(context.getPackageName(), layoutId);
        this.context = context;
        this.widgetId = widgetId;
        this.appWidgetManager = AppWidgetManager.getInstance(context);
    }

    /** Pushes the views set so far to the widget; intent is the broadcast that asked for it, or null. */
    public void updateViews(Intent intent) {
        appWidgetManager.updateAppWidget(widgetId, this);
    }

    public final void setText(int viewId, CharSequence text) {
        setTextViewText(viewId, text);
    }

    public final void hideView(int viewId) {
        setViewVisibility(viewId, View.GONE);
    }

    /** Tints the image of an ImageView. */
    public final void setImageTint(int viewId, int color) {
        setInt(viewId, "setColorFilter", color);
    }

    /** alpha runs from 0 (clear) to 100 (opaque). */
    public final void setViewAlpha(int viewId, int alpha) {
        setInt(viewId, "setImageAlpha", Math.max(0, Math.min(100, alpha)) * 255 / 100);
    }

    public final void setBackgroundColor(int viewId, int color) {
        setInt(viewId, "setBackgroundColor", color);
    }

    /** A tap on the view starts the activity of intent; the request code keeps one per view and widget. */
    public final void setClickIntent(int viewId, Intent intent) {
        int requestCode = (viewId + "_" + widgetId).hashCode();
        setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, requestCode, intent,
                AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));
    }
}
