package app.dialog;

import android.view.View;
import android.widget.SeekBar;

import dialogs.DialogHolder;

/**
 * Click handler that moves the duration seek bar by a step of 10.
 */
public final class SeekBarStepListener extends aa.j_2 implements z9.l_2 {
	public final aa.o_2 stepValue;
	public final DialogHolder holder;
	public final z9.l_2<Long, p9.i_2> callback;
	public final int maxValue;
	public final SeekBar seekBar;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		// The step and maxValue are passed together so applyDuration can keep the result within
		// the maximum.
		DurationSeekSetup.applyDuration(stepValue, holder, callback, maxValue, seekBar, 10);
		return p9.i_2.a;
	}

	public SeekBarStepListener(aa.o_2 stepValue, DialogHolder holder, z9.l_2<? super Long, p9.i_2> callback, int maxValue, SeekBar seekBar) {
		super(1);
		this.stepValue = stepValue;
		this.holder = holder;
		this.callback = (z9.l_2<Long, p9.i_2>) callback;
		this.maxValue = maxValue;
		this.seekBar = seekBar;
	}
}
