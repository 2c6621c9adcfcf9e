/*
 * Click callback for a View that null-checks the clicked view and then calls
 * DurationFormatDialog.setDurationFormat with the captured dialog builder.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Close click that calls setDurationFormat with option 5, a fixed value shared by every instance.
 */
public final class DialogCloseClick extends Lambda implements Function1
{
    public final DialogBuilder $dialog;
    
    public DialogCloseClick(final DialogBuilder dialog) {
        super(1);
        this.$dialog = dialog;
    }
    
    @Override
    public final Object invoke(final Object it) {
        // The view is checked but not used. The cast still throws for a non-View argument.
        Intrinsics.checkNotNullParameter((View)it, "it");
        DurationFormatDialog.setDurationFormat(this.$dialog, 5);
        return Unit.INSTANCE;
    }
}
