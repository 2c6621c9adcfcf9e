package app.dialog;

import android.app.Activity;
import android.view.View;

import app.log.SoundPlayer;

/**
 * Tab click that plays sound 2 and changes no state.
 */
public final class TabSelectListener extends aa.j_2 implements z9.l_2 {
	public final Activity activity;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		SoundPlayer.getInstance(activity).playSound(2);
		return p9.i_2.a;
	}

	public TabSelectListener(Activity activity) {
		super(1);
		this.activity = activity;
	}
}
