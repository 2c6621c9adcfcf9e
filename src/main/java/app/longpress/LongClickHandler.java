/*
 * Shared long-press listener in which mode picks one of four behaviours, and target and extra hold
 * the objects that the chosen branch casts and uses. Mode 0 may open the event list's view-type
 * popup from a selected nav bar tab, and it consumes the press. Modes 1 and 2 pass the view holder
 * to a callback field on the adapter held in target. Any other mode only null-checks what it
 * captured.
 */
package app.longpress;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.task.listeners.TaskAdapter;

import common.AppUtils;

import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.setting.CustomNavBarActivity;
import me.selvinix.solitude.widget.MainNavBar;

import app.event3.ActionFolderAdapter;

import kotlin.jvm.functions.Function1;

public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Read on every long press; every value other than 0, 1 and 2 falls to the TaskAdapter branch.
     */
    public final int mode;
    /**
     * Cast in onLongClick to MainNavBar, ActionFolderAdapter, NavTabAdapter or TaskAdapter
     * according to mode, so a mismatch throws ClassCastException only when a press happens.
     */
    public final Object target;
    /**
     * A MainActivity for mode 0, and a BaseViewHolder for every other mode.
     */
    public final Object extra;

    @Override
    public final boolean onLongClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0:
                MainNavBar navBar = (MainNavBar) target;
                final MainActivity activity = (MainActivity) extra;
                int i = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(navBar, "$it");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The popup is offered only on the tab that is already selected, only when that
                // tab's view is an EventListView2, and only when config_event_view_cycle is on (it
                // is read with false as its default).
                if (navBar.selected) {
                    View contentView = navBar.getView();
                    if (contentView instanceof EventListView2 &&
                            (boolean) AppUtils.get(false, "config_event_view_cycle")) {
                        // The list view is fetched again from the activity and null-checked, so if
                        // none is found the popup is skipped.
                        EventListView2 myEventView = activity.findEventListView();
                        if (myEventView != null) {
                            myEventView.showViewTypePopup(navBar, true);
                        }
                    }
                }
                // Returns true even when no popup appears, so a long press on a nav bar always
                // counts as handled.
                return true;
            case 1:
                ActionFolderAdapter folderAdapter = (ActionFolderAdapter) target;
                BaseViewHolder holder = (BaseViewHolder) extra;
                Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The callback field may be unset; when it is null, the press does nothing.
                Function1 listener = folderAdapter.onHolderClick;
                if (listener != null) {
                    listener.invoke(holder);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            case 2:
                CustomNavBarActivity.NavTabAdapter tabAdapter = (CustomNavBarActivity.NavTabAdapter) target;
                BaseViewHolder tabHolder = (BaseViewHolder) extra;
                Intrinsics.checkNotNullParameter(tabAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tabHolder, "$holder");
                // A long press on a tab passes its holder to onStartDrag, if that callback is set.
                Function1 onTabClick = tabAdapter.onStartDrag;
                if (onTabClick != null) {
                    onTabClick.invoke(tabHolder);
                }
                return false;
            default:
                TaskAdapter taskAdapter = (TaskAdapter) target;
                BaseViewHolder taskHolder = (BaseViewHolder) extra;
                Intrinsics.checkNotNullParameter(taskAdapter, "this$0");
                Intrinsics.checkNotNullParameter(taskHolder, "$holder");
                // Beyond the null checks, this mode has no effect.
                return false;
        }
    }

    /**
     * Callers must pair mode with matching objects; for example (2, navTabAdapter, holder) reaches
     * the onStartDrag branch.
     */
    public LongClickHandler(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
}
