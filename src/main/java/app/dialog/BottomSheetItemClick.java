package app.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.Task;

/**
 * Hands the chosen task to the caller and then closes the bottom sheet.
 */
public final class BottomSheetItemClick extends aa.j_2 implements z9.l_2<Task, p9.i_2> {
    public final BottomSheetDialog $this_showBottomSheet;
    public final z9.l_2<Task, p9.i_2> $this_showDialog;

    public BottomSheetItemClick(z9.l_2<? super Task, p9.i_2> function1, BottomSheetDialog bottomSheetDialog) {
        super(1);
        this.$this_showDialog = (z9.l_2<Task, p9.i_2>) function1;
        this.$this_showBottomSheet = bottomSheetDialog;
    }

    @Override
    public final p9.i_2 invoke(Task task) {
        Task task2 = task;
        aa.i_2.f(task2, "it");
        // The callback runs before dismissing, so it can still use the sheet's state.
        this.$this_showDialog.invoke(task2);
        this.$this_showBottomSheet.dismiss();
        return p9.i_2.a;
    }
}
