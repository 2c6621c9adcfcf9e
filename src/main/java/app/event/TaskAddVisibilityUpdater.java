/*
 * Receives a count, as in the task loading started by the event block loader, and shows the event
 * block view's task-add row only when the count is above zero.
 */
package app.event;

import android.widget.LinearLayout;

import me.selvinix.solitude.feature.event.EventBlockView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskAddVisibilityUpdater extends Lambda implements Function1 {
    public final EventBlockView blockView;

    @Override
    public final Object invoke(Object obj) {
        boolean visible;
        int intValue = ((java.lang.Number) obj).intValue();
        LinearLayout linearLayout = (LinearLayout) blockView.findViewCached(me.selvinix.solitude.R.id.ll_task_add);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_task_add");
        // A count of 3 shows the row, while 0 or any negative value hides it.
        if (intValue > 0) {
            visible = true;
        } else {
            visible = false;
        }
        ui.ViewUtils.setVisible(linearLayout, visible);
        return Unit.INSTANCE;
    }

    public TaskAddVisibilityUpdater(EventBlockView view) {
        super(1);
        blockView = view;
    }
}
