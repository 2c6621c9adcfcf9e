/*
 * Click lambda that plays sound 2 through SoundPlayer.getInstance for the captured activity on
 * every invoke; the view argument is only null-checked.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.log.SoundPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabSelectListener extends Lambda implements Function1 {
	public final Activity activity;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		SoundPlayer.getInstance(activity).playSound(2);
		return Unit.INSTANCE;
	}

	public TabSelectListener(Activity activity) {
		super(1);
		this.activity = activity;
	}
}
