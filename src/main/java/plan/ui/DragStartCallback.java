/*
 * Kotlin one-argument callback that starts dragging the given row holder through the plan view's
 * touch helper.
 */
package plan.ui;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.plan.PlanView;

public final class DragStartCallback extends Lambda<Unit> implements Function1<BaseViewHolder, Unit> {
    public final PlanView planView;

    @Override
    public Unit invoke(BaseViewHolder holder) {
        // Dragging begins on exactly this row; the helper is fetched from the plan view on every
        // call rather than kept here.
        this.planView.getTouchHelper().startDrag(holder);
        return Unit.INSTANCE;
    }

    public DragStartCallback(PlanView planView) {
        super(1);
        this.planView = planView;
    }
}
