/*
 * Binds click handling for an account dialog: the ll_cancel row gets an ActionDismissClickListener
 * built from the dialog and the stored cancel callback, and the cl_root layout gets a
 * DismissClickHandler built from the dialog alone. Callers invoke it as a two-argument Kotlin
 * function with the holder and the builder.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.user.account.DeleteAccountDialog;

public final class AccountDialogBinder extends Lambda implements Function2
{
    /**
     * The constructor takes a DeleteAccountDialog and stores it here as a Function0, so that
     * dialog type has to implement Function0<Unit> for this to compile.
     */
    public final Function0<Unit> onCancel;
    
    public AccountDialogBinder(final DeleteAccountDialog onCancel) {
        super(2);
        this.onCancel = onCancel;
    }
    
    @Override
    public final Object invoke(final Object arg1, final Object e) {
        final DialogHolder $this$covert = (DialogHolder)arg1;
        final DialogBuilder dialog = (DialogBuilder)e;
        Intrinsics.checkNotNullParameter($this$covert, "$this$covert");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        final int[] ids = { R.id.ll_cancel };
        $this$covert.setOnClick(ids, new ActionDismissClickListener(dialog, this.onCancel));
        final int[] ids2 = { R.id.cl_root };
        $this$covert.setOnClick(ids2, new DismissClickHandler(dialog));
        return Unit.INSTANCE;
    }
}
