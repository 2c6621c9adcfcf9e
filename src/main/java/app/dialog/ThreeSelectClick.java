/*
 * On a view click, passes the callback, the dialog and sound type 3 to
 * SoundTypeDialog.selectSoundType.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class ThreeSelectClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> callback;
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Both the callback call and any dismissal of the dialog are left to selectSoundType. The
        // only fixed input here is 3.
        SoundTypeDialog.selectSoundType(callback, dialogBuilder, 3);
        return Unit.INSTANCE;
    }

    public ThreeSelectClick(Function1<? super Integer, Unit> callback, DialogBuilder dialogBuilder) {
        super(1);
        this.callback = (Function1<Integer, Unit>) callback;
        this.dialogBuilder = dialogBuilder;
    }
}
