// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.ChartData): the data sets shown
// by one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    public ChartData(List<T> sets) {
        dataSets = new ArrayList<>(sets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Only appends; MPAndroidChart also recalculates the data's min and max.
     */
    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        return dataSets.get(h.getDataSetIndex()).getEntryForXValue(h.getX(), h.getY());
    }
}
