/*
 * Callback that receives a duration in millis, stores it as the estimate time of the task in
 * planHolder and shows it formatted in durationLabel. The holder is read on each call, so the task
 * it holds at that moment is the one updated.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.util.DateUtils;
import kotlin.Unit;
import app.model.TaskBean;
import kotlin.jvm.functions.Function1;

public final class EstimateTimeBinder extends Lambda implements Function1 {
    public final ObjectRef<TaskBean> planHolder;
    public final TextView durationLabel;

    public EstimateTimeBinder(ObjectRef<TaskBean> objectRef, TextView textView) {
        super(1);
        this.planHolder = objectRef;
        this.durationLabel = textView;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        this.planHolder.element.setEstimateTime(longValue);
        String formatTime = DateUtils.formatDuration(longValue, false);
        this.durationLabel.setText(formatTime);
        return Unit.INSTANCE;
    }
}
