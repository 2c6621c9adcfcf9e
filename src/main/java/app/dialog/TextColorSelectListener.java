/*
 * Click lambda for the custom color row that calls TextColorDialogConfig.applyTextColor with value
 * 2, which stores it and dismisses the captured dialog in one step.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextColorSelectListener extends Lambda implements Function1 {
	public final DialogBuilder colorConfig;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		TextColorDialogConfig.applyTextColor(colorConfig, 2);
		return Unit.INSTANCE;
	}

	public TextColorSelectListener(DialogBuilder colorConfig) {
		super(1);
		this.colorConfig = colorConfig;
	}
}
