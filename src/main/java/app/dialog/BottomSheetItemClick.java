/*
 * Wraps a Task selection callback for a bottom sheet: the picked Task goes to the wrapped callback
 * first, then the sheet is dismissed.
 */
package app.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.Task;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetItemClick extends Lambda<Unit> implements Function1<Task, Unit> {
    public final BottomSheetDialog $this_showBottomSheet;
    public final Function1<Task, Unit> $this_showDialog;

    public BottomSheetItemClick(Function1<? super Task, Unit> function1, BottomSheetDialog bottomSheetDialog) {
        super(1);
        this.$this_showDialog = (Function1<Task, Unit>) function1;
        this.$this_showBottomSheet = bottomSheetDialog;
    }

    @Override
    public final Unit invoke(Task task) {
        Task task2 = task;
        Intrinsics.checkNotNullParameter(task2, "it");
        // The callback runs before dismiss, so it sees the sheet still shown; if the callback
        // throws, dismiss is never reached and the sheet stays open.
        this.$this_showDialog.invoke(task2);
        this.$this_showBottomSheet.dismiss();
        return Unit.INSTANCE;
    }
}
