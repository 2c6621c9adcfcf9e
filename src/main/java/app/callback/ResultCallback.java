/*
 * Names FutureCallback under its own generic result type, adding no members.
 */
package app.callback;

import androidx.camera.core.impl.utils.futures.FutureCallback;

public interface ResultCallback<R> extends FutureCallback<R> {
}
