/*
 * A click listener that sends the text currently typed in an input field, together with the owning
 * activity, to EventDialogKt.sendFlomo. The activity, the input and a mode number are fixed at
 * construction. The text is read only when the click happens, so edits made before the tap are
 * included.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;
import app.ui.BaseActivity;

public final class ContextInputClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity context;
    public final AppCompatAutoCompleteTextView input;

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        EditText input = this.input;
        BaseActivity context = this.context;
        // Mode 0 and every other mode take the same path, so the mode value does not change the
        // result. Both null-check the activity and the input first, and throw if either is null.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(input, "$etInput");
                EventDialogKt.sendFlomo(context, input.getText().toString());
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(input, "$etInput");
                EventDialogKt.sendFlomo(context, input.getText().toString());
                return;
        }
    }

    public ContextInputClickListener(BaseActivity context, AppCompatAutoCompleteTextView input, int mode) {
        this.mode = mode;
        this.context = context;
        this.input = input;
    }
}
