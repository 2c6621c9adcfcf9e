/*
 * The same end-date check as for PlanEditActivity, applied to PlanEditActivity3's cycle rule: a
 * picked day before the start day shows a toast, otherwise it becomes the rule's end and the views
 * refresh.
 */
package plan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;
import util.ColorUtils;
import app.util.DateUtils;

public final class PlanEditEndDateCallback extends Lambda<Unit> implements Function1<Number, Unit> {
    public final PlanEditActivity3 activity;

    @Override
    public Unit invoke(Number millis) {
        long value = millis.longValue();
        final PlanEditActivity3 activity = this.activity;
        if (activity.cycleRule.getStartDate() > DateUtils.toDayStamp(value)) {
            ColorUtils.showToast(StartDateBeforeEndMessage.INSTANCE);
        } else {
            // End type is set together with the end day, before the refresh reads both.
            activity.cycleRule.setEndType(0);
            activity.cycleRule.setEndData(DateUtils.toDayStamp(value));
            activity.refreshViews();
        }

        return Unit.INSTANCE;
    }

    public PlanEditEndDateCallback(PlanEditActivity3 activity) {
        super(1);
        this.activity = activity;
    }
}
