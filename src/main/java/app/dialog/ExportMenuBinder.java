/*
 * Binds click handlers once the export menu's view holder exists. Four option rows each get a
 * handler class built from the same option callback and dialog, and the root view gets a plain
 * dismiss. Which integer each option reports is decided inside those handler classes.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import me.selvinix.solitude.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExportMenuBinder extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
    public final Function1<Integer, Unit> $onOption;

    public ExportMenuBinder(Function1<? super Integer, Unit> function1) {
        super(2);
        this.$onOption = (Function1<Integer, Unit>) function1;
    }

    @Override
    public final Unit invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {
        DialogHolder dialogHolder2 = dialogHolder;
        DialogBuilder dialog = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogHolder2, "$this$covert");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // One callback instance is shared by all four option handlers, so every option reports
        // through the same function.
        Function1<Integer, Unit> function1 = this.$onOption;
        dialogHolder2.setOnClick(new int[]{R.id.ll_export}, new TodayClickHandler(function1, dialog));
        dialogHolder2.setOnClick(new int[]{R.id.ll_from_old}, new ChoiceSelectClick(function1, dialog));
        dialogHolder2.setOnClick(new int[]{R.id.ll_archived}, new SelectOptionTwoAction(function1, dialog));
        dialogHolder2.setOnClick(new int[]{R.id.ll_sync}, new ThreeOptionClickListener(function1, dialog));
        // The root container only closes the dialog; the option callback is not called on this
        // path.
        dialogHolder2.setOnClick(new int[]{R.id.cl_root}, new DismissClickListener4(dialog));
        return Unit.INSTANCE;
    }
}
