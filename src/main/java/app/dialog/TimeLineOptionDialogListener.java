/*
 * Click lambda that opens a second dialog with the dialog_time_line_opt layout, styled by
 * CompactTextConfig and bound by a ConfirmDialogBinder that wraps onSelected in a NineInvoker,
 * then dismisses the dialog it was clicked in.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.dialog2.DialogBuilder;
import me.selvinix.solitude.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeLineOptionDialogListener extends Lambda implements Function1 {
	public final Activity activity;
	public final DialogBuilder dialogConfig;
	public final Function1<Integer, Unit> onSelected;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		NineInvoker invoker = new NineInvoker(onSelected);
		Activity context = this.activity;
		Intrinsics.checkNotNullParameter(context, "context");
		DialogBuilder dialog = new DialogBuilder(context);
		dialog.config(CompactTextConfig.INSTANCE);
		dialog.covert(R.layout.dialog_time_line_opt, new ConfirmDialogBinder(invoker));
		// The new dialog is shown before the current one is dismissed; onSelected is reached only
		// through the new dialog's binder.
		dialog.show();
		DialogBuilder.dismiss(dialogConfig);
		return Unit.INSTANCE;
	}

	public TimeLineOptionDialogListener(Activity activity, DialogBuilder dialogConfig, Function1<? super Integer, Unit> onSelected) {
		super(1);
		this.activity = activity;
		this.dialogConfig = dialogConfig;
		this.onSelected = (Function1<Integer, Unit>) onSelected;
	}
}
