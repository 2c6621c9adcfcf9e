/*
 * Singleton binder for a text-color dialog layout. invoke wires three option rows to click
 * handlers that all hold the same DialogBuilder. applyTextColor is the shared final step: it
 * stores the chosen value under config_type_text_color and dismisses that dialog.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import me.selvinix.solitude.R;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextColorDialogConfig extends Lambda implements Function2 {
	public static final TextColorDialogConfig INSTANCE;

	static {
		TextColorDialogConfig instance = new TextColorDialogConfig();
		INSTANCE = instance;
	}

	public static final void applyTextColor(DialogBuilder color, int textColor) {
		AppUtils.put(textColor, "config_type_text_color");
		// The value is stored before the dismiss, so the choice is written even though the dialog
		// closes right after.
		DialogBuilder.dismiss(color);
	}

	@Override
	public final Object invoke(Object holderObj, Object colorObj) {
		DialogHolder holder = (DialogHolder) holderObj;
		DialogBuilder color = (DialogBuilder) colorObj;

		Intrinsics.checkNotNullParameter(holder, "$this$covert");
		Intrinsics.checkNotNullParameter(color, "dialog");

		// Each row gets its own listener instance; the custom row goes through
		// TextColorSelectListener, which passes 2.
		holder.setOnClick(new int[]{R.id.ll_white}, new ModeZeroClick(color));
		holder.setOnClick(new int[]{R.id.ll_black}, new ModeOneClick(color));
		holder.setOnClick(new int[]{R.id.ll_custom}, new TextColorSelectListener(color));

		return Unit.INSTANCE;
	}

	public TextColorDialogConfig() {
		super(2);
	}
}
