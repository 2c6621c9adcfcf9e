/*
 * Home-screen widget provider for the timing list. It hands its base class four intent action
 * names and its own class, and builds a TimingListWidget for each widget id. After the base class
 * has handled a received intent, it also starts timing when that intent carries a switch extra of
 * 1.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import android.content.Context;
import android.content.Intent;

import app.manager.TimingManager;

import app.appwidget.BaseWidgetProvider;

import app.appwidget.BaseAppWidget;

import widget.TimingListWidget;

public final class TimingListProvider extends BaseWidgetProvider {
    public final String[] actions = new String[]{"me_selvinix_solitude_timing_list_update", "me_selvinix_solitude_timing_list_click_item", "me_selvinix_solitude_timing_list_click_toggle", "me_selvinix_solitude_all_update"};
    public final Class<?> providerClass = TimingListProvider.class;

    @Override
    public String[] getActions() {
        return this.actions;
    }

    @Override
    public Class<?> getProviderClass() {
        return this.providerClass;
    }

    @Override
    public BaseAppWidget createWidget(int widgetId) {
        // Uses the provider's own context field, not a parameter.
        Context ctx = this.context;
        return new TimingListWidget(ctx, widgetId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only a switch extra equal to 1 starts timing, and a missing extra reads as 0. All the
        // optional timing arguments are passed as null.
        if (intent.getIntExtra("switch", 0) == 1) {
            TimingManager.startTiming(TimingManager.Companion.getInstance(), null, null, null, null, null, null, null, 511);
        }

    }
}
