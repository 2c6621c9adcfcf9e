/*
 * Supplies the rows of the plan calendar widget's list. onDataSetChanged loads this widget's
 * stored settings by widget id, resolves the selected day and gets that day's plans and day map
 * from PlanUtils.buildDayPlans, caching them in fields. getCount and getViewAt then read those
 * cached fields, building each row as a WidgetItemView for one plan and falling back to the
 * loading view on failure.
 */
package app.widget.plan;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;

import app.model.Plan;
import app.model.WidgetBean;
import app.util.DateUtils;
import plan.ui.PlanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.dao.WidgetBeanDao;

public final class PlanWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final int widgetId;

    public List<Plan> items;

    public Map<String, ? extends List<? extends Object>> dayMap;

    public int dayStamp;

    public final Context context;

    public PlanWidgetViewsFactory(Context context, Intent intent) {
        this.context = context;
        // The id defaults to 0 when there is no intent or no extra. onDataSetChanged then finds no
        // row unless one is stored with id 0.
        this.widgetId = intent != null ? intent.getIntExtra("appWidgetId", 0) : 0;
        // The lists start empty, so getCount is 0 until the first onDataSetChanged.
        this.items = new ArrayList();
        this.dayMap = MapsKt.emptyMap();
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are the positions themselves, and hasStableIds reports them as stable.
        return (long)position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        RemoteViews views;
        try {
            Plan plan = this.items.get(position);
            views = new WidgetItemView(this.context, this.widgetId, plan, this.dayStamp, this.dayMap);
        } catch (Exception e) {
            views = this.getLoadingView();
        }

        return views;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return new RemoteViews(this.context.getPackageName(), R.layout.item_app_widget_plan);
    }

    @Override
    public final void onDataSetChanged() {
        Application app = App.appContext;
        // If several rows share the widget id, only the first one is used.
        List<WidgetBean> list = App.DaoProvider.getWidgetBeanDao2().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(this.widgetId)).list();
        WidgetBean widgetBean;
        if (list == null || list.isEmpty()) {
            widgetBean = null;
        } else {
            widgetBean = list.get(0);
        }
        // When no settings are stored, the previous items, day map and day stamp stay as they
        // were.
        if (widgetBean == null) {
            return;
        }

        // Gson returns null for null or empty data, and the default bean (selDayStamp -1) then
        // takes over.
        PlanCalendarJsonBean json = (PlanCalendarJsonBean)(new Gson()).fromJson(widgetBean.getData(), PlanCalendarJsonBean.class);
        int dayStamp = (json != null ? json : new PlanCalendarJsonBean(0)).selDayStamp;
        // -1 means no day was picked, so today is shown.
        if (dayStamp == -1) {
            dayStamp = DateUtils.toDayStamp(System.currentTimeMillis());
        }

        this.dayStamp = dayStamp;
        // component1 holds the day's plans, which are shown as rows, and component2 holds the day
        // map passed to each row.
        Pair result = PlanUtils.buildDayPlans(dayStamp);
        List planData = (List)result.component1();
        Map dayMap = (Map)result.component2();
        this.items = planData;
        this.dayMap = dayMap;
    }
}
