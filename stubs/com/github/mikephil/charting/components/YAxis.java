// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private float zeroLineWidth = 1f;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    /**
     * No dp-to-pixel conversion, unlike MPAndroidChart.
     */
    public void setZeroLineWidth(float width) {
        zeroLineWidth = width;
    }
}
