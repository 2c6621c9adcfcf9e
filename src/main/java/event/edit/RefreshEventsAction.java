/*
 * Posts HideAnimationAction for the owner with no delay and always reports true; it does not
 * reload data or change the selection.
 */
package event.edit;

import util.ColorUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshEventsAction extends Lambda<Boolean> implements Function0<Boolean> {
    public final MultiSelectView owner;

    public RefreshEventsAction(MultiSelectView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Boolean invoke() {
        MultiSelectView multiSelectView = owner;
        ColorUtils.postDelayed(0L, new HideAnimationAction(multiSelectView));
        return Boolean.TRUE;
    }
}
