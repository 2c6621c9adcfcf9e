/*
 * Future callback that calls the owner's postTakePicture with the request state whether the
 * watched future succeeds or fails. Only the failure path forwards the throwable to the completer;
 * success leaves the completer untouched.
 */
package app.callbacks;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CleanupCallback implements FutureCallback {
    public final ImageCapture owner;
    public final ImageCapture.TakePictureState state;
    public final CallbackToFutureAdapter.Completer completer;

    @Override
    public final void onSuccess(Object result) {
        owner.postTakePicture(state);
    }

    public CleanupCallback(ImageCapture owner, ImageCapture.TakePictureState state, CallbackToFutureAdapter.Completer completer) {
        this.owner = owner;
        this.state = state;
        this.completer = completer;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        owner.postTakePicture(state);
        // Runs after postTakePicture, so the state is handed back before the caller sees the
        // exception.
        this.completer.setException(throwable);
    }
}
