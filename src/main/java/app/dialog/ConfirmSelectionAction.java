/*
 * Click handler that reports choice 1 to its callback and then dismisses the dialog; the callback
 * runs first, so it is invoked while the dialog is still showing.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class ConfirmSelectionAction extends Lambda implements Function1 {
   public final DialogBuilder dialog;
   public final Function1<Integer, Unit> onSelected;

   public ConfirmSelectionAction(Function1<? super Integer, Unit> onSelected, DialogBuilder dialog) {
      super(1);
      this.onSelected = (Function1<Integer, Unit>) onSelected;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object o) {
      Intrinsics.checkNotNullParameter((View) o, "it");
      // The selection is always 1 for this handler.
      this.onSelected.invoke(Integer.valueOf(1));
      DialogBuilder.dismiss(this.dialog);
      return Unit.INSTANCE;
   }
}
