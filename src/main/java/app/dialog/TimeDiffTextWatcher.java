/*
 * Watches an EditText and, after each change, writes a derived count into a second EditText
 * through PunchEditDialog.setPunchCountText. The typed text is parsed as a double, and a base
 * taken from the plan and the punch record is subtracted from it. Only afterTextChanged does any
 * work.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.model.Plan;
import app.model.Punch;

public final class TimeDiffTextWatcher implements TextWatcher
{
    public final EditText $editText;
    public final boolean $isReverse;
    public final Plan $punchSource;
    public final Punch $punchRecord;
    public final EditText $targetEditText;
    
    public TimeDiffTextWatcher(final EditText editText, final boolean isReverse, final Plan punchSource, final Punch punchRecord, final EditText targetEditText) {
        this.$editText = editText;
        this.$isReverse = isReverse;
        this.$punchSource = punchSource;
        this.$punchRecord = punchRecord;
        this.$targetEditText = targetEditText;
    }
    
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }
    
    @Override
    public void afterTextChanged(final Editable it) {
        final EditText $this_afterTextChanged = this.$editText;
        final Object tag = $this_afterTextChanged.getTag();
        // A TRUE tag on the source field skips the update
        if (Intrinsics.areEqual(tag instanceof Boolean ? ((Boolean)tag) : null, (Object)Boolean.TRUE)) {
            return;
        }
        // Text that does not parse falls back to 0.0. For example, "abc" or an empty field gives
        // 0.0, and "2.5" gives 2.5.
        final Double parsed = StringsKt.toDoubleOrNull($this_afterTextChanged.getText().toString());
        final double editTime = (parsed != null) ? parsed : 0.0;
        final boolean $isReverse = this.$isReverse;
        final Plan $punchSource = this.$punchSource;
        final EditText $targetEditText = this.$targetEditText;
        final double punchedCount = $punchSource.getPunchedCount();
        // When not reversed, the base is the plan's punched count minus this record's count. For
        // example, typing 5 with a plan count of 8 and a record count of 3 gives 5 - (8 - 3) = 0.
        // When reversed, the base is the plan count alone, so the same input gives 5 - 8 = -3.
        PunchEditDialog.setPunchCountText($targetEditText, editTime - (!$isReverse ? punchedCount - this.$punchRecord.getPunchCount() : punchedCount));
    }
    
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
