/*
 * A click handler that ignores its argument and passes the held duration cell, the dialog holder,
 * the change callback, the int named name and the seek bar to DurationSeekSetup.applyDuration,
 * with a fixed final argument of 5.
 */
package app.dialog;

import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogHolder;
import kotlin.jvm.internal.Ref.LongRef;

public final class TimeConfirmClick extends Lambda implements Function1 {

  /**
   * This is the caller's own LongRef object, so applyDuration sees its value as of click time.
   */
  public final LongRef state2;

  public final int name;

  public final Function1<Long,Unit> onTimeChanged;

  public final DialogHolder binder;

  public final SeekBar seekBar;
  @Override
  public final Object invoke(Object p1) {
    DurationSeekSetup.applyDuration(
        state2, binder, onTimeChanged, name, seekBar,5
    );
    return Unit.INSTANCE;
  }
  public TimeConfirmClick(LongRef longHolder, DialogHolder state, Function1<? super Long, Unit> function, int name, SeekBar seekBar) {
    super(1);
    this.state2 = longHolder;
    this.binder = state;
    this.onTimeChanged = (Function1<Long,Unit>) function;
    this.name = name;
    this.seekBar = seekBar;
  }
}
