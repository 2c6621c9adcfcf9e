/*
 * Receives the result of a media picker on the plan edit screen and stores each picked item's path
 * as the plan image. After each item it logs the item and redraws the screen.
 */
package plan.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.log.Logger2;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public final class ImagePickCallback implements OnResultCallbackListener<LocalMedia> {
    public final PlanEditActivity3 activity;
    @Override
    public final void onCancel() {}
    @Override
    public final void onResult(List<LocalMedia> list) {
        // A null or empty list changes nothing. With several items each one overwrites the path
        // set before it, so the last item's path is what remains.
        if (list != null) {
            for (LocalMedia it : list) {
                this.activity.getPlan().setImgPath(it.getPath());
                String itemText = it.toString();
                Intrinsics.checkNotNullExpressionValue(itemText, "it.toString()");
                Logger2.log("LOGCAT", itemText);
                this.activity.refreshViews();
            }
        }
    }
    public ImagePickCallback(PlanEditActivity3 activity) {
        this.activity = activity;
    }
}
