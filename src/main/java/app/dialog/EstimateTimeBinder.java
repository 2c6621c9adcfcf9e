package app.dialog;

import android.widget.TextView;

import aa.Lambda;
import aa.ObjectRef;
import o6.DateUtils;
import app.error.Unit;
import app.model.TaskBean;
import z9.Function1;

/**
 * Stores the picked estimate on the task and shows it as formatted time.
 */
public final class EstimateTimeBinder extends Lambda implements Function1<Long, Unit> {
    public final ObjectRef<TaskBean> planHolder;
    public final TextView durationLabel;

    public EstimateTimeBinder(ObjectRef<TaskBean> objectRef, TextView textView) {
        super(1);
        this.planHolder = objectRef;
        this.durationLabel = textView;
    }

    @Override // z9.Function1
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        // This assumes planHolder.element is not null.
        this.planHolder.element.setEstimateTime(longValue);
        String formatTime = DateUtils.formatTime(longValue, false);
        this.durationLabel.setText(formatTime);
        return Unit.INSTANCE;
    }
}
