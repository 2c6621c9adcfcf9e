package event.edit;

import common.ColorUtils;
import functions.Function0;
import runtime.LambdaBase;

/**
 * Hides the multi-select view and returns true to report the event was handled.
 */
public final class RefreshEventsAction extends LambdaBase implements Function0<Boolean> {
    public final MultiSelectView owner;

    public RefreshEventsAction(MultiSelectView owner) {
        this.owner = owner;
        super(0);
    }

    @Override
    public Boolean invoke() {
        MultiSelectView multiSelectView = owner;
        // Hiding is posted so it runs after the current call finishes.
        ColorUtils.runDelayed(0L, new HideAnimationAction(multiSelectView));
        return Boolean.TRUE;
    }
}
