/*
 * Builds the filter panel by inflating its layout, setting up a four-column grid of event types
 * with an inflated header, and attaching click handler objects that each receive this view.
 * updateList fills FilterAdapter's allItems and selectedItems from DataManager.rootEventTypes and
 * from ChartManager's filterMode and eventFilter. updateHeader then renders the mode text, the
 * select-all label and the two pending switches from that state and from selectedNoRecord and
 * selectedRemind. findCachedView keeps found views in viewCache, so repeated lookups skip
 * findViewById.
 */
package me.selvinix.solitude.feature.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.chart.ChartFilterActionClick;
import app.chart.ChartFilterConfirmClick;
import app.chart.ChartFilterTypeClick;
import app.manager.ChartManager;
import app.manager.DataManager;
import app.model.EventTypeItem;
import app.ui.BaseActivity;
import app.util2.ViewEventDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.selvinix.solitude.R;

import ui.ViewUtils;
import util.ColorUtils;

/**
 * Filter panel of the chart page for event types, with two switches for the rows without a record
 * and the reminder rows. Choices are only pending until tv_ok writes them to ChartManager and calls
 * okListener; the panel starts hidden.
 */
public final class ChartFilterView extends ConstraintLayout {
    public static final int defaultValue = 0;

    public Function0<Unit> okListener;
    public final BaseActivity activity;
    /**
     * A single adapter for the view's lifetime; updateList replaces its contents, not the adapter.
     */
    public final FilterAdapter adapter = new FilterAdapter();
    public final DataManager dataManager = DataManager.holder.getInstance();
    public final ChartManager chartDataManager = ChartManager.holder.getInstance();
    public final View header;
    /** Pending value of ChartManager.showNoRecord. */
    public boolean selectedNoRecord;
    /** Pending value of ChartManager.showRemind. */
    public boolean selectedRemind;
    /**
     * Keyed by view id and filled lazily by findCachedView.
     */
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public ChartFilterView(Context context) {
        this(context, null, 6);
    }

    public ChartFilterView(Context context, AttributeSet attrs) {
        // Passes 4, and 4 & 2 is 0, so attrs reach ConstraintLayout. The one-argument form passes
        // 6, and 6 & 2 is 2, so attrs is dropped there.
        this(context, attrs, 4);
    }

    // bit 2 of mask drops attrs; the context must be a BaseActivity
    public ChartFilterView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        activity = (BaseActivity) context;
        // The pending switches start from the stored ChartManager values, so the panel opens
        // showing the current settings.
        selectedNoRecord = chartDataManager.showNoRecord;
        selectedRemind = chartDataManager.showRemind;
        LayoutInflater.from(activity).inflate(R.layout.layout_chart_filter, this, true);
        ViewUtils.setGone(this, true);

        // Works only after the inflate above has added recycler_view as a child.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        // Inflated against the RecyclerView to get its layout params but not attached, because
        // addHeaderView places it in the list.
        header = LayoutInflater.from(activity).inflate(R.layout.item_header_chart_filter, recyclerView, false);
        adapter.addHeaderView(header);
        // Four items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // updateList must run first because updateHeader's select-all label compares the sizes of
        // allItems and selectedItems. With no types, both sizes are 0 and the label shows the
        // all-selected text.
        updateList();
        updateHeader();

