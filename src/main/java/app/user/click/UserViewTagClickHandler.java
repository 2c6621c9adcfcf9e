/*
 * Invoked with the tapped view, it rejects a null view, hands the UserView's context activity and
 * 0 to the tag screen's launcher, and returns Unit.
 */
package app.user.click;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import me.selvinix.solitude.feature.tag.EventTagActivity;
import me.selvinix.solitude.feature.user.UserView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Kotlin lambda: click handler that starts EventTagActivity.
public final class UserViewTagClickHandler extends Lambda implements Function1 {
    public final UserView userView;

    public UserViewTagClickHandler(UserView userView) {
        // Arity 1, for invoke's single view argument.
        super(1);
        this.userView = userView;
    }

    @Override
    public final Object invoke(Object viewObj) {
        View view = (View) viewObj;
        Intrinsics.checkNotNullParameter(view, "it");

        int DEFAULT_STATUS = EventTagActivity.DEFAULT_STATUS;
        // Uses the launcher directly rather than ParamValidator, with 0 as the second argument.
        EventTagActivity.Launcher.start(userView.getContext_(), 0);

        return Unit.INSTANCE;
    }
}
