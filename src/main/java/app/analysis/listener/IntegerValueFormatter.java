/*
 * Formats chart values as whole numbers by truncating toward zero, so 3.9 becomes "3" and -2.7
 * becomes "-2".
 */
package app.analysis.listener;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

public final class IntegerValueFormatter extends LargeValueFormatter {
    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }
}
