/*
 * Time-picker callback that takes the picked value as a long, writes it into a Punch, and then
 * refreshes a TextView from that Punch through PunchEditDialog.setPunchTimeText.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.Punch;
import kotlin.jvm.internal.Lambda;

public final class PunchTimeUpdater extends Lambda implements Function1 {
    public final Punch punchTime;
    public final TextView timeView;

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        Punch punch = this.punchTime;
        // The Punch is changed in place, so any other holder of the same Punch sees the new time;
        // the text refresh comes after, so it shows the updated value.
        punch.setPunchTime(longValue);
        PunchEditDialog.setPunchTimeText(this.timeView, punch);
        return Unit.INSTANCE;
    }

    public PunchTimeUpdater(TextView timeView, Punch punch) {
        super(1);
        this.punchTime = punch;
        this.timeView = timeView;
    }
}
