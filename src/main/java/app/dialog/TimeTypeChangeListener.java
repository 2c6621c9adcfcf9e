/*
 * One-argument lambda that receives a number as the new filter type, stores it on the captured
 * EventFilter and calls AnalysisTimeFilterDialog.bindFilterType with the two type views and the
 * duration label.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import app.model.EventFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimeTypeChangeListener extends Lambda implements Function1 {
	public final EventFilter timingItem;
	public final View typeViewOne;
	public final View typeViewTwo;
	public final TextView durationView;

	@Override
	public final Object invoke(Object o) {
		int selectedType = ((Number) o).intValue();
        EventFilter filter = this.timingItem;
        // The type is set before binding, so bindFilterType is given the filter with its new type.
        filter.setType(selectedType);
		AnalysisTimeFilterDialog.bindFilterType(filter, this.typeViewOne, this.typeViewTwo, this.durationView);
        return Unit.INSTANCE;
    }

	public TimeTypeChangeListener(EventFilter timingItem, View typeViewOne, View typeViewTwo, TextView durationView) {
		super(1);
		this.timingItem = timingItem;
		this.typeViewOne = typeViewOne;
		this.typeViewTwo = typeViewTwo;
		this.durationView = durationView;
	}
}
