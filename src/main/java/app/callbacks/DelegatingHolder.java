/*
 * A Holder subclass that only carries a CaptureTarget, fixed at construction.
 */
package app.callbacks;

import app.camera.CaptureTarget;
import app.camera.Holder;

/**
 * Delegating holder
 */
public final class DelegatingHolder extends Holder {

    public final CaptureTarget delegate;

    public DelegatingHolder(CaptureTarget delegate) {
        this.delegate = delegate;
    }

}
