/*
 * Supplies the RemoteViewsFactory for the plan calendar widget's collection views. It builds a
 * PlanWidgetViewsFactory from the application context and the binding intent.
 */
package me.selvinix.solitude.feature.tools.widget.plan;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import kotlin.jvm.internal.Intrinsics;

import app.widget.plan.PlanWidgetViewsFactory;

public final class PlanCalendarService extends RemoteViewsService {
    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
            return new PlanWidgetViewsFactory(applicationContext, intent);
        } catch (Exception e) {
            return null;
        }
    }
}
