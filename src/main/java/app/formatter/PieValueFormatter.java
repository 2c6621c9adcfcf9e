package app.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Value formatter of the clock pie charts: slices carry no text, their details show in the marker
 * when a slice is selected.
 */
public final class PieValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Every slice gets this, whatever its value, entry or data set, so no slice is ever
        // labelled.
        return "";
    }
}
