/*
 * Shows a hint dialog over the user view's activity when the view is clicked. A dialog builder is
 * set up with a text-size config. It is then bound to the hint layout through a text binder that
 * holds a button label, and shown.
 */
package app.user.click;

import android.view.View;

import app.ui.BaseActivity;
import app.dialog.ConfigTextSize;
import app.dialog.TextDialogBinder;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.user.UserView;

public final class HintDialogClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        BaseActivity context = userView.getContext_();
        // The context is checked explicitly before it reaches the DialogBuilder constructor, so a
        // null activity fails here under the name "context".
        Intrinsics.checkNotNullParameter(context, "context");
        DialogBuilder builder = new DialogBuilder(context);
        builder.config(ConfigTextSize.INSTANCE);
        // The binder takes the button label and false; both are fixed, so every click shows the
        // same dialog.
        builder.covert(R.layout.dialog_hint, new TextDialogBinder("我知道了", false));
        builder.show();
        return Unit.INSTANCE;
    }

    public HintDialogClick(UserView userView) {
        // Arity 1 matches invoke's single View argument.
        super(1);
        this.userView = userView;
    }
}
