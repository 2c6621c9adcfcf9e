/*
 * Click handler that saves an event and then starts the next one. After saveEventType succeeds
 * with the true flag, it replaces the holder's element with a fresh TaskBean that keeps the
 * folder, type and estimated time of the saved one. Because the holder is a shared ObjectRef,
 * every other reader of eventHolder.element sees the new event afterwards.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.TaskBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.util.DateUtils;

public final class CreateEventClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ObjectRef<TaskBean> eventHolder;
    public final ImageView ivSave;
    public final TextView tvSave;
    public final String folderId;

    public CreateEventClickListener(ObjectRef<TaskBean> objectRef, ImageView imageView, TextView textView, String str) {
        super(1);
        this.eventHolder = objectRef;
        this.ivSave = imageView;
        this.tvSave = textView;
        this.folderId = str;
    }

    @Override // Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // On a failed save nothing is replaced, and the current event stays in the holder.
        if (EventEditDialogInitializer.saveEventType(eventHolder, ivSave, tvSave, true)) {
            // Type and estimate are read before eventHolder.element is reassigned, because
            // afterwards they would come from the new bean.
            String typeId = eventHolder.element.getTypeId();
            long estimateTime = eventHolder.element.getEstimateTime();
            TaskBean event = new TaskBean();
            // A new local id and creation time make the new bean distinct from the one just saved.
            event.setLocalId(AppUtils.newLocalId());
            event.setCreateTime(DateUtils.now());
            event.setFolderId(folderId);
            event.setTypeId(typeId);
            event.setEstimateTime(estimateTime);
            eventHolder.element = event;
        }
        return Unit.INSTANCE;
    }
}
