package app.dialog;

/**
 * Option click that chooses sound type 2 through the shared selection routine, which receives the
 * callback and dialog.
 */
public final class SelectOptionTwoClick 
        extends aa.LambdaBase implements z9.Function1 {

    public final z9.Function1<Integer, app.error.Unit> onSelect;    

    public final s6.DialogBuilder dialog;

    public SelectOptionTwoClick(z9.Function1<? super Integer, app.error.Unit> onSelect, s6.DialogBuilder dialog) {
        super(1);
        this.onSelect = (z9.Function1<Integer, app.error.Unit>) onSelect;
        this.dialog = dialog;
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        z9.Function1<Integer, app.error.Unit> onSelect = this.onSelect;
        s6.DialogBuilder dialog = this.dialog;
        SoundTypeDialog.selectSoundType(onSelect, dialog, 2);
        return app.error.Unit.INSTANCE;
    }
}
