/*
 * Click handler that only dismisses the dialog it captured, through DialogBuilder's static
 * dismiss.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class DismissDialogAction extends Lambda implements Function1 {
   public final DialogBuilder dialog;

   public DismissDialogAction(DialogBuilder dialog){
      super(1);
      this.dialog=dialog;
   }

   @Override
   public final Object invoke(Object o) {
      // Throws if the clicked view is null; the view is otherwise ignored.
      Intrinsics.checkNotNullParameter((View) o, "it");
      DialogBuilder.dismiss(this.dialog);
      return Unit.INSTANCE;
   }
}
