/*
 * Click handler that dismisses its dialog and then ends the process with status 0.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class ExitAppClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;

    public ExitAppClick(DialogBuilder dialogBuilder) {
        super(1);
        this.dialog = dialogBuilder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DialogBuilder.dismiss(this.dialog);
        System.exit(0);
        // Reached only if exit returns. It lets the method end without a return value.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
