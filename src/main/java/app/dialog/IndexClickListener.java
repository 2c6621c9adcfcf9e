/*
 * A click handler that forwards to SoundTypeDialog.selectSoundType with the fixed index 0, passing
 * on the captured callback and dialog.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function1<Integer, Unit> $callback;
    public final DialogBuilder $dialog;

    public IndexClickListener(Function1<? super Integer, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.$callback = (Function1<Integer, Unit>) function1;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // selectSoundType decides how the index reaches the callback and whether the dialog
        // closes.
        SoundTypeDialog.selectSoundType(this.$callback, this.$dialog, 0);
        return Unit.INSTANCE;
    }
}
