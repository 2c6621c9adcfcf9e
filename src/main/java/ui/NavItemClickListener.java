package ui;

import android.view.View;

import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.widget.MainNavBar;

/**
 * Tap on a bottom tab of MainActivity: selects that tab and deselects every other one, so only
 * the tapped tab's page stays visible.
 */
public final class NavItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MainNavBar navBar;
    public final MainActivity activity;

    public NavItemClickListener(int mode, MainNavBar navBar, MainActivity activity) {
        this.mode = mode;
        this.navBar = navBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (MainNavBar bar : activity.getNavBars()) {
            // Compared by reference. Exactly one bar ends up selected, provided navBar is one of
            // the activity's bars.
            bar.setSelect(bar == navBar);
        }
    }
}
