/*
 * Confirm handler for a choice made by typing or by grid selection. Typed text takes priority,
 * otherwise the grid adapter's selectedItem is used. With neither, it shows a hint toast and
 * leaves the dialog open.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import app.dialog2.DialogBuilder;
import app.event3.GridAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class InputValidateClick extends Lambda implements Function1 {
    public final EditText editText;
    /**
     * Supplies selectedItem when the input is empty; an empty selectedItem counts as no choice.
     */
    public final GridAdapter fallback;
    public final Function1<String, Unit> onValid;
    public final DialogBuilder dialog;

    public InputValidateClick(EditText editText, GridAdapter fallback, Function1<? super String, Unit> onValid, DialogBuilder dialog) {
        super(1);
        this.editText = editText;
        this.fallback = fallback;
        this.onValid = (Function1<String, Unit>) onValid;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        String inputValue_ = this.editText.getText().toString();

        boolean emptyInput = inputValue_.length() == 0;
        GridAdapter fallback = this.fallback;

        // Both are empty: show SelectUnitHintProvider's text and skip both onValid and dismiss.
        if (emptyInput && fallback.selectedItem.length() == 0) {
            ColorUtils.showToast(SelectUnitHintProvider.instance);
        } else {
            Function1<String, Unit> onValid = this.onValid;

            // Example: input "" with selectedItem "kg" sends "kg", and input "g" sends "g"
            // whatever the grid holds; the text is not trimmed, so input made only of spaces
            // counts as typed.
            String unitText = inputValue_.length() > 0 ? inputValue_ : fallback.selectedItem;
            onValid.invoke(unitText);
            DialogBuilder dialog = this.dialog;
            DialogBuilder.dismiss(dialog);
        }
        return Unit.INSTANCE;
    }
}
