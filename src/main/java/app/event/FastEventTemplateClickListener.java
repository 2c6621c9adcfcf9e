/*
 * Click listener for the quick event editor that inserts text at the cursor. Action 0 inserts a
 * whole event template with start, type, remark and end headers on separate lines. Any other
 * action inserts just "type:".
 */
package app.event;

import android.view.View;

import me.selvinix.solitude.feature.event.FastEventEditActivity;

public final class FastEventTemplateClickListener implements View.OnClickListener {
    public final FastEventEditActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FastEventEditActivity activity = this.activity;
        switch (action) {
            case 0:
                int flag = FastEventEditActivity.DEFAULT_FLAG;
                // The number passed is 6, the length of the leading "start:", not the length of
                // the whole template. These headers are the ones FastEventSubmitClickListener
                // parses.
                activity.insertAtCursor(6, "start:\ntype:\nremark:\nend:");
                break;
            default:
                int flag2 = FastEventEditActivity.DEFAULT_FLAG;
                activity.insertAtCursor(5, "type:");
                break;
        }
    }

    public FastEventTemplateClickListener(FastEventEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
