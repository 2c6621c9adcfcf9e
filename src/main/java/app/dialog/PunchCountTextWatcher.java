/*
 * Watches an EditText and, after each edit, shows in resultView the total count that the typed
 * number would produce. Only afterTextChanged does any work; the other two TextWatcher callbacks
 * are empty.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.model.Plan;
import app.model.Punch;

public final class PunchCountTextWatcher implements TextWatcher {

    public final EditText editText;
    public final boolean reverse;
    public final Plan punchRecord;
    public final Punch punchRecordType;
    public final EditText resultView;

    public PunchCountTextWatcher(EditText editText, boolean reverse, Plan punchRecord, Punch punchRecordType, EditText resultView) {
        this.editText = editText;
        this.reverse = reverse;
        this.punchRecord = punchRecord;
        this.punchRecordType = punchRecordType;
        this.resultView = resultView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Object tag = editText.getTag();
        // A tag equal to Boolean TRUE skips the update; no tag, a non-Boolean tag, or FALSE lets
        // it run.
        if (Intrinsics.areEqual(tag instanceof Boolean ? (Boolean) tag : null, Boolean.TRUE)) {
            return;
        }
        EditText $this$afterTextChanged_u24lambda_u2d0 = editText;
        Double textToDouble = StringsKt.toDoubleOrNull($this$afterTextChanged_u24lambda_u2d0.getText().toString());
        // Text that does not parse as a double, including an empty field, counts as 0.
        double inputNum = textToDouble != null ? textToDouble.doubleValue() : 0.0d;
        boolean z = reverse;
        Plan punchRecord = this.punchRecord;
        EditText editText = this.resultView;
        double punchedCount = punchRecord.getPunchedCount();
        // With reverse false, this record's own punch count is subtracted from the plan's punched
        // count before the input is added. For example, punched 10, record 3 and input 5 give 8.
        // With reverse true the base stays at 10, which gives 15.
        if (!z) {
            double unPunchedCount = punchedCount;
            punchedCount = unPunchedCount - this.punchRecordType.getPunchCount();
        }
        double d = punchedCount;
        PunchEditDialog.setTotalCountText(editText, d + inputNum);
    }
}
