/*
 * Plan list screen that redraws its PlanView when an EventBus event signals a data change. Only
 * type 0 events are considered. Of those, a refresh happens when the flags contain 512 or 1024,
 * and then the cached PlanView reloads its list.
 */
package me.selvinix.solitude.feature.plan;

import android.view.View;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;

import collections.ArrayUtils;

import app.event4.BusEvent;

import ui.base.BaseLoadingActivity;

import me.selvinix.solitude.R;

public final class PlanActivity extends BaseLoadingActivity {
    /**
     * DEFAULT_MODE below is the same value as this, 0.
     */
    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_MODE = INITIAL_STATE;
    public final LinkedHashMap viewCache = new LinkedHashMap();


    /**
     * MAIN thread mode delivers events on the UI thread, so refreshList can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BusEvent event) {
        int type = event.getType();
        if (type != 0) {
            return;
        }
        int flags = event.getFlags();
        // Refreshes when the flags include 512 (plans) or 1024 (punches).
        if (ArrayUtils.containsFlags(new int[]{512}, flags) || ArrayUtils.containsFlags(new int[]{1024}, flags)) {
            LinkedHashMap viewCache = this.viewCache;
            // The PlanView is looked up once and reused from viewCache on later events; a lookup
            // that finds nothing is not cached.
            View view = (View) viewCache.get(R.id.planview);
            if (view == null) {
                view = findViewById(R.id.planview);
                if (view != null) {
                    viewCache.put(R.id.planview, view);
                } else {
                    view = null;
                }
            }
            PlanView planView = (PlanView) view;
            planView.refreshList();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_plan;
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

}
