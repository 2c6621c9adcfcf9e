/*
 * Finds the widget record for the app widget id that came in the launching intent, or builds one
 * with default colours if none is stored. It then gates on sign-in and VIP state. A signed-in VIP
 * user has the save button clicked at once and the screen stays open. Anyone else is sent to the
 * VIP or login screen, and this screen closes. The widget id is read lazily from the intent, and
 * views are looked up through a small cache.
 */
package me.selvinix.solitude.feature.tools.widget.task;

import app.manager.UserManager;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import common.AppUtils;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import app.util.DateUtils;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.dao.WidgetBeanDao;
import me.selvinix.solitude.feature.user.sign.LoginActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;

import app.model.UserInfo;
import app.model.WidgetBean;

import kotlin.jvm.internal.Lambda;


import app.log.Logger2;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.LazyKt;

public final class TaskCalendarConfigActivity extends BaseActivity {

    public static final int DEFAULT_FLAG;
    /**
     * Reads the "appWidgetId" intent extra on first access through WidgetIdProvider and keeps the
     * result for later calls.
     */
    public final Lazy widgetIdLazy;
    /**
     * Set to true only when initData found no stored record and built a fresh one.
     */
    public boolean newBean;
    public WidgetBean widgetBean;
    /**
     * Maps a view id to a view already found, so findViewById runs once per id.
     */
    public final LinkedHashMap viewCache;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_widget_task_config;
    }

    @Override
    public final void initData() {
        final int widgetId = this.getWidgetId();
        List<WidgetBean> list = App.DaoProvider.getWidgetBeanDao2().queryBuilder()
                .where(WidgetBeanDao.Properties.WidgetId.eq(widgetId)).list();
        // When several rows share the widget id, the first one is used. A null or empty result
        // means no widget has been saved yet.
        WidgetBean bean = list == null || list.isEmpty() ? null : list.get(0);
        Logger2.log("widget:" + this.getWidgetId() + "  BEAN:" + bean);
        if (bean == null) {
            this.newBean = true;
            bean = new WidgetBean();
            bean.setLocalId(AppUtils.newLocalId());
            // With no signed-in user, the new record gets a null user id.
            UserInfo user = UserManager.chartManager.getInstance().currentUser;
            String uuid;
            if (user != null) {
                uuid = user.getUuid();
            } else {
                uuid = null;
            }

            bean.setUserId(uuid);
            bean.setWidgetId(this.getWidgetId());
            // Colours are stored as six-digit hex strings without a leading '#'. New records start
            // with alpha 100 and widget type 3.
            bean.setTextColor("333333");
            bean.setBackgroundColor("FF0000");
            bean.setAlpha(100);
            bean.setWidgetType(3);
        }

        this.widgetBean = bean;
    }

    @Override
    public final void initListeners() {
        ((TextView) this.findCachedView(R.id.tv_save)).setOnClickListener(new ClickListener(28, this));
        UserManager.UserManagerHolder holder = UserManager.chartManager;
        if (holder.getInstance().isLoggedIn()) {
            UserInfo user = holder.getInstance().currentUser;
            // VIP type 4 counts as VIP whatever the end time is. Otherwise the end time must lie
            // after now. For example, type 2 with an end time of yesterday is not VIP.
            boolean isVip = user != null
                    && (user.getVipType() == 4 || DateUtils.toMillis(user.getVipEndTime()) > DateUtils.now());

            if (isVip) {
                ((TextView) this.findCachedView(R.id.tv_save)).performClick();
                return;
            } else {
                this.startActivity(new Intent(this, VipActivity2.class));
            }
        } else {
            this.startActivity(new Intent(this, LoginActivity.class));
        }

        // Reached only after the VIP or login screen was started, so this screen closes behind it.
        this.finish();
    }

    /**
     * Returns -1 when the intent carried no "appWidgetId" extra.
     */
    public final int getWidgetId() {
        return ((Number) this.widgetIdLazy.getValue()).intValue();
    }

    final class WidgetIdProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return TaskCalendarConfigActivity.this.getIntent().getIntExtra("appWidgetId", -1);
        }

        public WidgetIdProvider() {
            super(0);
        }
    }

    public TaskCalendarConfigActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.widgetIdLazy = LazyKt.lazy(new WidgetIdProvider());
    }

    static {
        DEFAULT_FLAG = 0;
    }


    public final View findCachedView(int viewId) {
        // Only the save button is ever looked up through this cache.
        Integer key = R.id.tv_save;
        View view = (View) this.viewCache.get(key);
        // A view that isn't found is not cached, so later calls search for it again.
        if (view == null) {
            view = this.findViewById(R.id.tv_save);
            if (view != null) {
                this.viewCache.put(key, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
