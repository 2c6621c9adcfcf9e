/*
 * Confirm-button lambda that copies the EditText content into the captured Note through
 * TextEditDialogBinder.saveContent and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import app.model.Note;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmInputListener extends Lambda implements Function1 {
	public final DialogBuilder dialogConfig;
	public final EditText inputView;
	public final Note timeHolder;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		// Saving comes first; if it throws, the exception leaves invoke before dismiss runs, so
		// the dialog stays open.
		TextEditDialogBinder.saveContent(inputView, timeHolder);
		DialogBuilder.dismiss(dialogConfig);
		return Unit.INSTANCE;
	}

	public ConfirmInputListener(DialogBuilder dialogConfig, EditText inputView, Note timeHolder) {
		super(1);
		this.dialogConfig = dialogConfig;
		this.inputView = inputView;
		this.timeHolder = timeHolder;
	}
}
