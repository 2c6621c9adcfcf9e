/*
 * Click handler that stores true under "user_agreement_dialog" and then closes the dialog, so the
 * flag is written before the dismiss.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class UserAgreementClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;

    public UserAgreementClick(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        AppUtils.put(Boolean.TRUE, "user_agreement_dialog");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
