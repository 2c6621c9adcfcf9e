/*
 * Click listener whose action code picks between doing nothing (0) and launching DialogActivity
 * through its Launcher with the application context (any other value).
 */
package app.analysis.listener;

import android.app.Application;
import android.view.View;

import me.selvinix.solitude.App;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import me.selvinix.solitude.feature.tools.widget.DialogActivity;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final int action;

    public DialogCloseClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = AnalysisEditActivity.DEFAULT_KEY;
                return;
            default:
                int i2 = DialogActivity.NO_TYPE;
                Application appContext = App.appContext;
                // The context comes from App.DaoProvider rather than from the clicked view, and 2
                // is handed to the launcher unchanged.
                DialogActivity.Launcher.start(App.DaoProvider.getAppContext(), 2);
                return;
        }
    }
}
