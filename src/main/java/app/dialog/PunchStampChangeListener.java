package app.dialog;

import android.widget.TextView;

import aa.IntHolder;
import aa.LambdaBase;
import o6.DateUtils;
import app.error.Unit;
import app.model.Punch;
import z9.Function1;

/**
 * Keeps the shared stamp holder, the punch and the label in step whenever the picker reports a new
 * stamp.
 */
public final class PunchStampChangeListener extends LambdaBase implements Function1 {
    public final IntHolder stampHolder;
    public final Punch punch;
    public final TextView label;

    @Override
    public final Object invoke(Object value) {
        int punchStamp = ((Number) value).intValue();
        IntHolder stampHolder = this.stampHolder;
        stampHolder.element = punchStamp;
        punch.setPunchStamp(punchStamp);
        // The label is formatted from the holder after it has been updated, so it shows the new
        // stamp.
        String text = DateUtils.formatTime(DateUtils.stampToTime(stampHolder.element));
        label.setText(text);
        return Unit.INSTANCE;
    }

    public PunchStampChangeListener(IntHolder stampHolder, Punch punch, TextView label) {
        super(1);
        this.stampHolder = stampHolder;
        this.punch = punch;
        this.label = label;
    }
}
