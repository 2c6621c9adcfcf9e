package plan.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import log.Logger2;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;
import media.MediaItem;
import picker.ResultCallback;

/**
 * Applies a picked image to the plan being edited; cancelling leaves the plan unchanged.
 */
public final class ImagePickCallback implements ResultCallback<MediaItem> {
    public final PlanEditActivity3 activity;
    @Override
    public final void onCancel() {}
    @Override
    public final void onResult(List<MediaItem> list) {
        // A null result is ignored. With several items each overwrites the image path, so the last
        // one wins and the screen refreshes once per item.
        if (list != null) {
            for (MediaItem it : list) {
                this.activity.getPlan().setImgPath(it.path);
                String itemText = it.toString();
                Intrinsics.checkNotNullExpressionValue(itemText, "it.toString()");
                Logger2.log("LOGCAT", itemText);
                this.activity.refreshDateAndType();
            }
        }
    }
    public ImagePickCallback(PlanEditActivity3 activity) {
        this.activity = activity;
    }
}
