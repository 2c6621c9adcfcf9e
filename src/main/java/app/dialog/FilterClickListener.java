/*
 * A click listener for the include choice of an analysis time filter. It selects the include view,
 * deselects the exclude view and sets the filter type to 0. Then
 * AnalysisTimeFilterDialog.bindFilterType refreshes the span row, duration row and type label from
 * the updated filter.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import app.model.EventFilter;
import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final TextView $tvExclude;
    public final TextView $tvFilterType;
    public final View $llFilterDuration;
    public final View $llFilterSpan;
    public final TextView $tvInclude;
    public final EventFilter $filter;

    public FilterClickListener(TextView textView, TextView textView2, EventFilter eventFilter, View view, View view2, TextView textView3) {
        this.$tvInclude = textView;
        this.$tvExclude = textView2;
        this.$filter = eventFilter;
        this.$llFilterSpan = view;
        this.$llFilterDuration = view2;
        this.$tvFilterType = textView3;
    }

    @Override
    public final void onClick(View view) {
        // Every captured field is null-checked before any state changes, so a null capture throws
        // before the selection or the filter is touched.
        TextView textView = this.$tvInclude;
        Intrinsics.checkNotNullParameter(textView, "$tvInclude");
        TextView textView2 = this.$tvExclude;
        Intrinsics.checkNotNullParameter(textView2, "$tvExclude");
        EventFilter eventFilter = this.$filter;
        Intrinsics.checkNotNullParameter(eventFilter, "$filter");
        View view2 = this.$llFilterSpan;
        Intrinsics.checkNotNullParameter(view2, "$llFilterSpan");
        View view3 = this.$llFilterDuration;
        Intrinsics.checkNotNullParameter(view3, "$llFilterDuration");
        TextView textView3 = this.$tvFilterType;
        Intrinsics.checkNotNullParameter(textView3, "$tvFilterType");
        textView.setSelected(true);
        textView2.setSelected(false);
        // The type must be set before bindFilterType is called, so that call receives a filter
        // already at type 0.
        eventFilter.setType(0);
        AnalysisTimeFilterDialog.bindFilterType(eventFilter, view2, view3, textView3);
    }
}
