/*
 * Handles the negative choice of a dialog that carries a check box. If the box is checked, it
 * stores code 2 against the given text through AppUtils.put. It then reports false to the optional
 * callback and dismisses the dialog last.
 */
package app.dialog;

import android.view.View;
import android.widget.CheckBox;

import common.AppUtils;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckBoxFalseListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final CheckBox $cb;
    public final Function1<Boolean, Unit> $callback;
    public final DialogBuilder $dialog;
    public final String $text;

    public CheckBoxFalseListener(CheckBox checkBox, String str, Function1<? super Boolean, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.$cb = checkBox;
        this.$text = str;
        this.$callback = (Function1<Boolean, Unit>) function1;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // A checked box records the "no" with code 2, so it is not read as the "yes" code 1.
        if (this.$cb.isChecked()) {
            AppUtils.put(2, this.$text);
        }
        // The callback may be null. The dialog is dismissed whether or not a callback was set, and
        // always after it returns.
        Function1<Boolean, Unit> function1 = this.$callback;
        if (function1 != null) {
            function1.invoke(false);
        }
        DialogBuilder.dismiss(this.$dialog);
        return Unit.INSTANCE;
    }
}
