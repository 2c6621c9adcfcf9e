/*
 * Click listener for an input dialog that runs VipChecker.check with the activity and a
 * NewProjectCreator built from the callback, dialog, text field and data manager. What happens
 * after the click depends on that check and on NewProjectCreator.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.manager.DataManager;
import app.dialog2.DialogBuilder;
import vip.VipChecker;

public final class InputDialogClickListener implements android.view.View.OnClickListener {
   public final Function1 onConfirm;
   public final Activity activity;
   public final DialogBuilder dialog;
   public final EditText inputField;
   public final DataManager dataManager;

   public InputDialogClickListener(Activity activity, Function1 onConfirm, DialogBuilder dialog, EditText inputField, DataManager dataManager) {
      this.activity = activity;
      this.onConfirm = onConfirm;
      this.dialog = dialog;
      this.inputField = inputField;
      this.dataManager = dataManager;
   }

   @Override
   public final void onClick(View view) {
      // Each captured value is null-checked before the creator is built, so a missing one fails
      // here rather than later inside the check.
      Activity context = this.activity;
      Intrinsics.checkNotNullParameter(context, "$context");
      Function1 listener = this.onConfirm;
      Intrinsics.checkNotNullParameter(listener, "$listener");
      DialogBuilder builder = this.dialog;
      Intrinsics.checkNotNullParameter(builder, "$dialog");
      EditText input = this.inputField;
      Intrinsics.checkNotNullParameter(input, "$etInput");
      DataManager manager = this.dataManager;
      Intrinsics.checkNotNullParameter(manager, "$dataManager");
      // A new creator is built on every click, holding the same EditText, so it sees whatever text
      // is in the field at that moment.
      VipChecker.check(context, new NewProjectCreator(listener, builder, input, manager));
   }
}
