package app.dialog;

import dialogs.DialogBuilder;

/**
 * No-argument action that closes its dialog.
 */
public final class DismissAction4 extends aa.j_2 implements z9.a_2 {
	public final DialogBuilder dialogConfig;

	@Override
	public final Object invoke() {
		DialogBuilder.dismiss(dialogConfig);
		return p9.i_2.a;
	}

	public DismissAction4(DialogBuilder dialogConfig) {
		super(0);
		this.dialogConfig = dialogConfig;
	}
}
