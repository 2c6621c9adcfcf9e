/*
 * One click listener class with two behaviours picked by classId. Branch 0 calls the listener with
 * an empty string and then dismisses the dialog itself. Any other value hands the listener and
 * dialog to OptionsDialogBinder.invokeAndDismiss with 1.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogTapListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final Function1 listener;
    /**
     * Fixed at construction; 0 picks the first branch, every other value picks the default one.
     */
    public final int classId;

    public DialogTapListener(Function1 function1, DialogBuilder dialogBuilder, int i) {
        this.classId = i;
        this.listener = function1;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0:
                Function1 function1 = this.listener;
                DialogBuilder dialog = this.dialog;
                // Each check throws NullPointerException with the given name if a field is null,
                // so a null listener fails on tap, not at construction.
                Intrinsics.checkNotNullParameter(function1, "$listener");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The listener runs before DialogBuilder.dismiss is called.
                function1.invoke("");
                DialogBuilder.dismiss(dialog);
                break;
            default:
                Function1 function12 = this.listener;
                DialogBuilder dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(function12, "$listener");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                OptionsDialogBinder.invokeAndDismiss(function12, dialog2, 1);
                break;
        }
    }
}
