package me.selvinix.solitude.feature.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;

import app.click.ClickDispatcher;
import app.manager.ChartManager;
import app.manager.DataManager;
import app.ui.BaseActivity;
import app.ui.ClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.selvinix.solitude.R;

/**
 * Year heat map card of the chart page: the chosen event type (tv_type), the HotChartView in a
 * horizontal scroll and a less-to-more legend. The page fills it; choosing another type calls
 * reloadListener so the page reloads.
 */
public final class ChartHotView extends ConstraintLayout {
    public final BaseActivity activity;
    public final DataManager dataManager = DataManager.holder.getInstance();
    /**
     * Null until the page sets it.
     */
    public Function0<Unit> reloadListener;
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public ChartHotView(Context context) {
        this(context, null, 6);
    }

    public ChartHotView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // bit 2 of mask drops attrs; the context must be a BaseActivity
    public ChartHotView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        activity = (BaseActivity) context;
        LayoutInflater.from(activity).inflate(R.layout.item_chart_hot, this, true);
        // hotTypeId is the type the heat map shows.
        String typeId = ChartManager.holder.getInstance().hotTypeId;
        // A type id missing from eventTypeMap, null included, shows "选择" as a prompt to pick one;
        // otherwise the label is left as it is.
        if (dataManager.eventTypeMap.get(typeId) == null) {
            ((android.widget.TextView) findCachedView(R.id.tv_type)).setText("选择");
        }
        // tv_type picks the event type, the toolbar folds the map and legend away
        findCachedView(R.id.tv_type).setOnClickListener(new ClickListener(8, this));
        findCachedView(R.id.hot_chart_toolbar).setOnClickListener(new ClickDispatcher(6, this));
    }

    public final BaseActivity getContext_() {
        return activity;
    }

    public final Function0<Unit> getReloadListener() {
        return reloadListener;
    }

    public final void setReloadListener(Function0<Unit> listener) {
        this.reloadListener = listener;
    }

    /**
     * findViewById with a cache; a miss is not cached.
     */
    public final View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Alias of findCachedView with the same cache.
     */
    public final View findViewCached(int id) {
        return findCachedView(id);
    }

    /**
     * Alias of findCachedView with the same cache.
     */
    public final View findCachedViewById(int id) {
        return findCachedView(id);
    }
}
