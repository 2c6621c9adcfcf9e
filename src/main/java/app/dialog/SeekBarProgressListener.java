/*
 * Seek-bar listener that turns a user-dragged progress value into milliseconds, stores it in a
 * shared Ref, and asks DurationSeekSetup.applyDuration to apply it to the dialog, the callback and
 * the seek bar.
 */
package app.dialog;

import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import app.dialog2.DialogHolder;
import app.util.DateUtils;

public final class SeekBarProgressListener implements android.widget.SeekBar.OnSeekBarChangeListener {
   public final Function1<Long, Unit> listener;
   public final DialogHolder dialogView;
   public final SeekBar seekBar;
   /**
    * Shared box; the new duration in milliseconds is written here before applyDuration runs.
    */
   public final Ref.LongRef valueHolder;
   public final int step;

   public SeekBarProgressListener(Ref.LongRef valueHolder, DialogHolder dialogView, Function1<? super Long, Unit> listener, int step, SeekBar seekBar) {
      this.valueHolder = valueHolder;
      this.dialogView = dialogView;
      this.listener = (Function1) listener;
      this.step = step;
      this.seekBar = seekBar;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Progress set from code arrives with fromUser false and is ignored, so only drags by the
      // user change the value.
      if (fromUser) {
         // Progress counts seconds: a progress of 90 stores 90 × DateUtils.MILLIS_PER_SECOND.
         this.valueHolder.element = progress * DateUtils.MILLIS_PER_SECOND;
         DurationSeekSetup.applyDuration(this.valueHolder, this.dialogView, this.listener, this.step, this.seekBar, 0);
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
