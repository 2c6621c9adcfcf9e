/*
 * Click callback that only dismisses the DialogBuilder given at construction. The clicked View
 * must be non-null but is otherwise unused.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissClickListener extends Lambda implements Function1 {
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object obj) {
        // Throws if the view argument is null, before any dismissal happens.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }

    public DismissClickListener(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }
}
