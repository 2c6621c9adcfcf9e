package app.dialog;

import android.app.Activity;
import android.view.View;

import app.log.SoundPlayer;

/**
 * Tab click that plays sound 3 and changes no state.
 */
public final class TabSelectAltListener extends aa.j_2 implements z9.l_2 {
	public final Activity activity;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		SoundPlayer.getInstance(activity).playSound(3);
		return p9.i_2.a;
	}

	public TabSelectAltListener(Activity activity) {
		super(1);
		this.activity = activity;
	}
}
