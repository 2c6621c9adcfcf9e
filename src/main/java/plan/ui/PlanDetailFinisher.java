/*
 * A no-argument action that opens the plan editor for the plan shown here. It then finishes this
 * detail screen, so that screen is not on the back stack.
 */
package plan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.plan.PlanEditActivity;

public final class PlanDetailFinisher extends Lambda implements Function0 {
    public final PlanDetailActivity activity;
    @Override
    public final Object invoke() {
        int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
        PlanDetailActivity ctx = this.activity;
        PlanEditActivity.Companion.start(ctx, ctx.getPlan());
        // Finishing comes after the start call, because the start call uses this activity as its
        // context.
        ctx.finish();
        return Unit.INSTANCE;
    }
    public PlanDetailFinisher(PlanDetailActivity activity) {
        super(0);
        this.activity = activity;
    }
}
