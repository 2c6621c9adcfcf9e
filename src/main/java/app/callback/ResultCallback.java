package app.callback;

import app.error.Callback;

/**
 * Marker type for callbacks that deliver a result of type R.
 */
public interface ResultCallback<R> extends Callback<R> {
}
