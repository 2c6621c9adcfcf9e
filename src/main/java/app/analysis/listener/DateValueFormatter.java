package app.analysis.listener;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import app.util.DateUtils;

public final class DateValueFormatter extends LargeValueFormatter {
    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // The value is cast to long, dropping any fraction, before DateUtils.formatDuration formats
        // it.
        return DateUtils.formatDuration((long) value);
    }
}
