package app.dialog;

import android.view.View;

import dialogs.DialogBuilder;

/**
 * Click handler for the custom text color option.
 */
public final class TextColorSelectListener extends aa.j_2 implements z9.l_2 {
	public final DialogBuilder colorConfig;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		// Stores color mode 2 and closes the dialog in one step.
		TextColorDialogConfig.applyTextColor(colorConfig, 2);
		return p9.i_2.a;
	}

	public TextColorSelectListener(DialogBuilder colorConfig) {
		super(1);
		this.colorConfig = colorConfig;
	}
}
