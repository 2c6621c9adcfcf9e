/*
 * A single click listener whose `type` picks one of eight behaviours, with `first` and `second`
 * cast to the objects that behaviour needs. The behaviours are: closing a picture dialog, closing
 * one and opening app settings, firing a bottom-sheet callback, toggling tag edit mode, opening an
 * event remark dialog, flipping a task-fold flag, forwarding a tag click, and switching the timing
 * float to its big layout. The constructor arguments must match what the chosen case casts to, or
 * the click throws ClassCastException.
 */
package app.picture;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import app.dialog.EstimateTimeDialog;
import app.dialog.GravityConfigAction;
import app.dialog.DimBackgroundConfig;
import app.dialog.RemarkEditDialog;
import app.dialog2.DialogBuilder;
import app.event3.TagAdapter;
import collections.ArrayUtils;
import app.model.Event;
import app.model.EventType;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import app.ui.BaseActivity;
import common.AppUtils;
import ui.ViewUtils;
import eventtag.EventTagEditAdapter;

import java.lang.ref.WeakReference;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import com.luck.picture.lib.permissions.PermissionChecker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Any value outside 0 through 6 runs the default branch, which treats both objects as Views.
     */
    public final int type;
    /**
     * Its class depends on `type` and is only checked by the cast at click time.
     */
    public final Object first;
    public final Object second;

    public ClickDispatcher(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                PictureExternalPreviewActivity activity = (PictureExternalPreviewActivity) first;
                PictureCustomDialog d = (PictureCustomDialog) second;
                // The dismiss is skipped once the activity is finishing.
                if (!activity.isFinishing()) {
                    d.dismiss();
                }
                break;
            }
            case 1: {
                PictureSelectorActivity activity = (PictureSelectorActivity) first;
                PictureCustomDialog d = (PictureCustomDialog) second;
                if (!activity.isFinishing()) {
                    d.dismiss();
                }
                // Settings open even if the dialog was not dismissed.
                PermissionChecker.launchAppDetailsSettings(activity);
                break;
            }
            case 2: {
                Function1 listener = (Function1) first;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) second;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // The listener is called with null as its argument, and the sheet is closed after
                // it returns.
                listener.invoke(null);
                bottomSheetDialog.dismiss();
                break;
            }
            case 3: {
                TagAdapter adapter = (TagAdapter) first;
                TextView tvEdit = (TextView) second;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(tvEdit, "$tvEdit");
                EstimateTimeDialog.toggleEditMode(adapter, tvEdit);
                break;
            }
            case 4: {
                EventListView2 listView = (EventListView2) first;
                Event event = (Event) second;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                BaseActivity activity = listView.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                // `get()` runs at once while `activity` is still held strongly, so the builder
                // receives that same activity.
                DialogBuilder builder = new DialogBuilder((Activity) new WeakReference<>(activity).get());
                builder.config(new GravityConfigAction(null));
                builder.background(DimBackgroundConfig.INSTANCE);
                // The remark layout is bound through a RemarkEditDialog that holds the clicked
                // event and the activity.
                builder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, activity));
                builder.show();
                break;
            }
            case 5: {
                EventListView2 listView2 = (EventListView2) first;
                View v_support = (View) second;
                Intrinsics.checkNotNullParameter(listView2, "this$0");
                // Both reads use the same key but different defaults. `oldAllCfg` falls back to
                // the value built from flag 2 over 0, and `savedCfg` falls back to 0, so they can
                // differ only when nothing is stored.
                int oldAllCfg = ((Number) AppUtils.get(ArrayUtils.addFlags(new int[]{2}, 0), "config_task_config")).intValue();
                int savedCfg = ((Number) AppUtils.get(0, "config_task_config")).intValue();
                int taskCfg;
                // flips bit 2097152 of the stored task config
                if (ArrayUtils.containsFlags(new int[]{2097152}, savedCfg)) {
                    taskCfg = ArrayUtils.removeFlags(new int[]{2097152}, oldAllCfg);
                } else {
                    taskCfg = ArrayUtils.addFlags(new int[]{2097152}, oldAllCfg);
                }
                // The new config is stored before the fold toggle is applied to `v_support`.
                AppUtils.put(taskCfg, "config_task_config");
                EventListView2.toggleTaskFold(listView2, v_support);
                break;
            }
            case 6: {
                EventTagEditAdapter adapter = (EventTagEditAdapter) first;
                EventType item = (EventType) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Function1 itemClickListener = adapter.itemClickListener;
                // With no listener set, the click does nothing.
                if (itemClickListener != null) {
                    itemClickListener.invoke(item);
                }
                break;
            }
            default: {
                View v_big = (View) first;
                View v_small1 = (View) second;
                // Shows the big layout and hides the small one, then stores 0 under
                // `timing_float_type`.
                Intrinsics.checkNotNullExpressionValue(v_big, "llBig");
                ViewUtils.setVisible(v_big, true);
                Intrinsics.checkNotNullExpressionValue(v_small1, "llSmall");
                ViewUtils.setVisible(v_small1, false);
                AppUtils.put(0, "timing_float_type");
                break;
            }
        }
    }
}
