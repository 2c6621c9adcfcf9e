/*
 * Callback that receives a loaded list of items on success, or a cancellation notice.
 */
package app.callback2;

import java.util.List;

public interface ItemsCallback<T> {

    void onSuccess(List<T> items);

    void onCancel();
}
