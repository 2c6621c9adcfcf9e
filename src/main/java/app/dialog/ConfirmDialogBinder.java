/*
 * Wires two buttons of a confirm dialog. tv_1 gets a ConfirmClickAction and tv_2 a
 * ConfirmDismissAction, both built from the same dialog and the same confirm callback. Callers
 * invoke it as a two-argument Kotlin function with the holder and the builder.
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

public final class ConfirmDialogBinder extends Lambda implements Function2
{
    public final Function0<Unit> onConfirm;
    
    public ConfirmDialogBinder(final Function0<Unit> onConfirm) {
        super(2);
        this.onConfirm = onConfirm;
    }
    
    @Override
    public final Object invoke(final Object arg1, final Object e) {
        final DialogHolder $this$covert = (DialogHolder)arg1;
        final DialogBuilder dialog = (DialogBuilder)e;
        Intrinsics.checkNotNullParameter($this$covert, "$this$covert");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The callback is read into a local once, so both listeners receive the same reference.
        final Function0<Unit> onConfirm = this.onConfirm;
        $this$covert.setOnClick(new int[] { R.id.tv_1 }, new ConfirmClickAction(dialog, onConfirm));
        final int[] ids = { R.id.tv_2 };
        $this$covert.setOnClick(ids, new ConfirmDismissAction(dialog, onConfirm));
        return Unit.INSTANCE;
    }
}
