package app.dialog;

import android.view.View;

import aa.Intrinsics;
import aa.Lambda;
import k3.AppUtils;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Click handler for the user agreement dialog: records the agreement, then closes the dialog.
 */
public final class UserAgreementClick extends Lambda implements Function1<View, Unit> {
    public final DialogBuilder dialog;

    public UserAgreementClick(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override // z9.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The flag is stored before the dismiss, so it is saved even if dismissing fails.
        AppUtils.putValue(Boolean.TRUE, "user_agreement_dialog");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
