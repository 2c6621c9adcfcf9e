/*
 * Filters event-type items as the user types and switches the shared RecyclerView between two
 * presentations. An empty query shows llEmpty and hands the layout to
 * EventTypePickerConfigurator.applyListLayout. Any other query shows ivEmpty, keeps the items
 * whose title contains the query, and puts them in the linear adapter. When no title equals the
 * query exactly, it also writes a create prompt. Every view, adapter and layout manager comes from
 * the constructor and is only reassigned, never built here.
 */
package app.dialog;

import app.model.EventTypeItem;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * 分类搜索文本监听器
 */
public final class CategorySearchWatcher implements android.text.TextWatcher {
    
    public final android.widget.LinearLayout llEmpty;
    public final android.widget.ImageView ivEmpty;
    public final app.event3.EventTypeAdapter adapter;
    public final java.util.List<EventTypeItem> allItems;
    public final android.widget.TextView tvCreate;
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager;
    public final EventTypeItem emptyHelper;
    public final androidx.recyclerview.widget.RecyclerView.Adapter itemDecoration;
    public final app.dialog2.DialogHolder dataSource;
    public final android.widget.TextView tvHint;
    public final androidx.recyclerview.widget.GridLayoutManager gridLayoutManager;
    public final app.event3.EventTypeGridAdapter categoryHolder;
    
    public CategorySearchWatcher(
        android.widget.LinearLayout llEmpty,
        android.widget.ImageView ivEmpty,
        app.event3.EventTypeAdapter adapter,
        java.util.List<EventTypeItem> allItems,
        android.widget.TextView tvCreate,
        androidx.recyclerview.widget.RecyclerView rvList,
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager,
        EventTypeItem emptyHelper,
        androidx.recyclerview.widget.RecyclerView.Adapter itemDecoration,
        app.dialog2.DialogHolder dataSource,
        android.widget.TextView tvHint,
        androidx.recyclerview.widget.GridLayoutManager gridLayoutManager,
        app.event3.EventTypeGridAdapter categoryHolder
    ) {
        this.llEmpty = llEmpty;
        this.ivEmpty = ivEmpty;
        this.adapter = adapter;
        this.allItems = allItems;
        this.tvCreate = tvCreate;
        this.rvList = rvList;
        this.linearLayoutManager = linearLayoutManager;
        this.emptyHelper = emptyHelper;
        this.itemDecoration = itemDecoration;
        this.dataSource = dataSource;
        this.tvHint = tvHint;
        this.gridLayoutManager = gridLayoutManager;
        this.categoryHolder = categoryHolder;
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }
    
    @Override
    public final void afterTextChanged(android.text.Editable s) {
        // A null Editable counts as empty text, so it takes the empty-query branch.
        String searchText = s != null ? s.toString() : "";
        if (searchText.length() == 0) {
            ui.ViewUtils.setVisible(llEmpty, true);
            // For an empty query the layout is delegated to the configurator, which gets the grid
            // manager and grid adapter as well as the linear ones; this branch does not set the
            // list adapter itself.
            EventTypePickerConfigurator.applyListLayout(emptyHelper, rvList, linearLayoutManager, itemDecoration, dataSource, tvHint, ivEmpty, gridLayoutManager, categoryHolder);
        } else {
            ui.ViewUtils.setVisible(ivEmpty, true);
            java.util.List<EventTypeItem> filtered = new java.util.ArrayList<>();
            // The exact-match flag lives in a one-element array and only ever goes from false to
            // true during the loop.
            boolean[] foundExactMatch = new boolean[1];
            foundExactMatch[0] = false;
            for (EventTypeItem item : allItems) {
                // Exact match is case-sensitive equality, and once it is found later items skip
                // the check. Example: the query "Work" against the titles "Work" and "Workout"
                // sets the flag on the first, and both pass the substring test below.
                if (!foundExactMatch[0] && kotlin.jvm.internal.Intrinsics.areEqual(item.getTitle(), searchText)) {
                    foundExactMatch[0] = true;
                }
                // Substring test with ignoreCase false, so "work" does not match a title "Work";
                // item order from allItems is kept.
                if (StringsKt.contains(item.getTitle(), searchText, false)) {
                    filtered.add(item);
                }
            }
            // The adapter gets a new list copied from the filtered results.
            java.util.List<EventTypeItem> filteredList = CollectionsKt.toList(filtered);
            adapter.setNewData(filteredList);
            // Without an exact match, setVisible is called on llEmpty with false and the prompt
            // shows the query, e.g. typing "Gym" gives 创建"Gym"分类.
            if (!foundExactMatch[0] && searchText.length() != 0) {
                ui.ViewUtils.setVisible(llEmpty, false);
                String createText = "创建\"" + searchText + "\"分类";
                tvCreate.setText(createText);
            } else {
                ui.ViewUtils.setVisible(llEmpty, true);
            }
            // The linear manager, list adapter and zero padding are set on every non-empty query,
            // so the list layout holds whatever the empty-query path last applied to rvList.
            rvList.setLayoutManager(linearLayoutManager);
            rvList.setAdapter(adapter);
            rvList.setPadding(0, 0, 0, 0);
        }
    }
}
