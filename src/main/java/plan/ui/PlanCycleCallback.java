/*
 * Receives a chosen repeat rule and stores it as the edit screen's cycle. It then writes the
 * rule's text description into the cycle hint view and refreshes the hint.
 */
package plan.ui;

import android.widget.TextView;

import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import app.model.RepeatRule;

public final class PlanCycleCallback extends Lambda implements Function1 {
    public final PlanEditActivity activity;
    @Override
    public final Object invoke(Object obj) {
        RepeatRule it = (RepeatRule) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        PlanEditActivity planEditActivity = this.activity;
        planEditActivity.getClass();
        // The rule is stored on the activity before any view is touched, so the refresh steps that
        // follow run with the new rule already in place.
        planEditActivity.cycle = it;
        ((TextView) planEditActivity.findCachedView(R.id.tv_cycle_hint)).setText(AppUtils.describeCycle(it));
        planEditActivity.updateHint();
        // Kotlin's one-argument function type needs a result, and Unit stands for having no value.
        return Unit.INSTANCE;
    }
    public PlanCycleCallback(PlanEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
