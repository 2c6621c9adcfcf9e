package app.user.click;

import aa.i_2;
import aa.j_2;

import android.view.View;

import me.selvinix.solitude.feature.tag.EventTagActivity;
import me.selvinix.solitude.feature.user.UserView;

import z9.l_2;

// Kotlin lambda: click handler that starts EventTagActivity.
public final class UserViewTagClickHandler extends j_2 implements l_2 {
    /**
     * Receives the view through its constructor and keeps it for each click.
     */
    public final UserView userView;

    public UserViewTagClickHandler(UserView userView) {
        super(1);
        this.userView = userView;
    }

    @Override
    public final Object invoke(Object viewObj) {
        View view = (View) viewObj;
        // Checks the clicked view is non-null before use.
        i_2.f(view, "it");

        int DEFAULT_STATUS = EventTagActivity.DEFAULT_STATUS;
        // Opens the tag screen with 0 as the second launcher argument.
        EventTagActivity.Launcher.start(userView.getContext_(), 0);

        return p9.i_2.a;
    }
}
