// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.IAxisValueFormatter): text
// for an axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
