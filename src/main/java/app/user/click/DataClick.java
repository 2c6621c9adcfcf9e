/*
 * Click handler that opens the data screen for the user view's activity. It null-checks the
 * clicked view, starts DataActivity2 and returns Unit.
 */
package app.user.click;

import android.view.View;

import app.ui.BaseActivity;
import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.data.DataActivity2;
import me.selvinix.solitude.feature.user.UserView;

public final class DataClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int result = DataActivity2.RESULT_NONE;
        // The activity hosting the user view is both the checked "context" value and the starting
        // context for the new screen.
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, DataActivity2.class);
        return Unit.INSTANCE;
    }

    public DataClick(UserView userView) {
        // Arity 1 matches invoke's single View parameter.
        super(1);
        this.userView = userView;
    }
}
