/*
 * Click lambda that forwards its captured step ref, holder, callback, maximum and seek bar to
 * DurationSeekSetup.applyDuration with a fixed last argument of 10; the clicked view is only
 * null-checked.
 */
package app.dialog;

import android.view.View;
import android.widget.SeekBar;

import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

public final class SeekBarStepListener extends Lambda implements Function1 {
	public final LongRef stepValue;
	public final DialogHolder holder;
	public final Function1<Long, Unit> callback;
	public final int maxValue;
	public final SeekBar seekBar;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		DurationSeekSetup.applyDuration(stepValue, holder, callback, maxValue, seekBar, 10);
		return Unit.INSTANCE;
	}

	public SeekBarStepListener(LongRef stepValue, DialogHolder holder, Function1<? super Long, Unit> callback, int maxValue, SeekBar seekBar) {
		super(1);
		this.stepValue = stepValue;
		this.holder = holder;
		// The cast narrows the wildcard type: a function that accepts a supertype of Long also
		// accepts a Long.
		this.callback = (Function1<Long, Unit>) callback;
		this.maxValue = maxValue;
		this.seekBar = seekBar;
	}
}
