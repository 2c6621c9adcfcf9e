/*
 * Click handler that opens the notification screen from the user view's activity. It null-checks
 * the clicked view, starts NotificationActivity and returns Unit.
 */
package app.user.click;

import android.view.View;

import app.ui.BaseActivity;
import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.notification.NotificationActivity;
import me.selvinix.solitude.feature.user.UserView;

public final class NotificationClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int flag = NotificationActivity.DEFAULT_FLAG;
        // The host activity is passed both as the labelled "context" value and as the context that
        // launches the screen.
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, NotificationActivity.class);
        return Unit.INSTANCE;
    }

    public NotificationClick(UserView userView) {
        // Arity 1 records that invoke takes exactly one argument, the clicked View.
        super(1);
        this.userView = userView;
    }
}
