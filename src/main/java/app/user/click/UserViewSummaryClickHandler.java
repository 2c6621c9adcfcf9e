/*
 * When called with a tapped view, this one-argument function opens the summary screen from the
 * UserView's context activity through ParamValidator.startActivity and returns Unit.
 */
package app.user.click;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import launch.ParamValidator;

import app.ui.BaseActivity;

import me.selvinix.solitude.feature.summary.SummaryActivity;
import me.selvinix.solitude.feature.user.UserView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UserViewSummaryClickHandler extends Lambda implements Function1 {
    public final UserView userView;

    public UserViewSummaryClickHandler(UserView userView) {
        // Arity 1 tells Lambda that invoke takes one argument, the view.
        super(1);
        this.userView = userView;
    }

    @Override
    public final Object invoke(Object viewObj) {
        View view = (View) viewObj;
        // A null view throws here, before the context activity is read.
        Intrinsics.checkNotNullParameter(view, "it");

        int DEFAULT_TYPE = SummaryActivity.DEFAULT_TYPE;
        BaseActivity context = userView.getContext_();
        ParamValidator.startActivity(context, "context", context, SummaryActivity.class);

        return Unit.INSTANCE;
    }
}
