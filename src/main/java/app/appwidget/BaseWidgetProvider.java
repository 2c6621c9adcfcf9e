/*
 * Subclasses supply the provider class, the broadcast actions they react to and a way to build one
 * widget's views. Both entry points store the context first and then redraw each widget through
 * createWidget(id).updateViews.
 */
package app.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

/**
 * Base of the widget providers: a system update or a broadcast with one of getActions() redraws
 * every widget of getProviderClass() through createWidget(id).updateViews(intent).
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {
    public Context context;

    public abstract Class<?> getProviderClass();

    public abstract String[] getActions();

    public abstract BaseAppWidget createWidget(int widgetId);

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        super.onReceive(context, intent);
        String action = intent.getAction();
        // A null action is skipped before the lookup. Actions not in getActions() only reach
        // super.onReceive and redraw nothing here.
        if (action != null && Arrays.asList(getActions()).contains(action)) {
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getProviderClass()));
            for (int id : ids) {
                createWidget(id).updateViews(intent);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        for (int id : appWidgetIds) {
            // No broadcast caused this redraw, so updateViews gets null as its intent.
            createWidget(id).updateViews(null);
        }
    }
}
