// Stand-in for the bar renderer of MPAndroidChart (com.github.mikephil.charting.renderer): no
// drawing here; it only keeps the style number the app sets (0 or 1).
package com.github.mikephil.charting.renderer;

public class BarChartRenderer {
    public int type;
}
