/*
 * Handles clicks for several unrelated screens through one listener class. Each instance carries
 * an action number plus two untyped objects, and onClick casts those objects to the types that
 * action expects. The actions cover picture dialogs, the event-type and task adapters, the file
 * tree, the expand-all toggle, the plan fold and the sort tiles. A wrong object for the chosen
 * action fails with a ClassCastException only when the view is clicked.
 */
package app.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureCustomCameraActivity;

import java.util.List;

import app.data.download.FileTreeAdapter;
import app.event3.EventTypeBlockAdapter;
import app.model.EventTypeItem;
import app.model.FileItem;
import app.model.Task;
import app.task.listeners.TaskAdapter;
import util.ColorUtils;
import app.widget.SortTileView;
import collections.ArrayUtils;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import common.AppUtils;
import com.luck.picture.lib.permissions.PermissionChecker;

// Shared click listener; the action index selects which handler runs.
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 to 7 select fixed cases, and any other value falls to the
     * sort-tile branch.
     */
    public final /* synthetic */ int action;
    /**
     * Second payload; its type depends on action, such as a dialog, an adapter, a View or a
     * Function0.
     */
    public final /* synthetic */ Object extra;
    /**
     * Primary payload; its type also depends on action, such as an activity, adapter, list or
     * view.
     */
    public final /* synthetic */ Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        switch (this.action) {
            case 0:
                PictureBaseActivity pictureSelectorBaseActivity = (PictureBaseActivity) this.target;
                PictureCustomDialog dialog = (PictureCustomDialog) this.extra;
                // A finishing activity skips the dismiss, so the dialog is left to go away with
                // the window.
                if (!pictureSelectorBaseActivity.isFinishing()) {
                    dialog.dismiss();
                }
                return;
            case 1:
                PictureCustomCameraActivity pictureCustomCameraActivity = (PictureCustomCameraActivity) this.target;
                PictureCustomDialog cameraDialog = (PictureCustomDialog) this.extra;
                if (!pictureCustomCameraActivity.isFinishing()) {
                    cameraDialog.dismiss();
                }
                // Settings open even when the dialog was left up.
                PermissionChecker.launchAppDetailsSettings(pictureCustomCameraActivity);
                return;
            case 2:
                EventTypeBlockAdapter typeAdapter = (EventTypeBlockAdapter) this.target;
                EventTypeItem typeItem = (EventTypeItem) this.extra;
                Function1 function1 = typeAdapter.onTypeClick;
                // With no type-click callback set, the click is dropped silently.
                if (function1 != null) {
                    function1.invoke(typeItem);
                    return;
                }
                return;
            case 3:
                FileItem item = (FileItem) this.target;
                FileTreeAdapter fileAdapter = (FileTreeAdapter) this.extra;
                // A pathType 1 entry that is a directory does nothing here; every other entry goes
                // to onItemAction with the adapter's host.
                if (item.getPathType() != 1 || !item.getFile().isDirectory()) {
                    Function2 function2 = fileAdapter.onItemAction;
                    if (function2 != null) {
                        function2.invoke(fileAdapter.host, item);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                AppUtils.toggleExpandAll((RecyclerView) this.target, (ImageView) this.extra);
                // After toggling, the button's drawable is tinted white; an ImageView with no
                // drawable is left untinted.
                Drawable drawable = ((ImageView) this.extra).getDrawable();
                if (drawable != null) {
                    Context context = ((ImageView) this.extra).getContext();
                    ColorUtils.tint(ContextCompat.getColor(context, R.color.white), drawable);
                    return;
                }
                return;
            case 5:
                EventListView2 eventListView = (EventListView2) this.target;
                View anchorView = (View) this.extra;
                Object obj = 0;
                // The key is read twice with different first arguments: the flag test below uses
                // the read passed 0, while the value that gets changed comes from the read passed
                // addFlags({2}, 0).
                int planConfig = ((Number) AppUtils.get(ArrayUtils.addFlags(new int[]{2}, 0), "config_plan_config")).intValue();
                int storedPlanConfig = ((Number) AppUtils.get(obj, "config_plan_config")).intValue();
                int newPlanConfig;
                // Bit 2097152 is flipped: removed when the stored value already has it, added when
                // it does not.
                if (ArrayUtils.containsFlags(new int[]{2097152}, storedPlanConfig)) {
                    newPlanConfig = ArrayUtils.removeFlags(new int[]{2097152}, planConfig);
                } else {
                    newPlanConfig = ArrayUtils.addFlags(new int[]{2097152}, planConfig);
                }
                AppUtils.put(newPlanConfig, "config_plan_config");
                // The new setting is saved before togglePlanFold runs, so the fold sees the
                // updated config.
                EventListView2.togglePlanFold(eventListView, anchorView);
                return;
            case 6:
                List<? extends Object> eventList = (List) this.target;
                EventTypeEditActivity eventTypeEditActivity = (EventTypeEditActivity) this.extra;
                // An empty event list gets a plain delete confirmation, with DeleteAction run on
                // confirm.
                if (eventList.isEmpty()) {
                    AppUtils.showConfirmDialog(eventTypeEditActivity, 0, "删除事件类型", "删除后不可恢复，确认删除吗？", null, null, null, new me.selvinix.solitude.feature.eventtype.DeleteAction(eventTypeEditActivity), 242);
                    return;
                } else {
                    // When events exist, a three-choice list is shown, and DeleteChoiceHandler
                    // receives both the event list and the activity so it can act on the choice.
                    AppUtils.showListDialog(eventTypeEditActivity, new String[]{"将该分类的事件迁移到新的分类", "删除分类和该分类的事件", "仅删除分类（事件会显示\"无分类\"字样）"}, new me.selvinix.solitude.feature.eventtype.DeleteChoiceHandler(eventList, eventTypeEditActivity));
                    return;
                }
            case 7:
                TaskAdapter taskAdapter = (TaskAdapter) this.target;
                Task task = (Task) this.extra;
                Function1 taskClick = taskAdapter.onTaskClick;
                Unit unit;
                if (taskClick != null) {
                    taskClick.invoke(task);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // unit is null only when no task-click callback was set, so the edit screen opens
                // as the fallback.
                if (unit == null) {
                    TaskEditActivity.Launcher.startWithEntity(taskAdapter.getContext_(), task);
                    return;
                }
                return;
            default:
                SortTileView sortTileView = (SortTileView) this.target;
                Function0 clickListener = (Function0) this.extra;
                // The sort config is read under the tile's own configKey, passing 0 as the first
                // argument.
                int sortConfig = ((Number) AppUtils.get(0, sortTileView.configKey)).intValue();
                // Tapping the tile that is already chosen only flips bit 1048576, which leaves the
                // chosen sort type in place.
                if (ArrayUtils.containsFlags(new int[]{sortTileView.sortType}, sortConfig)) {
                    i = ArrayUtils.containsFlags(new int[]{1048576}, sortConfig) ? ArrayUtils.removeFlags(new int[]{1048576}, sortConfig) : ArrayUtils.addFlags(new int[]{1048576}, sortConfig);
                } else {
                    // Tapping another tile removes 4, 8, 1 and 2 before adding this tile's
                    // sortType, so the new choice replaces the earlier one among those four.
                    int clearedConfig = ArrayUtils.removeFlags(new int[]{4, 8, 1, 2}, sortConfig);
                    i = ArrayUtils.addFlags(new int[]{sortTileView.sortType}, clearedConfig);
                }
                String str = sortTileView.configKey;
                AppUtils.put(i, str);
                sortTileView.updateColors();
                // The config is stored and the tile recolored before the caller's callback runs.
                clickListener.invoke();
                return;
        }
    }

    /**
     * The second argument becomes target and the third becomes extra.
     */
    public ItemClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
    }
}
