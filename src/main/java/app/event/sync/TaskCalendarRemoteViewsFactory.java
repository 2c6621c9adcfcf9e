/*
 * Supplies the rows of the task-calendar widget's list. onDataSetChanged finds the WidgetBean by
 * the widget id from the service intent and resolves the shown day and text color from its data,
 * as the widget does. It then loads that day's tasks in sorted order. getCount and getViewAt serve
 * those items as WidgetItemView rows. The items list is replaced on every refresh, and getViewAt
 * may reload it once when building a row fails.
 */
package app.event.sync;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.log.Logger2;
import app.model.Task;
import app.model.WidgetBean;
import app.widget.plan.WidgetItemView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.dao.WidgetBeanDao;

import util.ColorUtils;
import app.util.DateUtils;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import collections.ArrayUtils;

public final class TaskCalendarRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    /**
     * The day whose tasks are listed; it is also passed to each row view.
     */
    public int dayStamp;
    public ArrayList items = new ArrayList();
    public int textColor = -16777216;
    public final int widgetId;

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        // Only the first matching row is used. With no bean the method returns early, and the
        // previous items and day stay in place.
        QueryBuilder<WidgetBean> builder = App.DaoProvider.getWidgetBeanDao2().queryBuilder();
        Property property = WidgetBeanDao.Properties.WidgetId;
        final int currentWidgetId = this.widgetId;
        WidgetBean widgetBean = null;
        final List<WidgetBean> list = builder.where(property.eq(currentWidgetId)).list();
        if (list != null && !list.isEmpty()) {
            widgetBean = list.get(0);
        }
        if (widgetBean == null) {
            return;
        }

        // The data holds the style as JSON, or a plain day stamp when shorter than 20 chars
        TaskCalendarJsonBean taskCalendarJsonBean = new TaskCalendarJsonBean(0);
        boolean isJson = false;

        String str = widgetBean.getData();
        if (str != null && str.length() != 0 && widgetBean.getData().length() >= 20) {
            Gson gson = new Gson();
            taskCalendarJsonBean = (TaskCalendarJsonBean) gson.fromJson(widgetBean.getData(), TaskCalendarJsonBean.class);
            if (taskCalendarJsonBean == null) {
                taskCalendarJsonBean = new TaskCalendarJsonBean(0);
            }
            isJson = true;
        }

        final TaskCalendarJsonBean widgetJsonBean = taskCalendarJsonBean;
        final long stamp = System.currentTimeMillis();
        final int currentDay = DateUtils.toDayStamp(stamp);
        int dayStamp = currentDay;
        // A stored selection wins when it is set. A JSON bean with -1 keeps today, because its
        // data is 20 or more characters and the plain branch does not parse it. Example: plain
        // data "20000" lists that stamp.
        if (isJson && widgetJsonBean.selDayStamp != -1 && currentDay != -1) {
            dayStamp = widgetJsonBean.selDayStamp;
        } else {
            String data = widgetBean.getData();
            if (data != null && data.length() != 0 && widgetBean.getData().length() < 20) {
                dayStamp = Integer.parseInt(widgetBean.getData());
            }
        }
        this.dayStamp = dayStamp;
        Logger2.log("onDataSetChanged" + ':' + currentWidgetId + " \tdayStamp:" + this.dayStamp);
        // Rows get the style's text color so they match the widget's header and cells.
        this.textColor = ColorUtils.parseColor(widgetJsonBean.textColor);

        // The list is rebuilt with the same arguments as the week cells in the widget, so the
        // counts match, in the order chosen in the sort dialog.
        this.items = new ArrayList(common.AppUtils.sortTasks(ArrayUtils.getTasks(this.dayStamp), false));
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * The plain row layout serves as the loading view and also as the last fallback when a row
     * cannot be built.
     */
    @Override
    public final RemoteViews getLoadingView() {
        return new RemoteViews(this.context.getPackageName(), R.layout.item_app_widget_task);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final long getItemId(int i) {
        // Positions double as ids, and hasStableIds reports true for them.
        return i;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final int getCount() {
        Logger2.log("getCount" + ':' + this.items.size());
        return this.items.size();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        RemoteViews view;
        try {
            Object o = this.items.get(position);
            final Task task = (Task) o;
            Logger2.log("getViewAt  item:" + task.getTitle() + "  -->  position:" + position);
            view = new WidgetItemView(this.context, this.widgetId, task, this.dayStamp, this.textColor);
        } catch (Exception ex) {
            Logger2.log("error1" + ':' + ex.getLocalizedMessage());
            // Reload the tasks and retry once
            this.items = new ArrayList(common.AppUtils.sortTasks(ArrayUtils.getTasks(this.dayStamp), false));
            Object o = this.items.get(position);
            final Task task = (Task) o;
            try {
                view = new WidgetItemView(this.context, this.widgetId, task, this.dayStamp, this.textColor);
            } catch (Exception e2) {
                Logger2.log("error2" + ':' + e2.getLocalizedMessage());
                view = this.getLoadingView();
            }
        }
        return view;
    }

    public TaskCalendarRemoteViewsFactory(final Context context, final Intent intent) {
        this.context = context;
        // The widget puts the bean's own widget id under appWidgetId, which is the value
        // onDataSetChanged queries; a null intent gives 0.
        this.widgetId = ((intent == null) ? 0 : intent.getIntExtra("appWidgetId", 0));
    }
}
