/*
 * Click handler for a confirm button guarded by a checkbox. When the box is ticked it dismisses
 * the dialog and then runs the optional onConfirm. Otherwise it shows the ConfirmHintText prompt
 * and the dialog stays open.
 */
package app.dialog;

import android.view.View;
import android.widget.CheckBox;

import app.dialog2.DialogBuilder;
import util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CheckConfirmClick extends Lambda implements Function1 {
    public final CheckBox checkBox;
    public final Function0<Unit> onConfirm;
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object o) {
        View v = (View) o;
        if (checkBox.isChecked()) {
            Function0<Unit> onConfirm = this.onConfirm;
            // The dialog is dismissed before onConfirm runs; a null onConfirm just closes the
            // dialog.
            DialogBuilder.dismiss(dialog);
            if (onConfirm != null) {
                onConfirm.invoke();
            }
        } else {
            ColorUtils.showToast(ConfirmHintText.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public CheckConfirmClick(CheckBox checkBox, Function0<Unit> onConfirm, DialogBuilder dialog) {
        super(1);
        this.checkBox = checkBox;
        this.onConfirm = onConfirm;
        this.dialog = dialog;
    }
}
