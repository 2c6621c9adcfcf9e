/*
 * When its view is clicked, passes the choice adapter's selected items to the callback and then
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import app.event3.ChoiceAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class PunchListClick extends Lambda implements Function1 {
    public final Function1<List<String>, Unit> callback;
    public final ChoiceAdapter viewModel;
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The selection is read at click time, so it reflects every change made while the dialog
        // was open. The list is passed to the callback as it is.
        List<String> selection = viewModel.selectedItems;
        callback.invoke(selection);
        // The dialog is dismissed after the callback has received the selection.
        DialogBuilder.dismiss(dialogBuilder);
        return Unit.INSTANCE;
    }

    public PunchListClick(Function1<? super List<String>, Unit> callback, ChoiceAdapter viewModel, DialogBuilder dialogBuilder) {
        super(1);
        this.callback = (Function1<List<String>, Unit>) (Function1) callback;
        this.viewModel = viewModel;
        this.dialogBuilder = dialogBuilder;
    }
}
