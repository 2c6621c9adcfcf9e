/*
 * Header for the event chart list: it inflates item_chart_header into itself and holds a chart
 * type, x values and a total time that callers set through its accessors. Nothing in this class
 * pushes those values into the layout.
 */
package me.selvinix.solitude.feature.chart;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseActivity;

import kotlin.collections.EmptyList;

import java.util.List;

import app.manager.DataManager;

import me.selvinix.solitude.R;

public final class EventChartHeaderView extends ConstraintLayout {

    public final BaseActivity hostActivity;

    public final DataManager dataManager;

    /**
     * Defaults to 0; in this class only the accessors read or write it.
     */
    public int chartType;

    /**
     * Starts as Kotlin's shared empty list, so getXList returns an empty list rather than null
     * until a caller sets another value.
     */
    public List<Integer> xList = EmptyList.INSTANCE;

    public long totalTime;

    public EventChartHeaderView(Context context) {
        this(context, 0);
    }

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public EventChartHeaderView(Context context, int flags) {
        super(context, null, 0);
        this.hostActivity = (BaseActivity) context;
        this.dataManager = DataManager.holder.getInstance();

        LayoutInflater.from(hostActivity).inflate(R.layout.item_chart_header, this, true);

    }

    public final BaseActivity getContext_() {
        return this.hostActivity;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final int getChartType() {
        return this.chartType;
    }


    public final void setChartType(int chartType) {
        this.chartType = chartType;
    }


    public final List<Integer> getXList() {
        return this.xList;
    }


    public final void setXList(List<Integer> xList) {
        this.xList = xList;
    }


    public final long getTotalTime() {
        return this.totalTime;
    }

    public final void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

}
