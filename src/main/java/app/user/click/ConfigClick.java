/*
 * Click handler that opens the configuration screen from the user view's activity. It null-checks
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
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.user.UserView;

public final class ConfigClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int value = ConfigActivity.DEFAULT_VALUE;
        // The activity is both the labelled argument and the launching context, so one non-null
        // activity covers both roles.
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, ConfigActivity.class);
        return Unit.INSTANCE;
    }

    public ConfigClick(UserView userView) {
        // The super call with 1 registers the one-parameter arity that invoke expects.
        super(1);
        this.userView = userView;
    }
}
