package app.dialog;

import android.view.View;
import android.widget.CheckBox;

import common.AppUtils;
import dialog.DialogBuilder;

/**
 * The "yes" button of a confirm dialog with a remember checkbox. It reports true to the optional
 * callback and closes the dialog.
 */
public final class CheckBoxTrueListener extends aa.j_2 implements z9.l_2<View, p9.i_2> {
    public final CheckBox $cb;
    public final z9.l_2<Boolean, p9.i_2> $callback;
    public final DialogBuilder $dialog;
    public final String $text;

    public CheckBoxTrueListener(CheckBox checkBox, String str, z9.l_2<? super Boolean, p9.i_2> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.$cb = checkBox;
        this.$text = str;
        this.$callback = (z9.l_2<Boolean, p9.i_2>) function1;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(View view) {
        aa.i_2.f(view, "it");
        // A checked box stores the choice under the dialog text, using code 1.
        if (this.$cb.isChecked()) {
            AppUtils.recordChoice(1, this.$text);
        }
        z9.l_2<Boolean, p9.i_2> function1 = this.$callback;
        // The callback is optional; the dialog closes whether or not it is set.
        if (function1 != null) {
            function1.invoke(true);
        }
        DialogBuilder.dismiss(this.$dialog);
        return p9.i_2.a;
    }
}
