/*
 * Declares the plan calendar home-screen widget provider on top of BaseWidgetProvider. It supplies
 * the broadcast action names it answers to, its own class, and a factory that builds a
 * PlanCalendarWidget for each widget id. Incoming broadcasts go to the base class first, and this
 * class then only logs the action.
 */
package me.selvinix.solitude.feature.tools.widget.plan;

import android.content.Context;
import android.content.Intent;

import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

import app.widget.plan.PlanCalendarWidget;

import app.appwidget.BaseWidgetProvider;

import app.appwidget.BaseAppWidget;

public final class PlanCalendarProvider extends BaseWidgetProvider {

    /**
     * getActions returns this same array instance, not a copy.
     */
    public final String[] actionNames = {"me_selvinix_solitude_all_update", "me_selvinix_solitude_plan_calendar_update", "me_selvinix_solitude_plan_calendar_click_item", "me_selvinix_solitude_plan_calendar_click_punch", "me_selvinix_solitude_plan_calendar_click_date", "me_selvinix_solitude_plan_calendar_click_left", "me_selvinix_solitude_plan_calendar_click_right"};

    public final Class<?> providerClass = PlanCalendarProvider.class;

    @Override
    public final String[] getActions() {
        return this.actionNames;
    }

    @Override
    public final Class<?> getProviderClass() {
        return this.providerClass;
    }

    @Override
    public final BaseAppWidget createWidget(int widgetId) {
        Context context = this.context;
        BaseAppWidget widget = null;
        // context is the base class field, not a parameter. If it is still null, the throw call
        // raises an exception, so null never comes back normally.
        if (context != null) {
            widget = new PlanCalendarWidget(context, widgetId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return widget;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onReceive(context, intent);
        int level = Logger2.level;
        Logger2.log("PlanCalendarProvider onReceive! action2:" + intent.getAction());
        // Logs true or false depending on whether the action matches the punch action.
        Logger2.log("进入action 222!!!me_selvinix_solitude_plan_calendar_click_punch  == " + Intrinsics.areEqual(intent.getAction(), "me_selvinix_solitude_plan_calendar_click_punch"));
    }
}
