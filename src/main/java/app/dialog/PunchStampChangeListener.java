/*
 * Handles a new punch stamp value. It stores the stamp in a shared IntRef, writes it to the punch,
 * and shows it in the label as a date formatted from DateUtils.toMillis of the stamp.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;
import kotlin.Unit;
import app.model.Punch;
import kotlin.jvm.functions.Function1;

public final class PunchStampChangeListener extends Lambda implements Function1 {
    public final IntRef stampHolder;
    public final Punch punch;
    public final TextView label;

    @Override
    public final Object invoke(Object value) {
        int punchStamp = ((Number) value).intValue();
        IntRef stampHolder = this.stampHolder;
        // The shared holder is updated before the label is formatted, so the label shows the new
        // value, and every other holder of the same IntRef sees it too.
        stampHolder.element = punchStamp;
        punch.setPunchStamp(punchStamp);
        String text = DateUtils.formatDate(DateUtils.toMillis(stampHolder.element));
        label.setText(text);
        return Unit.INSTANCE;
    }

    public PunchStampChangeListener(IntRef stampHolder, Punch punch, TextView label) {
        super(1);
        this.stampHolder = stampHolder;
        this.punch = punch;
        this.label = label;
    }
}
