package ui;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DialogStyleConfig;
import app.dialog.PunchEditDialog;
import app.widget.SortTileView;
import app.dialog2.DialogBuilder;
import app.model.Plan;
import app.model.Punch;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.R;
import me.selvinix.solitude.App;

/**
 * View helpers: visibility, click and seek listeners, drag sort values, and the views the app's
 * toast (app.date.ToastTask) keeps between calls.
 */
public final class ViewUtils {
    /** Clicks on the same view closer together than this are dropped. */
    private static final long CLICK_INTERVAL = 500L;
    /** Gap left between sort values when an item is dropped at either end of a list. */
    private static final long SORT_STEP = 1000L;

    /**
     * Static, so every toast call shares these instances; views must be touched only on the main
     * thread, where ColorUtils.showToast posts.
     */
    public static Toast toast;
    public static View toastView;
    public static TextView textView;

    public static final Application appContext() {
        return App.appContext;
    }

    /** VISIBLE when visible is true, otherwise GONE. */
    public static final void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** GONE when gone is true, otherwise VISIBLE. */
    public static final void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static final void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    /** INVISIBLE when invisible is true, otherwise VISIBLE. */
    public static final void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public static final boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static final boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    /**
     * The punch editor of plan for day dayStamp; a null punch records a new one, otherwise that
     * punch is edited. onDone, when given, runs as the editor closes.
     */
    public static final void showPunchEditor(Activity activity, Plan plan, int dayStamp, Punch punch, Function0<Unit> onDone) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.config(DialogStyleConfig.INSTANCE);
        // Set before show, so the callback is in place by the time the dialog can first close.
        dialog.onDismiss = onDone;
        dialog.covert(R.layout.dialog_punch_edit, new PunchEditDialog(dayStamp, plan, punch, activity));
        dialog.show();
    }

    /**
     * Popup under anchor with the task sort choices (schedule time, name, drag order, update
     * time) kept in "config_task_config"; onChanged runs after each change.
     */
    public static final void showPopup(View anchor, Activity activity, final Function0<?> onChanged) {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundResource(R.drawable.shape_white_radius_8);
        final ArrayList<SortTileView> tiles = new ArrayList<>();
        // One callback shared by every tile: a choice in any tile recolours all four, then
        // notifies the caller.
        Function0<Unit> changed = () -> {
            for (SortTileView tile : tiles) {
                tile.updateColors();
            }
            onChanged.invoke();
            return Unit.INSTANCE;
        };
        // Rows top to bottom; the numbers are SortTileView types.
        for (int type : new int[]{8, 1, 2, 4}) {
            SortTileView tile = new SortTileView(activity, type, changed);
            tiles.add(tile);
            container.addView(tile);
        }
        // Focusable, so a back press closes the popup; setOutsideTouchable below lets an outside
        // tap close it too.
        PopupWindow popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setElevation(8f);
        popup.showAsDropDown(anchor);
    }

    /**
     * List of the open to-dos to pick one from, the task selectedId marked with "✓"; the last
     * entry "新建待办项" passes null to onPick.
     */
    public static final void showTaskPicker(Activity activity, String selectedId, final Function1<? super app.model.Task, Unit> onPick) {
        // tasks and titles are filled together, so dialog index i maps to tasks.get(i); the extra
        // last title has no task.
        final ArrayList<app.model.Task> tasks = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (app.model.Task task : app.manager.DataManager.holder.getInstance().projects) {
            if (!task.isArchived() && !task.isCopyTask()) {
                tasks.add(task);
                // A null selectedId marks no entry.
                titles.add((task.getLocalId().equals(selectedId) ? "✓ " : "") + task.getTitle());
            }
        }
        titles.add("新建待办项");
        common.AppUtils.showListDialog(activity, titles.toArray(new String[0]), index -> {
            // Any index past the tasks, that is the last entry, gives null.
            onPick.invoke(index < tasks.size() ? tasks.get(index) : null);
            return Unit.INSTANCE;
        });
    }

    /** Runs onClick with the clicked view, ignoring repeat clicks within CLICK_INTERVAL. */
    public static final void setOnClick(View view, final Function1<? super View, ?> onClick) {
        view.setOnClickListener(new View.OnClickListener() {
            // Per listener, so the interval applies to this view only; it starts at 0, so the
            // first click passes.
            private long lastClick;

            @Override
            public void onClick(View v) {
                // elapsedRealtime ignores wall-clock changes, so setting the clock can neither
                // block nor release clicks.
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < CLICK_INTERVAL) {
                    return;
                }
                // Only accepted clicks move the mark, so fast steady tapping still lets about one
                // click through every 500 ms.
                lastClick = now;
                onClick.invoke(v);
            }
        });
    }

    /** Passes each new progress value of the seek bar to onChanged. */
    public static final void setOnSeekChanged(SeekBar seekBar, final Function1<? super Integer, ?> onChanged) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Also fires for setProgress from code; fromUser is not checked.
                onChanged.invoke(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * The sort value for the item just dropped at position in data, which is already in its new
     * order: midway between its neighbours, or one step past the only neighbour at either end, in
     * the direction the list is sorted.
     */
    public static final long computeSort(int position, List<?> data) {
        int size = data.size();
        // data must not be empty and position must be in range; a single item keeps its own value.
        if (size < 2) {
            return sortOf(data.get(position));
        }
        // The ends skip the dropped item, so its old value cannot set the direction. Example:
        // [5000 (dropped at 0), 1000, 2000] gives first 1000, last 2000, step +1000, result 0.
        long first = sortOf(data.get(position == 0 ? 1 : 0));
        long last = sortOf(data.get(position == size - 1 ? size - 2 : size - 1));
        // A descending list steps downward; equal end values count as ascending.
        long step = last < first ? -SORT_STEP : SORT_STEP;
        if (position == 0) {
            return sortOf(data.get(1)) - step;
        }
        if (position == size - 1) {
            return sortOf(data.get(size - 2)) + step;
        }
        // Integer midpoint, rounded toward zero: 1000 and 2000 give 1500, 1000 and 1001 give 1000.
        return (sortOf(data.get(position - 1)) + sortOf(data.get(position + 1))) / 2;
    }

    /** The item's getSort() value; the listed types have no common interface. */
    private static long sortOf(Object item) {
        try {
            // Works for any item whose public getSort(), inherited or not, returns a Number; any
            // other return type fails with ClassCastException, which is not wrapped.
            return ((Number) item.getClass().getMethod("getSort").invoke(item)).longValue();
        } catch (ReflectiveOperationException e) {
            // A missing getSort, or one that throws, ends here.
            throw new IllegalArgumentException("No sort value on " + item.getClass(), e);
        }
    }

    /**
     * The editor of one action-chain step: action null adds a new step to the folder folderId,
     * otherwise action is edited (folderId is then unused).
     */
    public static final void openTaskDetail(Activity activity, String folderId, app.model.TaskBean action) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.config(app.dialog.DialogConfigBottom.INSTANCE);
        dialog.covert(R.layout.dialog_action_edit, new app.dialog.EventEditDialogInitializer(activity, folderId, action));
        dialog.show();
    }
}
