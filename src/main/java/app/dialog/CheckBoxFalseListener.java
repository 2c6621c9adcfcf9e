package app.dialog;

import android.view.View;
import android.widget.CheckBox;

import common.AppUtils;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The "no" button of a confirm dialog with a remember checkbox. It reports false to the optional
 * callback and then closes the dialog.
 */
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
        // The choice is recorded with the same code, 1, that the "yes" listener uses, so the
        // stored value does not tell the two answers apart.
        if (this.$cb.isChecked()) {
            AppUtils.put(1, this.$text);
        }
        Function1<Boolean, Unit> function1 = this.$callback;
        // The callback is optional; the dialog closes even when it is null.
        if (function1 != null) {
            function1.invoke(false);
        }
        DialogBuilder.dismiss(this.$dialog);
        return Unit.INSTANCE;
    }
}
