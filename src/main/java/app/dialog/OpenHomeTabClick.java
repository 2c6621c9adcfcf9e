package app.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.log.SoundPlayer;

/**
 * Click handler that plays sound 1.
 */
public final class OpenHomeTabClick extends Lambda implements Function1 {

  public final Activity activity;
  @Override
  public final Object invoke(Object p1) {
    // Plays sound 1 of the sound-type dialog.
    SoundPlayer.getInstance(activity).playSound(1);
    return Unit.INSTANCE;
  }
  public OpenHomeTabClick(Activity activity) {
    super(1);
    this.activity = activity;
  }
}
