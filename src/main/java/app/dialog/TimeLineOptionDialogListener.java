package app.dialog;

import android.app.Activity;
import android.view.View;

import dialogs.DialogBuilder;
import me.selvinix.solitude.R;

/**
 * Opens the timeline options dialog and closes the dialog it was started from.
 */
public final class TimeLineOptionDialogListener extends aa.j_2 implements z9.l_2 {
	public final Activity activity;
	public final DialogBuilder dialogConfig;
	public final z9.l_2<Integer, p9.i_2> onSelected;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		NineInvoker invoker = new NineInvoker(onSelected);
		Activity context = this.activity;
		aa.i_2.f(context, "context");
		DialogBuilder dialog = new DialogBuilder(context);
		dialog.configure(CompactTextConfig.INSTANCE);
		dialog.setContentView(R.layout.dialog_time_line_opt, new ConfirmDialogBinder(invoker));
		// The new dialog is shown before this one is dismissed, so one of them is always on
		// screen.
		dialog.show();
		DialogBuilder.dismiss(dialogConfig);
		return p9.i_2.a;
	}

	public TimeLineOptionDialogListener(Activity activity, DialogBuilder dialogConfig, z9.l_2<? super Integer, p9.i_2> onSelected) {
		super(1);
		this.activity = activity;
		this.dialogConfig = dialogConfig;
		this.onSelected = (z9.l_2<Integer, p9.i_2>) onSelected;
	}
}
