/*
 * Click handler that opens the VIP screen through its launcher. It uses the user view's activity,
 * null-checks the clicked view and returns Unit.
 */
package app.user.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.user.UserView;
import me.selvinix.solitude.feature.user.vip.VipActivity2;

public final class VipClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        int flag = VipActivity2.DEFAULT_INDEX;
        // The launcher needs only the context, with no extra arguments.
        VipActivity2.Launcher.start(userView.getContext_());
        return Unit.INSTANCE;
    }

    public VipClick(UserView userView) {
        // Arity 1 matches the single View parameter of invoke.
        super(1);
        this.userView = userView;
    }
}
