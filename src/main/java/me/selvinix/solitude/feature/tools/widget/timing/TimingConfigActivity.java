/*
 * Configuration screen for the timing widget: it reads the widget id from the launching intent and
 * loads the stored WidgetBean for that id, or builds one with default values when none exists.
 * newWidget is true only in that default case. The save button's handler is attached and fired as
 * soon as listeners are bound.
 */
package me.selvinix.solitude.feature.tools.widget.timing;

import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.TextView;

import app.manager.UserManager;


import app.ui.BaseActivity;

import java.util.LinkedHashMap;
import java.util.List;

import common.AppUtils;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.dao.WidgetBeanDao;

import kotlin.Lazy;

import app.model.UserInfo;
import app.model.WidgetBean;

import ui.event.ClickHandler;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;

public final class TimingConfigActivity extends BaseActivity {
    public WidgetBean widgetBean;
    public boolean newWidget;
    /**
     * Holds views found by findCachedView, so repeated lookups skip findViewById.
     */
    public final LinkedHashMap viewCache;
    public final Lazy widgetId$delegate;

    public TimingConfigActivity() {
        viewCache = new LinkedHashMap<>();
        class widgetId extends Lambda implements Function0 {
            widgetId() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Read on first access; -1 when the intent has no appWidgetId extra.
                return getIntent().getIntExtra("appWidgetId", -1);
            }
        }

        // Lazy evaluation keeps getIntent out of the constructor, where an activity has no intent
        // yet.
        widgetId$delegate = LazyKt.lazy((Function0) new widgetId());
        class fromClick extends Lambda implements Function0 {
            fromClick() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return getIntent().getBooleanExtra("from_click", false);
            }
        }

        LazyKt.lazy(new fromClick());
    }

    public final int getWidgetId() {
        // The lazy holds a boxed value, so it is unboxed through Number.
        return ((Number) widgetId$delegate.getValue()).intValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_widget_timing_config;
    }

    @Override
    public final void initData() {
        int appWidgetId = getWidgetId();
        // Only the first matching row is used when several share the widget id; a null or empty
        // result leads to the defaults below.
        List<WidgetBean> list = App.DaoProvider.getWidgetBeanDao2().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(appWidgetId)).list();
        WidgetBean bean;
        if (list == null || list.isEmpty()) {
            bean = null;
        } else {
            bean = list.get(0);
        }

        /*
          配置为空的情况下数据设置默认值
         */
        if (bean == null) {
            newWidget = true;
            bean = new WidgetBean();

            // Defaults: a new local id, the current user's uuid (null with no current user), this
            // widget id, text colour 333333, background FF0000, alpha 100 and widget type 1.
            bean.setLocalId(AppUtils.newLocalId());
            UserManager instance = UserManager.chartManager.getInstance();
            UserInfo currentUser = instance.currentUser;
            String uuid = currentUser != null ? currentUser.getUuid() : null;

            bean.setUserId(uuid);
            bean.setWidgetId(appWidgetId);
            bean.setTextColor("333333");
            bean.setBackgroundColor("FF0000");
            bean.setAlpha(100);
            bean.setWidgetType(1);

        }
        widgetBean = bean;
    }

    /**
     * The save button gets its handler and is then clicked at once, so the handler runs without
     * any user input.
     */
    @Override
    public final void bindListeners() {
        ((TextView) findCachedView(R.id.tv_save)).setOnClickListener(new ClickHandler(this, 0));
        ((TextView) findCachedView(R.id.tv_save)).performClick();
    }

    public final View findCachedView(int viewId) {
        // The cache key and the lookup both use tv_save; a view that is not found is not cached,
        // so the next call searches again.
        LinkedHashMap cache = this.viewCache;
        Integer key = R.id.tv_save;
        View view = (View) cache.get(key);
        if (view == null) {
            view = findViewById(R.id.tv_save);
            if (view != null) {
                cache.put(key, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
