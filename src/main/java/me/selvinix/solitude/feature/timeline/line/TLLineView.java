/*
 * Shows a list in a RecyclerView from the page_tl_line layout. onInitView attaches the
 * FilterHelper adapter and a LinearLayoutManager, which is vertical by default. onInitData passes
 * the adapter the list held in the data manager's data. Views are found through findCachedView,
 * which stores every id it resolves.
 */
package me.selvinix.solitude.feature.timeline.line;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.base.BaseGroupView;

public final class TLLineView extends BaseGroupView {

    public final FilterHelper adapter;

    public TLLineView(Context context) {
        this(context, 0);
    }

    /**
     * The int argument is ignored; the one-argument constructor and TimeLineView both pass 0.
     */
    public TLLineView(Context context, int unused) {
        super(context, null, 0);
        adapter = new FilterHelper(get_context());
    }

    /**
     * Shared by findCachedView only; it grows by one entry per distinct id that resolves.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onInitView() {
        ((RecyclerView) findCachedView(R.id.recycler_view)).setAdapter(adapter);
        ((RecyclerView) findCachedView(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(get_context()));
    }


    @Override
    public final void onInitData() {
        ArrayList items = get_dManager().data.list;
        adapter.setItems(items);
    }

    public final FilterHelper getAdapter() {
        return adapter;
    }

    // Looks a view up by id once and keeps it for later calls.
    public final View findCachedView(int i) {
        LinkedHashMap cache = viewCache;
        View view = (View) cache.get(i);
        View view2 = view;
        // An id that findViewById can't resolve returns null and is not cached, so later calls
        // search the layout again.
        if (view2 == null) {
            view2 = findViewById(i);
            if (view2 != null) {
                cache.put(i, view2);
            } else {
                view2 = null;
            }
        }
        return view2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_tl_line;
    }

}
