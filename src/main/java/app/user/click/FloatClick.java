/*
 * Click handler that opens the floating-tool screen from the user view's activity. It null-checks
 * the clicked view and returns Unit.
 */
package app.user.click;

import android.view.View;

import app.ui.BaseActivity;
import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.tools.float_.FloatActivity;
import me.selvinix.solitude.feature.user.UserView;

public final class FloatClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int request = FloatActivity.DEFAULT_REQUEST;
        // The activity is resolved fresh on every click and serves as both the checked "context"
        // value and the launching context.
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, FloatActivity.class);
        return Unit.INSTANCE;
    }

    public FloatClick(UserView userView) {
        // The super call with 1 sets the function's arity to its single View argument.
        super(1);
        this.userView = userView;
    }
}
