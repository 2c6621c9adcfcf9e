/*
 * Test screen that shows activity_test_widget and fills its FlowView with the root folders from
 * the shared DataManager.
 */
package me.selvinix.solitude.feature;

import android.view.View;

import app.manager.DataManager;

import app.ui.BaseActivity;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.FlowView;

public final class TestWidgetActivity extends BaseActivity {
    /**
     * Maps a view id to its view, so later lookups can skip findViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_widget;
    }

    @Override
    public final void loadData() {
        LinkedHashMap cache = this.viewCache;
        Integer viewId = R.id.flow_view;
        View view = (View) cache.get(viewId);
        // Only a non-null lookup is cached, so an id that is not found is searched again on the
        // next call.
        if (view == null) {
            view = this.findViewById(R.id.flow_view);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        ((FlowView) view).setItems(DataManager.holder.getInstance().rootFolders);
    }
}
