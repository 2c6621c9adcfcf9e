/*
 * Broadcast receiver for the timing widget: it registers its own update action plus the shared
 * all-update action and creates a TimingWidgetProvider for each widget id. After the base
 * handling, it starts timing when the intent carries switch = 1.
 */
package me.selvinix.solitude.feature.tools.widget.timing;

import android.content.Context;
import android.content.Intent;

import app.manager.TimingManager;

import me.selvinix.solitude.App;

import app.appwidget.BaseAppWidget;

import app.appwidget.BaseWidgetProvider;

import ui.event.TimingWidgetProvider;

public final class TimingProvider extends BaseWidgetProvider {
    public final String[] actions;
    public final Class<?> providerClass;

    public TimingProvider() {
        String[] actionNames = new String[]{"me_selvinix_solitude_timing_update", "me_selvinix_solitude_all_update"};
        this.actions = actionNames;
        this.providerClass = TimingProvider.class;
    }

    @Override
    public final Class<?> getProviderClass() {
        return this.providerClass;
    }

    @Override
    public final String[] getActions() {
        return this.actions;
    }

    @Override
    public final BaseAppWidget createWidget(int widgetId) {
        // Uses the context field inherited from the base provider.
        Context context = this.context;

        TimingWidgetProvider timingWidgetProvider = new TimingWidgetProvider(context, widgetId);
        return timingWidgetProvider;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // 日志内容，未输出
        new StringBuilder().append("TimingProvider：").append(intent.getIntExtra("switch", 0)).toString();
        // Any other value, including the default 0 when the extra is missing, gets only the
        // base-class handling.
        if (intent.getIntExtra("switch", 0) == 1) {

            final int defaultMask = 383;
            // Passes the App instance as the sixth argument and no pre-event callback.
            TimingManager.startTiming(TimingManager.Companion.getInstance(), null, null, null, null, null, App.instance, null, defaultMask);
        }
    }

}
