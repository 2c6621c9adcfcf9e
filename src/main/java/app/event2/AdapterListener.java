package app.event2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One toolbar icon of a list screen: the icon resource, the view id given to the icon (0 for
 * none) and the action run when it is tapped.
 */
public final class AdapterListener {
    public final int iconRes;
    /**
     * 0 means the icon is given no view id.
     */
    public final int viewId;
    public final Function0<Unit> callback;

    public AdapterListener(int iconRes, int viewId, Function0<Unit> callback) {
        this.iconRes = iconRes;
        this.viewId = viewId;
        this.callback = callback;
    }
}
