package app.dialog;

import app.error.Unit;
import functions.Function0;
import internal.Lambda;
import internal.ObjectRef;

/**
 * Calls whatever callback the holder contains at invoke time, so it can be replaced after this is
 * created.
 */
public final class NestedInvokeAction extends Lambda implements Function0<Unit> {

    public NestedInvokeAction(ObjectRef<Function0<Unit>> callbackHolder) {
        super(0);
        this.callbackHolder = callbackHolder;
    }

    public final ObjectRef<Function0<Unit>> callbackHolder;

    @Override
    public Unit invoke() {
        // Throws if the holder is still empty when this runs.
        callbackHolder.element.invoke();
        return Unit.INSTANCE;
    }
}
