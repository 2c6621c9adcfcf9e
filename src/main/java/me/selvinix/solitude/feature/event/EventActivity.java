/*
 * Shows the timeline layout with back navigation allowed, and listens on the main thread for bus
 * events. A type 0 event with flags equal to 1 makes it find event_list_view, through a per-id
 * view cache, and reload it with argument 2.
 */
package me.selvinix.solitude.feature.event;

import android.view.View;

import app.ui.BaseActivity;

import app.event4.BusEvent;

import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;

import me.selvinix.solitude.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class EventActivity extends BaseActivity {
    /**
     * Maps view ids to views so that later events reuse the view found the first time.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_time_line;
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    // Reloads the event list on a type 0 event that carries flag 1.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BusEvent event) {
        if (event.getType() == 0) {
            // This is an equality test against the one-element array, not a bit test, so for
            // example flags 3 does not match.
            if (ArraysKt.contains(new int[]{1}, event.getFlags())) {
                View view = (View) this.viewCache.get(Integer.valueOf(R.id.event_list_view));
                if (view == null) {
                    view = findViewById(R.id.event_list_view);
                    if (view != null) {
                        this.viewCache.put(Integer.valueOf(R.id.event_list_view), view);
                    } else {
                        view = null;
                    }
                }
                // If the layout has no event_list_view, the cast gives null and loadData throws.
                EventListView2 eventListView = (EventListView2) view;
                eventListView.loadData(2);
            }
        }
    }
}
