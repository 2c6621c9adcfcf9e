/*
 * Click callback that closes the dialog it was built with. The clicked View must be non-null, and
 * each call passes the stored DialogBuilder to DialogBuilder.dismiss.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseClickListener extends Lambda implements Function1 {
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        // The View is only null-checked, so which view was clicked does not change what happens.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DialogBuilder.dismiss(this.configHolder);
        return Unit.INSTANCE;
    }

    public CloseClickListener(DialogBuilder configHolder) {
        super(1);
        this.configHolder = configHolder;
    }
}
