/*
 * Base screen for list pages that use one fixed layout. initViews turns off pull-to-refresh, tints
 * its spinner, sets the title from getTitleText and fills the toolbar with the tabs from getTabs,
 * both of which subclasses override. Views are reached through findCachedView, which keeps each
 * found view in viewCache.
 */
package ui.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.BaseActivity;

import util.ColorUtils;

import common.AppUtils;

import me.selvinix.solitude.R;

public class BaseListActivity extends BaseActivity {
    /**
     * Keyed by view id. Only views that findViewById actually found are stored.
     */
    public final LinkedHashMap<Integer, View> viewCache;

    public BaseListActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list2;
    }

    @Override
    public void initViews() {
        ((SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout)).setEnabled(false);
        ((SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout))
                .setColorSchemeColors(ColorUtils.getColor(R.color.base_color));
        ((TextView) findCachedView(R.id.tv_title)).setText(getTitleText());
        // With the default getTabs the toolbar is handed an empty list.
        LinearLayout toolbar = (LinearLayout) findCachedView(R.id.ll_toolbar);
        AppUtils.setTabs(toolbar, getTabs());
    }

    @Override
    public void initData() {}

    // looks up a view by id once and keeps it for later calls
    public View findCachedView(int id) {
        LinkedHashMap<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // A miss that findViewById also cannot resolve is not cached, so a later call for the same
        // id searches the hierarchy again.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Default is empty so subclasses without tabs need not override it.
     */
    public ArrayList getTabs() {
        return new ArrayList<>();
    }

    public String getTitleText() {
        return "";
    }
}
