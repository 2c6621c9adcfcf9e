package app.dialog;

import android.view.View;

import dialog.DialogBuilder;

/**
 * Selects sound type index 0.
 */
public final class IndexClickListener extends aa.j_2 implements z9.l_2<View, p9.i_2> {
    public final z9.l_2<Integer, p9.i_2> $callback;
    public final DialogBuilder $dialog;

    public IndexClickListener(z9.l_2<? super Integer, p9.i_2> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.$callback = (z9.l_2<Integer, p9.i_2>) function1;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(View view) {
        aa.i_2.f(view, "it");
        // The callback and the dialog are passed on, so SoundTypeDialog decides how the result is
        // delivered and when the dialog closes.
        SoundTypeDialog.selectSoundType(this.$callback, this.$dialog, 0);
        return p9.i_2.a;
    }
}
