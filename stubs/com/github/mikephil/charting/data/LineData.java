// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineData).
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {
    public LineData() {
    }

    public LineData(LineDataSet... sets) {
        super(Arrays.asList(sets));
    }
}
