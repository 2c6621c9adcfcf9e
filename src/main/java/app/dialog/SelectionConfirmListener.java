/*
 * Confirm-click lambda that passes the tag adapter's selectedItems to an optional callback and
 * then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import app.model.EventType;
import app.dialog2.DialogBuilder;
import eventtag.EventTagEditAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionConfirmListener extends Lambda implements Function1 {
	public final Function1<List<? extends EventType>, Unit> callback;
	public final EventTagEditAdapter dataHolder;
	public final DialogBuilder dialogConfig;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		Function1 callback = this.callback;
		// A null callback skips only this hand-off; the dialog is still dismissed below.
		if (callback != null) {
			// The field is read at click time, not at construction, so the callback gets whatever
			// the adapter holds at that moment.
			Object callbackData = this.dataHolder.selectedItems;
			callback.invoke(callbackData);
		}
		DialogBuilder.dismiss(dialogConfig);
		return Unit.INSTANCE;
	}

	public SelectionConfirmListener(Function1<? super List<? extends EventType>, Unit> callback, EventTagEditAdapter dataHolder, DialogBuilder dialogConfig) {
		super(1);
		this.callback = (Function1<List<? extends EventType>, Unit>) (Function1) callback;
		this.dataHolder = dataHolder;
		this.dialogConfig = dialogConfig;
	}
}
