/*
 * Shows a selectable grid of event types for filtering a chart, with a header row that switches
 * filter mode and toggles select-all; the panel starts out gone. The constructor inflates the
 * layout, adds the header to the adapter, loads rows through refreshList and then labels the
 * header through refreshHeaderText, which reads the rows just loaded. The adapter's selectedItems
 * set is the shared selection state: the adapter draws rows from it, and the header label compares
 * its size with the row count. ChartManager.filterMode picks which list of types is shown.
 */
package me.selvinix.solitude.feature.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import app.callbacks.CompositeListener;

import app.chart.ChartTagFilterConfirmClick;
import app.chart.ChartTagFilterTypeClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.ViewEventDispatcher;

import app.event2.TaskUtilsKt;

import kotlin.jvm.functions.Function0;

import common.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;

import app.click2.ClickDispatcher;

import app.manager.ChartManager;
import app.manager.DataManager;

import me.selvinix.solitude.R;

import app.model.EventType;
import app.model.EventTypeItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ui.ViewUtils;

import util.ColorUtils;

public final class ChartTagFilterView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Callback kept for whoever opens the panel; this class's own methods only store and return
     * it.
     */
    public Function0<Unit> okListener;

    /**
     * Views found by findCachedViewById, keyed by resource id, so repeated lookups skip the
     * view-tree search.
     */
    public final LinkedHashMap<Integer, View> viewCache;

    public final BaseActivity hostActivity;

    public final ChartTagFilterAdapter adapter;

    public final DataManager dataManager;
    public final ChartManager chartDataManager;

    public final View header;

    /**
     * Example: the one-argument constructor passes 6, which has bit 2 set, so attrs becomes null;
     * the two-argument one passes 4, which has bit 2 clear, so attrs reaches the superclass. The
     * defStyleAttr given to super is always 0.
     */
    public ChartTagFilterView(Context context, AttributeSet attrs, int mask) {
        // bit 2 of the mask means no attrs were given
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        viewCache = new LinkedHashMap<>();
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        hostActivity = (BaseActivity) context;
        adapter = new ChartTagFilterAdapter();
        dataManager = DataManager.holder.getInstance();
        chartDataManager = ChartManager.holder.getInstance();

        LayoutInflater.from(hostActivity).inflate(R.layout.layout_chart_filter, this, true);

        ViewUtils.setGone(this, true);
        // The RecyclerView is passed only so the header gets matching layout params; attachToRoot
        // is false because the adapter inserts the header itself.
        header = LayoutInflater.from(hostActivity)
                .inflate(R.layout.item_header_chart_tag_filter, (RecyclerView) findCachedViewById(R.id.recycler_view), false);
        adapter.addHeaderView(header);
        ((RecyclerView) findCachedViewById(R.id.recycler_view)).setAdapter(adapter);
        // Rows must be loaded before refreshHeaderText runs, because that method compares the row
        // count with the selection size.
        refreshList();
        refreshHeaderText();

        ((LinearLayout) header.findViewById(R.id.ll_chart_type)).setOnClickListener(new ChartTagFilterTypeClick(this, 0));

        findCachedViewById(R.id.view_shadow).setOnClickListener(new ChartTagFilterConfirmClick(this, 0));

        adapter.setOnItemClickListener(new ViewEventDispatcher(6, this));

        adapter.setOnItemLongClickListener(new CompositeListener(8, this));

        ((TextView) header.findViewById(R.id.tv_select_all)).setOnClickListener(new ChartTagFilterConfirmClick(this, 1));

        ((TextView) findCachedViewById(R.id.tv_reset)).setOnClickListener(new ClickDispatcher(11, this));

        ((TextView) findCachedViewById(R.id.tv_ok)).setOnClickListener(new ChartTagFilterTypeClick(this, 1));
    }

    public ChartTagFilterView(Context context) {
        this(context, null, 6);
    }

    public ChartTagFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }


    /**
     * Binds each EventType row from the list given to setNewInstance in refreshList; the selection
     * lives in selectedItems.
     */
    public static final class ChartTagFilterAdapter extends BaseQuickAdapter {

        /**
         * Selected types in insertion order; membership, which depends on EventType's equals and
         * hashCode, controls each row's selected look.
         */
        public final LinkedHashSet<EventType> selectedItems = new LinkedHashSet<>();

        public ChartTagFilterAdapter() {
            super(R.layout.item_simple_grid_choice, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object o) {
            EventType item = (EventType) o;
            View viewBorder = holder.getView(R.id.view_border);
            ImageView ivRight = holder.getView(R.id.iv_right);

            int bgColor = ColorUtils.parseColor(item.getColorArgb());

            holder.setText(R.id.tv, item.getName());
            Drawable borderBackground = viewBorder.getBackground();
            ColorUtils.tint(bgColor, borderBackground);
            Drawable rightBackground = ivRight.getBackground();
            ColorUtils.tint(bgColor, rightBackground);
            boolean notSelected = !selectedItems.contains(item);
            ViewUtils.setGone(viewBorder, notSelected);
            ViewUtils.setGone(ivRight, notSelected);
        }
    }


    /**
     * Puts status-0 items first and status-1 items after, keeping source order within each group
     * and leaving out any other status. Example: A(1), B(0), C(1), D(0) becomes B, D, A, C. Mode 0
     * reads rootFolders directly; any other mode reads the tags that AppUtils.collectTags gathers
     * from rootFolders.
     */
    public final void refreshList() {
        ArrayList<EventType> fff;
        ArrayList<EventType> folded;
        if (chartDataManager.filterMode == 0) {
            ArrayList<EventType> folderList = dataManager.rootFolders;

            fff = new ArrayList<>();
            ArrayList<EventType> open = new ArrayList<>();
            for (EventType it : folderList) {
                if (it.getStatus() == 0) {
                    open.add(it);
                }
            }
            fff.addAll(open);
            folded = new ArrayList<>();
            for (EventType it : folderList) {
                if (it.getStatus() == 1) {
                    folded.add(it);
                }
            }
        } else {
            ArrayList<EventTypeItem> eventTypeList = dataManager.rootEventTypes;

            ArrayList<EventTypeItem> f = new ArrayList<>();
            for (EventTypeItem it : eventTypeList) {
                if (it.getStatus() == 1) {
                    f.add(it);
                }
            }
            TaskUtilsKt.flattenAll(f);

            Iterable<EventType> folderList = AppUtils.collectTags(dataManager.rootFolders, null);

            fff = new ArrayList<>();
            ArrayList<EventType> open = new ArrayList<>();
            for (EventType it : folderList) {
                if (it.getStatus() == 0) {
                    open.add(it);
                }
            }
            fff.addAll(open);
            folded = new ArrayList<>();
            for (EventType it : folderList) {
                if (it.getStatus() == 1) {
                    folded.add(it);
                }
            }
        }
        // Status-1 items are appended after the status-0 items already in fff.
        fff.addAll(folded);
        // Replaces the adapter's whole data list; the header view is held apart from this list.
        adapter.setNewInstance(fff);
    }

    /**
     * The mode label follows filterMode. The select-all text switches to its cancel form whenever
     * the two sizes match, which includes an empty list with nothing selected (0 == 0).
     */
    public final void refreshHeaderText() {
        ((TextView) header.findViewById(R.id.tv_chart_type)).setText(chartDataManager.filterMode == 0 ? "小类" : "大类");
        TextView selectAll = header.findViewById(R.id.tv_select_all);
        selectAll.setText(adapter.getData().size() == adapter.selectedItems.size() ? "取消全选" : "全选");
    }

    public final ChartTagFilterAdapter getAdapter() {
        return adapter;
    }

    public final ChartManager getChartDataManager() {
        return chartDataManager;
    }

    public final BaseActivity getContext_() {
        return hostActivity;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final View getHeader() {
        return header;
    }

    public final Function0<Unit> getOkListener() {
        return okListener;
    }

    public final void setOkListener(Function0<Unit> listener) {
        this.okListener = listener;
    }

    /**
     * Only non-null results are cached, so an id missing from the layout is searched for again on
     * every call.
     */
    public final View findCachedViewById(int id) {
        Integer key = id;
        View view = viewCache.get(key);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(key, view);
            }
        }
        return view;
    }
}
