/*
 * A no-argument action that opens the plan editor for the plan on this detail screen. It then
 * finishes the detail screen, which takes that screen off the back stack.
 */
package plan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;
import me.selvinix.solitude.feature.plan.PlanEditActivity;

public final class PlanDetailEventFinisher extends Lambda implements Function0 {
    public final PlanDetailEventActivity activity;
    @Override
    public final Object invoke() {
        int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
        PlanDetailEventActivity ctx = this.activity;
        PlanEditActivity.Companion.start(ctx, ctx.getPlan());
        // The editor is started first, while this activity is still alive to launch it.
        ctx.finish();
        return Unit.INSTANCE;
    }
    public PlanDetailEventFinisher(PlanDetailEventActivity activity) {
        super(0);
        this.activity = activity;
    }
}
