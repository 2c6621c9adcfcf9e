/*
 * Callback that receives one batch of results and whether more remain; its list parameter is
 * untyped rather than tied to T.
 */
package app.callback2;

import java.util.List;

public interface LoadCallback<T> {

    void onResult(List items, boolean hasMore);
}
