/*
 * Click handler, written as a one-argument Kotlin function, that opens the account screen from the
 * activity hosting the user view. The clicked view is only null-checked, and the call always
 * returns Unit.
 */
package app.user.click;

import android.view.View;

import app.ui.BaseActivity;
import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.user.UserView;
import me.selvinix.solitude.feature.user.account.AccountActivity;

public final class AccountClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int requestCode = AccountActivity.DEFAULT_REQUEST_CODE;
        // The host activity is passed twice to the launch call: once as the value labelled
        // "context" and once as the context that starts the activity.
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, AccountActivity.class);
        return Unit.INSTANCE;
    }

    public AccountClick(UserView userView) {
        // Arity 1 matches the single View argument that invoke receives.
        super(1);
        this.userView = userView;
    }
}
