package app.dialog;

import dialogs.DialogBuilder;
import dialogs.DialogHolder;
import me.selvinix.solitude.R;
import prefs.AppUtils;

/**
 * Binds the text color dialog; each option saves its own mode and closes the dialog.
 */
public final class TextColorDialogConfig extends aa.j_2 implements z9.p_2 {
	public static final TextColorDialogConfig INSTANCE;

	static {
		TextColorDialogConfig instance = new TextColorDialogConfig();
		INSTANCE = instance;
	}

	/**
	 * The mode is saved under "config_type_text_color" before the dialog closes.
	 */
	public static final void applyTextColor(DialogBuilder color, int textColor) {
		AppUtils.saveInt(textColor, "config_type_text_color");
		DialogBuilder.dismiss(color);
	}

	@Override
	public final Object invoke(Object holderObj, Object colorObj) {
		DialogHolder holder = (DialogHolder) holderObj;
		DialogBuilder color = (DialogBuilder) colorObj;

		aa.i_2.f(holder, "$this$covert");
		aa.i_2.f(color, "dialog");

		holder.setOnClickListeners(new int[]{R.id.ll_white}, new ModeZeroClick(color));
		holder.setOnClickListeners(new int[]{R.id.ll_black}, new ModeOneClick(color));
		// The custom option saves mode 2.
		holder.setOnClickListeners(new int[]{R.id.ll_custom}, new TextColorSelectListener(color));

		return p9.i_2.a;
	}

	public TextColorDialogConfig() {
		super(2);
	}
}
