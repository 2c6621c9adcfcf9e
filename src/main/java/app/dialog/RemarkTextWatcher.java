/*
 * Text watcher that copies the input's full text into the remark of the Event held in a shared
 * ObjectRef after every edit.
 */
package app.dialog;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.internal.Ref.ObjectRef;
import app.model.Event;

public final class RemarkTextWatcher implements android.text.TextWatcher {
    public final ObjectRef event;
    public final AppCompatAutoCompleteTextView remarkInput;

    public RemarkTextWatcher(ObjectRef objectRef, AppCompatAutoCompleteTextView autoComplete) {
        this.event = objectRef;
        this.remarkInput = autoComplete;
    }

    /**
     * It reads the input again instead of the Editable, and looks up the ref's element on each
     * edit, so a different Event stored in the ref gets the later edits.
     */
    @Override
    public final void afterTextChanged(android.text.Editable s) {
        ((Event)this.event.element).setRemark(this.remarkInput.getText().toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }
}
