package app.dialog;

import android.view.View;

import java.util.List;

import app.model.EventType;
import dialogs.DialogBuilder;
import eventtag.EventTagEditAdapter;

/**
 * Confirm button that passes the selected event types to the caller.
 */
public final class SelectionConfirmListener extends aa.j_2 implements z9.l_2 {
	public final z9.l_2<List<? extends EventType>, p9.i_2> callback;
	public final EventTagEditAdapter dataHolder;
	public final DialogBuilder dialogConfig;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		z9.l_2 callback = this.callback;
		// The callback may be null; the dialog is closed in either case.
		if (callback != null) {
			Object callbackData = this.dataHolder.selectedItems;
			callback.invoke(callbackData);
		}
		DialogBuilder.dismiss(dialogConfig);
		return p9.i_2.a;
	}

	public SelectionConfirmListener(z9.l_2<? super List<? extends EventType>, p9.i_2> callback, EventTagEditAdapter dataHolder, DialogBuilder dialogConfig) {
		super(1);
		this.callback = (z9.l_2<List<? extends EventType>, p9.i_2>) (z9.l_2) callback;
		this.dataHolder = dataHolder;
		this.dialogConfig = dialogConfig;
	}
}
