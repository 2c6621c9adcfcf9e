/*
 * A chart value-selection listener that does nothing when a value is selected or when nothing is
 * selected, apart from null checks on the entry and highlight. It also exposes a static array of
 * page-state attribute ids in a fixed order.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;

public final class NoOpValueSelectedListener implements OnChartValueSelectedListener {
    public static final int[] pageStateAttrs = new int[]{R.attr.empty_layout, R.attr.error_layout, R.attr.loading_layout, R.attr.page_rv,
            R.attr.page_state, R.attr.page_upFetchEnabled, R.attr.stateEnabled};

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(h, "h");
    }

    @Override
    public void onNothingSelected() {
    }
}
