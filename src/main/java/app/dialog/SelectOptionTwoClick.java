/*
 * Click callback that ignores its argument and calls SoundTypeDialog.selectSoundType with the
 * stored selection callback, the dialog and option 2. It differs from SelectOptionClick2 only in
 * that fixed number; selectSoundType decides what option 2 means.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectOptionTwoClick 
        extends Lambda implements Function1 {

    public final Function1<Integer, Unit> onSelect;    

    public final app.dialog2.DialogBuilder dialog;

    public SelectOptionTwoClick(Function1<? super Integer, Unit> onSelect, app.dialog2.DialogBuilder dialog) {
        super(1);
        this.onSelect = (Function1<Integer, Unit>) onSelect;
        this.dialog = dialog;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        Function1<Integer, Unit> onSelect = this.onSelect;
        app.dialog2.DialogBuilder dialog = this.dialog;
        SoundTypeDialog.selectSoundType(onSelect, dialog, 2);
        return Unit.INSTANCE;
    }
}
