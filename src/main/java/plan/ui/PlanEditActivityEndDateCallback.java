/*
 * Receives the millisecond time picked as an end date for PlanEditActivity, rejects it with a
 * toast when it falls before the cycle's start day, and otherwise stores it as the cycle's end and
 * refreshes the cycle views.
 */
package plan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import util.ColorUtils;
import app.util.DateUtils;

public final class PlanEditActivityEndDateCallback extends Lambda<Unit> implements Function1<Number, Unit> {
    public final PlanEditActivity activity;

    @Override
    public Unit invoke(Number millis) {
        long value = millis.longValue();
        final PlanEditActivity activity = this.activity;
        // Compared in day stamps, so an end on the start day itself is accepted.
        if (activity.cycle.getStartDate() > DateUtils.toDayStamp(value)) {
            ColorUtils.showToast(PromptInvalidDateRange.instance);
        } else {
            activity.cycle.setEndType(0);
            activity.cycle.setEndData(DateUtils.toDayStamp(value));
            activity.updateCycleViews();
        }

        return Unit.INSTANCE;
    }

    public PlanEditActivityEndDateCallback(PlanEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
