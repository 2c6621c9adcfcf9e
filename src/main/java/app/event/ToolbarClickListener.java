/*
 * Click handler whose behaviour is fixed by a type code: 0 does nothing, 1 shows a task tip toast,
 * and any other value opens DialogActivity in mode 4.
 */
package app.event;

import android.view.View;

import app.task.listeners.TaskTipProvider;
import me.selvinix.solitude.App;
import me.selvinix.solitude.feature.tools.widget.DialogActivity;
import util.ColorUtils;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int type;

    public ToolbarClickListener(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // This type has no click action.
                break;
            case 1:
                ColorUtils.showToast(TaskTipProvider.INSTANCE);
                break;
            default:
                // Uses the application context rather than the clicked view's context.
                DialogActivity.Launcher.start(App.DaoProvider.getAppContext(), 4);
                break;
        }
    }
}
