// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IDataSet): what a
// chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    /** The entry whose x is nearest to x; among equals, the one whose y is nearest to closestToY. */
    T getEntryForXValue(float x, float closestToY);

    boolean isHighlightEnabled();

    void setDrawValues(boolean enabled);

    void setValueTextColor(int color);
}
