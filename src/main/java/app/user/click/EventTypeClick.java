/*
 * Click handler that opens the event-type screen through its own launcher. It passes the user
 * view's activity, null-checks the clicked view and returns Unit.
 */
package app.user.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity;
import me.selvinix.solitude.feature.user.UserView;

public final class EventTypeClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int status = EventTypeActivity.DEFAULT_STATUS;

        // Unlike a plain activity start, this launcher also takes an integer argument, here fixed
        // at 0.
        EventTypeActivity.EventTypeActivityLauncher.start(userView.getContext_(), 0);
        return Unit.INSTANCE;
    }

    public EventTypeClick(UserView userView) {
        // Arity 1 states that the function takes one argument, the clicked View.
        super(1);
        this.userView = userView;
    }
}
