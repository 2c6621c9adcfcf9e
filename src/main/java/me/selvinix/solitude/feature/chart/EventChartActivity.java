/*
 * Screen for the event chart list: initViews builds an EventChartHeaderView, adds it as the header
 * of a TextAdapter, and attaches that adapter to the layout's RecyclerView.
 */
package me.selvinix.solitude.feature.chart;

import app.event3.TextAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class EventChartActivity extends BaseActivity {

    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public final TextAdapter adapter = new TextAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    public final void initViews() {
        EventChartHeaderView header = new EventChartHeaderView(this, 0);

        adapter.addHeaderView(header);
        // This is the same cache-then-findViewById lookup the chart views use; only a found view
        // is stored in viewCache.
        Integer key = R.id.recycler_view;
        View recyclerView = viewCache.get(key);
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                viewCache.put(key, recyclerView);
            }
        }
        ((RecyclerView) recyclerView).setAdapter(adapter);
    }

}