        // The same handler class serves different controls, each receiving this view and a number
        // that differs between them.
        header.findViewById(R.id.ll_chart_type).setOnClickListener(new ChartFilterTypeClick(this, 0));
        header.findViewById(R.id.tv_no_record).setOnClickListener(new ChartFilterTypeClick(this, 1));
        header.findViewById(R.id.tv_remind).setOnClickListener(new ChartFilterActionClick(this, 1));
        header.findViewById(R.id.tv_select_all).setOnClickListener(new ChartFilterConfirmClick(this, 0));
        findCachedView(R.id.view_shadow).setOnClickListener(new ChartFilterActionClick(this, 0));
        findCachedView(R.id.tv_reset).setOnClickListener(new ChartFilterActionClick(this, 2));
        findCachedView(R.id.tv_ok).setOnClickListener(new ChartFilterConfirmClick(this, 1));
        adapter.setOnItemClickListener(new ViewEventDispatcher(5, this));
    }

    /**
     * Mode 0 lists the top-level types, any other mode every type with its sub-types in order.
     * Types the current event filter names start selected.
     */
    public final void updateList() {
        List<EventTypeItem> items = new ArrayList<>();
        // Mode 0 takes only the root types; any other mode flattens the whole tree through
        // addWithChildren.
        if (chartDataManager.filterMode == 0) {
            items.addAll(dataManager.rootEventTypes);
        } else {
            addWithChildren(dataManager.rootEventTypes, items);
        }
        adapter.allItems.clear();
        adapter.allItems.addAll(items);
        // Selection is rebuilt from ChartManager.eventFilter on every call, so any earlier
        // selection in the adapter is dropped.
        adapter.selectedItems.clear();
        for (EventTypeItem item : items) {
            // An item starts selected when its localId is in eventFilter; an empty filter selects
            // nothing.
            if (!chartDataManager.eventFilter.isEmpty() && chartDataManager.eventFilter.contains(item.getLocalId())) {
                adapter.selectedItems.add(item);
            }
        }
        // Passes a new list, so the grid's data and allItems are separate list objects.
        adapter.setNewInstance(new ArrayList<>(items));
    }

    /**
     * Walks the tree in preorder. A root A with children B and C, followed by root D, gives A, B,
     * C, D; a null child list ends the descent.
     */
    private static void addWithChildren(List<EventTypeItem> from, List<EventTypeItem> to) {
        for (EventTypeItem item : from) {
            to.add(item);
            if (item.getChildList() != null) {
                addWithChildren(item.getChildList(), to);
            }
        }
    }

    /**
     * Shows the mode, the select-all label ("取消全选" when all are selected) and the two switches.
     */
    public final void updateHeader() {
        ((TextView) header.findViewById(R.id.tv_chart_type)).setText(chartDataManager.filterMode == 0 ? "小类" : "大类");
        ((TextView) header.findViewById(R.id.tv_select_all)).setText(adapter.allItems.size() == adapter.selectedItems.size() ? "取消全选" : "全选");
        // Selected switches are drawn fully opaque and unselected ones at 0.4 alpha.
        View noRecord = header.findViewById(R.id.tv_no_record);
        noRecord.setSelected(selectedNoRecord);
        noRecord.setAlpha(selectedNoRecord ? 1f : 0.4f);
        View remind = header.findViewById(R.id.tv_remind);
        remind.setSelected(selectedRemind);
        remind.setAlpha(selectedRemind ? 1f : 0.4f);
    }

    /**
     * findViewById with a cache; a miss is not cached.
     */
    public final View findCachedView(int id) {
        View view = viewCache.get(id);
        // A null result is not stored, so a lookup made before the view exists is retried on the
        // next call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Grid of event types; selected ones show a border and a tick in the type's colour.
     */
    public static final class FilterAdapter extends BaseQuickAdapter<EventTypeItem, BaseViewHolder> {
        /**
         * Being a set, it holds each item once and keeps insertion order; contains depends on
         * EventTypeItem's equals and hashCode.
         */
        public final LinkedHashSet<EventTypeItem> selectedItems = new LinkedHashSet<>();
        public final List<EventTypeItem> allItems = new ArrayList<>();

        public FilterAdapter() {
            // Starts with no data; updateList supplies it through setNewInstance.
            super(R.layout.item_simple_grid_choice, null);
        }

        /**
         * Rebinds every row. This is needed after selectedItems changes, because the set is not
         * part of the adapter's data list.
         */
        public final void refresh() {
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, EventTypeItem item) {
            View border = holder.getView(R.id.view_border);
            ImageView tick = holder.getView(R.id.iv_right);
            // The item's ARGB colour tints both the border and the tick backgrounds; a view
            // without a background is left untinted.
            int color = ColorUtils.parseColor(item.getColorArgb());
            holder.setText(R.id.tv, item.getTitle());
            Drawable borderBackground = border.getBackground();
            if (borderBackground != null) {
                ColorUtils.tint(color, borderBackground);
            }
            Drawable tickBackground = tick.getBackground();
            if (tickBackground != null) {
                ColorUtils.tint(color, tickBackground);
            }
            // The border and tick are hidden together for unselected items, so only selected items
            // show the coloured frame and tick.
            boolean notSelected = !selectedItems.contains(item);
            ViewUtils.setGone(border, notSelected);
            ViewUtils.setGone(tick, notSelected);
        }
    }
}
