// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieData): one data set; a
// highlight's x is the slice index.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        addDataSet(set);
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (getDataSets().isEmpty()) {
            return null;
        }
        int index = (int) h.getX();
        PieDataSet set = getDataSets().get(0);
        // An out-of-range x gives null here; the library throws.
        return index >= 0 && index < set.getEntryCount() ? set.getEntries().get(index) : null;
    }
}
