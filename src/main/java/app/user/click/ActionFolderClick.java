/*
 * Click handler that opens the action-folder screen from the user view's activity. It null-checks
 * the clicked view, launches the activity and returns Unit.
 */
package app.user.click;

import android.view.View;

import app.ui.BaseActivity;
import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.action.ActionFolderActivity;
import me.selvinix.solitude.feature.user.UserView;

public final class ActionFolderClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int value = ActionFolderActivity.DEFAULT_VALUE;
        // The context is fetched when each click happens, not at construction, so it always comes
        // from the view's current activity.
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, ActionFolderActivity.class);
        return Unit.INSTANCE;
    }

    public ActionFolderClick(UserView userView) {
        // Arity 1 declares this function as taking exactly one argument, the clicked View.
        super(1);
        this.userView = userView;
    }
}
