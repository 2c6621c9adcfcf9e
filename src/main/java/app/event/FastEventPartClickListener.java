/*
 * Click listener for the quick event editor that inserts a field header at the cursor. Action 0
 * inserts "start:" and any other action inserts "end:".
 */
package app.event;

import android.view.View;

import me.selvinix.solitude.feature.event.FastEventEditActivity;

public final class FastEventPartClickListener implements View.OnClickListener {
    public final FastEventEditActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FastEventEditActivity activity = this.activity;
        switch (action) {
            case 0:
                int flag = FastEventEditActivity.DEFAULT_FLAG;
                // The number passed equals the length of the inserted text, 6 for "start:" and 4
                // for "end:". FastEventSubmitClickListener parses these same headers.
                activity.insertAtCursor(6, "start:");
                break;
            default:
                int flag2 = FastEventEditActivity.DEFAULT_FLAG;
                activity.insertAtCursor(4, "end:");
                break;
        }
    }

    public FastEventPartClickListener(FastEventEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
