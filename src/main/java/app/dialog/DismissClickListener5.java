package app.dialog;

import android.view.View;

import dialogs.DialogBuilder;

/**
 * Click handler that only closes its dialog.
 */
public final class DismissClickListener5 extends aa.j_2 implements z9.l_2 {
	public final DialogBuilder dialogConfig;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		DialogBuilder.dismiss(dialogConfig);
		return p9.i_2.a;
	}

	public DismissClickListener5(DialogBuilder dialogConfig) {
		super(1);
		this.dialogConfig = dialogConfig;
	}
}
