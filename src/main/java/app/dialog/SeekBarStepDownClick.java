/*
 * Forwards a click to DurationSeekSetup.applyDuration. It passes along the shared time ref, the
 * dialog holder, the change callback, the step index, the seek bar and this instance's step, and
 * keeps no state of its own.
 */
package app.dialog;

import android.view.View;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for the step-down controls; passes its step (-5 or -10) as the last argument to
 * DurationSeekSetup.applyDuration, where SeekBarStepUpListener passes -1.
 */
public final class SeekBarStepDownClick extends Lambda implements Function1 {
    public final LongRef timeRef;
    public final DialogHolder dialogHolder;
    public final Function1<Long, Unit> onChanged;
    /**
     * Passed through unchanged; only applyDuration gives it meaning.
     */
    public final int stepIndex;
    public final SeekBar seekBar;
    /**
     * Fixed at construction and sent as the last argument on every click.
     */
    public final int step;
    public SeekBarStepDownClick(LongRef timeRef, DialogHolder dialogHolder, Function1<? super Long, Unit> onChanged, int stepIndex, SeekBar seekBar, int step) {
        super(1);
        this.timeRef = timeRef;
        this.dialogHolder = dialogHolder;
        this.onChanged = (Function1<Long, Unit>) onChanged;
        this.stepIndex = stepIndex;
        this.seekBar = seekBar;
        this.step = step;
    }

    @Override
    public final Object invoke(Object view) {
        // A null view throws here, before applyDuration runs.
        Intrinsics.checkNotNullParameter((View) view, "it");
        DurationSeekSetup.applyDuration(this.timeRef, this.dialogHolder, this.onChanged, this.stepIndex, this.seekBar, this.step);
        return Unit.INSTANCE;
    }
}
