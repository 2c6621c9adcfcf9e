/*
 * No-argument action that dismisses the captured DialogBuilder when invoked; since it takes no
 * view, it fits callbacks that pass nothing.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction4 extends Lambda implements Function0 {
	public final DialogBuilder dialogConfig;

	@Override
	public final Object invoke() {
		DialogBuilder.dismiss(dialogConfig);
		return Unit.INSTANCE;
	}

	public DismissAction4(DialogBuilder dialogConfig) {
		super(0);
		this.dialogConfig = dialogConfig;
	}
}
