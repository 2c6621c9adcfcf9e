package app.dialog;

import dialog.DialogBuilder;
import dialog.DialogHolder;
import me.selvinix.solitude.R;

/**
 * Binds the export menu, giving each row its own click handler.
 */
public final class ExportMenuBinder extends aa.j_2 implements z9.p_2<DialogHolder, DialogBuilder, p9.i_2> {
    public final z9.l_2<Integer, p9.i_2> $onOption;

    public ExportMenuBinder(z9.l_2<? super Integer, p9.i_2> function1) {
        super(2);
        this.$onOption = (z9.l_2<Integer, p9.i_2>) function1;
    }

    @Override
    public final p9.i_2 invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {
        DialogHolder dialogHolder2 = dialogHolder;
        DialogBuilder dialog = dialogBuilder;
        aa.i_2.f(dialogHolder2, "$this$covert");
        aa.i_2.f(dialog, "dialog");
        // Every option handler shares the one callback and dialog. Each handler reports a
        // different option to that callback.
        z9.l_2<Integer, p9.i_2> function1 = this.$onOption;
        dialogHolder2.setClickListener(new int[]{R.id.ll_export}, new TodayClickHandler(function1, dialog));
        dialogHolder2.setClickListener(new int[]{R.id.ll_from_old}, new ChoiceSelectClick(function1, dialog));
        dialogHolder2.setClickListener(new int[]{R.id.ll_archived}, new SelectOptionTwoAction(function1, dialog));
        dialogHolder2.setClickListener(new int[]{R.id.ll_sync}, new ThreeOptionClickListener(function1, dialog));
        // A tap on the root layout outside the rows closes the menu without calling the callback.
        dialogHolder2.setClickListener(new int[]{R.id.cl_root}, new DismissClickListener4(dialog));
        return p9.i_2.a;
    }
}
