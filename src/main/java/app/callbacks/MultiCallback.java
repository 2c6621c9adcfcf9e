/*
 * Callback object whose `kind` field selects what each interface method does with `first` and
 * `second`. As a resolver, kind 0 hands the completer out through an AtomicReference. Any other
 * kind offers a Surface to a SurfaceRequest and completes the future with the result of that
 * request. As a list click listener, kind 3 either opens a task editor or calls a click callback
 * for the tapped task. Any other kind calls an adapter's callback with a fixed item.
 */
package app.callbacks;

import android.view.Surface;
import android.view.View;

import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.concurrent.atomic.AtomicReference;

import app.event3.ActionChainAdapter;
import app.event3.ActionFolderAdapter;
import app.event3.EventTypeAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import app.model.EventTypeItem;
import app.model.TaskBean;
import ui.ViewUtils;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver, OnItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    AtomicReference reference = (AtomicReference) first;
                    String prefix = (String) second;
                    // Lets whoever holds the reference complete the future later; the tag is the
                    // prefix followed by "-cancellation".
                    reference.set(completer);
                    return prefix + "-cancellation";
                }
            default:
                {
                    SurfaceRequest request = (SurfaceRequest) first;
                    Surface surface = (Surface) second;
                    Logger.d("TextureViewImpl", "Surface set on Preview.");
                    // The future completes only when CameraX reports the surface request's result
                    // through this callback, which runs on the direct executor.
                    request.provideSurface(surface, CameraXExecutors.directExecutor(), result -> completer.set(result));
                    return "provideSurface[request=" + request + " surface=" + surface + "]";
                }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 3:
                {
                    // The referenced element must be an ActionChainAdapter, and the tapped task is
                    // read from it, not from the adapter argument.
                    Ref.ObjectRef adapterRef = (Ref.ObjectRef) first;
                    ActionFolderAdapter folderAdapter = (ActionFolderAdapter) second;
                    TaskBean task = (TaskBean) ((ActionChainAdapter) adapterRef.element).getItem(position);
                    // In the editable folder list a tap opens the step editor rather than calling
                    // the click callback.
                    if (folderAdapter.expandable) {
                        ViewUtils.openTaskDetail(folderAdapter.activity, null, task);
                    } else {
                        Function1 listener = folderAdapter.onActionClick;
                        if (listener != null) {
                            listener.invoke(task);
                        }
                    }
                    return;
                }
            default:
                {
                    // Ignores position: the item passed on was fixed when this callback was built,
                    // and a null onItemClick is skipped.
                    EventTypeAdapter typeAdapter = (EventTypeAdapter) first;
                    EventTypeItem item = (EventTypeItem) second;
                    Function1 listener = typeAdapter.onItemClick;
                    if (listener != null) {
                        listener.invoke(item);
                    }
                    return;
                }
        }
    }

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
