/*
 * Kotlin one-argument callback that takes the repeat rule picked in a dialog, stores it on the
 * edit activity and shows the rule's text description in the cycle hint view.
 */
package plan.ui;

import android.widget.TextView;

import app.model.RepeatRule;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;

public final class CycleSelectedCallback extends Lambda<Unit> implements Function1<RepeatRule, Unit> {
    public final PlanEditActivity3 activity;

    @Override
    public Unit invoke(RepeatRule it) {
        PlanEditActivity3 activity = this.activity;
        // Stored first, so the end-date callback's start-date check later reads this rule.
        activity.cycleRule = it;
        ((TextView)activity.findCachedView(R.id.tv_cycle_hint)).setText(AppUtils.describeCycle(it));
        return Unit.INSTANCE;
    }

    public CycleSelectedCallback(PlanEditActivity3 activity) {
        super(1);
        this.activity = activity;
    }
}
