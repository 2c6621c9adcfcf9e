package app.dialog;

import android.view.View;
import android.widget.CheckBox;

import common.AppUtils;
import dialog.DialogBuilder;

/**
 * The "no" button of a confirm dialog with a remember checkbox. It reports false to the optional
 * callback and then closes the dialog.
 */
public final class CheckBoxFalseListener extends aa.j_2 implements z9.l_2<View, p9.i_2> {
    public final CheckBox $cb;
    public final z9.l_2<Boolean, p9.i_2> $callback;
    public final DialogBuilder $dialog;
    public final String $text;

    public CheckBoxFalseListener(CheckBox checkBox, String str, z9.l_2<? super Boolean, p9.i_2> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.$cb = checkBox;
        this.$text = str;
        this.$callback = (z9.l_2<Boolean, p9.i_2>) function1;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(View view) {
        aa.i_2.f(view, "it");
        // The choice is recorded with the same code, 1, that the "yes" listener uses, so the
        // stored value does not tell the two answers apart.
        if (this.$cb.isChecked()) {
            AppUtils.recordChoice(1, this.$text);
        }
        z9.l_2<Boolean, p9.i_2> function1 = this.$callback;
        // The callback is optional; the dialog closes even when it is null.
        if (function1 != null) {
            function1.invoke(false);
        }
        DialogBuilder.dismiss(this.$dialog);
        return p9.i_2.a;
    }
}
