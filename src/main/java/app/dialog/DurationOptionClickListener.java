/*
 * Click listener that forwards a fixed value to OptionsDialogBinder.invokeAndDismiss along with
 * its callback and dialog, choosing the value from variant.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.dialog2.DialogBuilder;

public final class DurationOptionClickListener implements android.view.View.OnClickListener {
   public final int variant;
   public final Function1 listener;
   public final DialogBuilder dialog;

   public DurationOptionClickListener(Function1 listener, DialogBuilder dialog,int variant) {
      this.variant=variant;
      this.listener = listener;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Function1 callback;
      DialogBuilder builder;
      // Variant 0 forwards 0; every other variant value forwards 3, so for example variant 1
      // behaves exactly like variant 5.
      switch(this.variant){
         case 0:
            callback = this.listener;
            // Fails fast if the captured listener or dialog is null before forwarding.
            Intrinsics.checkNotNullParameter(callback, "$listener");
            builder = this.dialog;
            Intrinsics.checkNotNullParameter(builder, "$dialog");
            OptionsDialogBinder.invokeAndDismiss(callback, builder, 0);
            break;
         default:
            callback = this.listener;
            Intrinsics.checkNotNullParameter(callback, "$listener");
            builder = this.dialog;
            Intrinsics.checkNotNullParameter(builder, "$dialog");
            OptionsDialogBinder.invokeAndDismiss(callback, builder, 3);
      }
   }
}
