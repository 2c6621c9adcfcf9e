/*
 * Settings screen with two notification switches and a chosen list of event types. loadData
 * restores both switch states and rebuilds selectedTypes from a comma-separated id string, which
 * SelectedTypesCallback later rewrites. bindListeners attaches handlers to the two switches and
 * two text views. Views are fetched through findCachedView, which the permission listeners also
 * call to flip the switches.
 */
package me.selvinix.solitude.feature.tools.notify;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.ui.ClickListener;
import app.chart.CheckChangeListener;
import app.click.ClickDispatcher;
import app.dialog.CheckedChangeListener;
import app.manager.DataManager;
import app.model.EventTypeItem;
import common.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class NotifyTimerActivity extends BaseActivity {
    public static final int NONE;

    /**
     * Maps a view id to its found view so repeated findCachedView calls skip findViewById; a
     * failed lookup is never stored here.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Event types whose ids are kept under notification_timing2_type_ids; loadData and
     * SelectedTypesCallback replace the whole list rather than editing it.
     */
    public List<EventTypeItem> selectedTypes = new ArrayList<>();

    static {
        NONE = 0;
    }

    @Override
    public final int getLayoutId() {
        return me.selvinix.solitude.R.layout.activity_notify_timer;
    }

    @Override
    public final void loadData() {
        ((Switch) findCachedView(me.selvinix.solitude.R.id.switch_notification)).setChecked((Boolean) AppUtils.get(Boolean.FALSE, "config_show_notification"));
        ((Switch) findCachedView(me.selvinix.solitude.R.id.switch_notification2)).setChecked((Boolean) AppUtils.get(Boolean.FALSE, "config_show_notification_timer2"));
        CharSequence ids = (CharSequence) AppUtils.get("", "notification_timing2_type_ids");

        // Example: "a,b" splits to ["a", "b"], each looked up in stored order; limit 0 means no
        // cap on the number of pieces.
        Iterable<String> typeIds = StringsKt.split(ids, new String[]{","}, false, 0);
        List<EventTypeItem> items = new ArrayList<>();
        for (String id : typeIds) {
            // An id absent from eventTypeMap gives null and is dropped below; an id repeated in
            // the stored string adds its type twice.
            EventTypeItem item = DataManager.holder.getInstance().eventTypeMap.get(id);
            // Only types with status 0 are kept
            if (item == null || item.getStatus() != 0) {
                item = null;
            }
            if (item != null) {
                items.add(item);
            }
        }
        selectedTypes = CollectionsKt.toMutableList(items);
    }

    @Override
    public final void bindListeners() {
        ((Switch) findCachedView(me.selvinix.solitude.R.id.switch_notification)).setOnCheckedChangeListener(new CheckChangeListener(7, this));
        ((Switch) findCachedView(me.selvinix.solitude.R.id.switch_notification2)).setOnCheckedChangeListener(new CheckedChangeListener(4, this));
        ((TextView) findCachedView(me.selvinix.solitude.R.id.tv_set_type)).setOnClickListener(new ClickListener(27, this));
        ((TextView) findCachedView(me.selvinix.solitude.R.id.tv_hint)).setOnClickListener(new ClickDispatcher(23, this));
    }

    // Looks up a view by id, caching the result
    public final View findCachedView(int i) {
        LinkedHashMap<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(i);
        // On a miss findViewById is tried; a null result is returned but not cached, so the next
        // call retries the lookup.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
