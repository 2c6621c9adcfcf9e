package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.dialog2.DialogBuilder;
import app.model.TaskBean;
import app.util.DateUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import me.selvinix.solitude.R;

/**
 * Estimate time row of the action-chain step editor: picks an estimate for the step held in
 * stepHolder and shows it in textView ("无设置" for none). kind is the variant the row was built
 * with (2 for the step editor).
 */
public final class EstimateTimeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ObjectRef<TaskBean> stepHolder;
    public final TextView textView;
    public final int kind;

    public EstimateTimeClickListener(Activity activity, ObjectRef<TaskBean> stepHolder, TextView textView, int kind) {
        this.activity = activity;
        this.stepHolder = stepHolder;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.config(DialogConfigBottom.INSTANCE);
        dialog.covert(R.layout.dialog_estimate_time, new EstimateTimeDialog(millis -> {
            // The step is read from the holder when the estimate is picked, not when the listener
            // is built, so the holder can point to another step in between.
            stepHolder.element.setEstimateTime(millis);
            // 0 ms stands for no estimate and shows "无设置" instead of a zero duration.
            textView.setText(millis == 0L ? "无设置" : DateUtils.formatDuration(millis, false));
            return Unit.INSTANCE;
        }));
        dialog.show();
    }
}
