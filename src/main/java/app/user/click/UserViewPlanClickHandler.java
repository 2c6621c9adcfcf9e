/*
 * A Kotlin function object bound to one UserView. Invoking it with the tapped view opens the plan
 * screen from that view's context activity and returns Unit.
 */
package app.user.click;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import launch.ParamValidator;

import app.ui.BaseActivity;

import me.selvinix.solitude.feature.plan.PlanActivity;
import me.selvinix.solitude.feature.user.UserView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UserViewPlanClickHandler extends Lambda implements Function1 {
    public final UserView userView;

    public UserViewPlanClickHandler(UserView userView) {
        // The arity passed to Lambda is 1, for the single view argument.
        super(1);
        this.userView = userView;
    }

    @Override
    public final Object invoke(Object viewObj) {
        View view = (View) viewObj;
        // Throws for a null view, stopping before any navigation.
        Intrinsics.checkNotNullParameter(view, "it");

        int DEFAULT_MODE = PlanActivity.DEFAULT_MODE;
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, PlanActivity.class);

        return Unit.INSTANCE;
    }
}
