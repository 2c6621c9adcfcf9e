package app.dialog;

import android.view.View;
import android.widget.EditText;

import app.model.Note;
import dialogs.DialogBuilder;

/**
 * Confirm button of the text input dialog.
 */
public final class ConfirmInputListener extends aa.j_2 implements z9.l_2 {
	public final DialogBuilder dialogConfig;
	public final EditText inputView;
	public final Note timeHolder;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		// Save first so the input is read before the dialog goes away.
		TextEditDialogBinder.saveContent(inputView, timeHolder);
		DialogBuilder.dismiss(dialogConfig);
		return p9.i_2.a;
	}

	public ConfirmInputListener(DialogBuilder dialogConfig, EditText inputView, Note timeHolder) {
		super(1);
		this.dialogConfig = dialogConfig;
		this.inputView = inputView;
		this.timeHolder = timeHolder;
	}
}
