/*
 * Drives a duration editor dialog. One LongRef holds the current duration in millis, and the seek
 * bar listener, the six step buttons and the dismiss callback all share it, so every control edits
 * the same value. applyDuration shifts the value by whole minutes, refreshes the text, re-syncs
 * the bar and reports the value. syncSeekBar maps millis to whole minutes for the bar. The bar's
 * default maximum is eight hours in minutes, 480.
 */
package app.dialog;

import android.widget.SeekBar;

import launch.ParamValidator;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import me.selvinix.solitude.R;
import app.util.DateUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DurationSeekSetup extends Lambda implements Function2 {
    public final long initialDuration;
    public final Function1<Long, Unit> onChange;

    public DurationSeekSetup(long j10, Function1<Long, Unit> callback) {
        super(2);
        this.initialDuration = j10;
        this.onChange = callback;
    }

    // Moves the duration by the given number of minutes (never below zero) and reports it
    public static final void applyDuration(LongRef durationRef, DialogHolder dialogHolder, Function1<? super Long, Unit> onChange, int max, SeekBar seekBar, int stepMinutes) {
        long delta = stepMinutes * DateUtils.MINUTE_MILLIS;
        durationRef.element += delta;
        durationRef.element = Math.max(durationRef.element, 0L);
        dialogHolder.setText(R.id.tv_duration, DateUtils.formatDuration(durationRef.element, false));
        syncSeekBar(durationRef, max, seekBar);
        onChange.invoke(durationRef.element);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder dialogHolder = (DialogHolder) obj;
        DialogBuilder dialogBuilder = (DialogBuilder) obj2;
        SeekBar seekBar = (SeekBar) ParamValidator.findView(dialogHolder, "$this$covert", dialogBuilder, "dialog", R.id.seek_bar);
        LongRef longRef = new LongRef();
        longRef.element = this.initialDuration;
        // Eight hours divided by one minute gives 480, the bar's tick count at one tick per
        // minute.
        int i10 = (int) ((DateUtils.HOUR_MILLIS * 8) / DateUtils.MINUTE_MILLIS);
        seekBar.setMax(i10);
        // A step of 0 leaves the duration unchanged but fills the label, syncs the bar and reports
        // the initial value once.
        applyDuration(longRef, dialogHolder, this.onChange, i10, seekBar, 0);
        syncSeekBar(longRef, i10, seekBar);
        // Each button gets its own listener built on the same shared state and base maximum. Only
        // the two minus buttons below pass their step explicitly.
        dialogHolder.setOnClick(new int[]{R.id.tv_plus_1}, new SeekBarClick(longRef, dialogHolder, this.onChange, i10, seekBar));
        dialogHolder.setOnClick(new int[]{R.id.tv_plus_5}, new TimeConfirmClick(longRef, dialogHolder, this.onChange, i10, seekBar));
        dialogHolder.setOnClick(new int[]{R.id.tv_plus_10}, new SeekBarStepListener(longRef, dialogHolder, this.onChange, i10, seekBar));
        dialogHolder.setOnClick(new int[]{R.id.tv_minus_1}, new SeekBarStepUpListener(longRef, dialogHolder, this.onChange, i10, seekBar));
        dialogHolder.setOnClick(new int[]{R.id.tv_minus_5}, new SeekBarStepDownClick(longRef, dialogHolder, this.onChange, i10, seekBar, -5));
        dialogHolder.setOnClick(new int[]{R.id.tv_minus_10}, new SeekBarStepDownClick(longRef, dialogHolder, this.onChange, i10, seekBar, -10));
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(longRef, dialogHolder, this.onChange, i10, seekBar));
        // Closing the dialog hands the duration held at that moment to onChange.
        dialogBuilder.onDismiss = new LongValueCallback(this.onChange, longRef);
        return Unit.INSTANCE;
    }

    // Clamps the duration at zero and widens the bar when the duration is past its default range
    public static final void syncSeekBar(LongRef durationRef, int max, SeekBar seekBar) {
        if (durationRef.element < 0L) {
            durationRef.element = 0L;
        }
        // Integer division drops partial minutes, so 90 seconds sets a progress of 1.
        int minutes = (int) (durationRef.element / DateUtils.MINUTE_MILLIS);
        // Example: 600 minutes against a max of 480 raises the bar's max to 600 so the progress
        // fits. Dropping back to 300 minutes restores the max of 480.
        if (minutes > max) {
            seekBar.setMax(minutes);
        } else {
            seekBar.setMax(max);
        }
        seekBar.setProgress(minutes);
    }
}
