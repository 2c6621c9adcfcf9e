/*
 * Long-click handler shared by several adapters. variant picks the behaviour, and the two Object
 * fields are cast to different types in each case. Variant 0 toggles selection of an event type
 * and its subtree in a BindingAdapter; variants 1, 2 and any other value pass a holder to a
 * callback held by a block adapter, an analysis list adapter or a tag edit adapter. Cases that
 * return true consume the long press; cases that return false leave it unconsumed, so the view's
 * normal click handling can still follow.
 */
package app.event2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.analysis.listener.AnalysisListAdapter;
import app.event3.ChildDragStarter;
import app.event3.EventTypeBlockAdapter;
import com.drake.brv.BindingAdapter;
import app.model.EventTypeItem;
import eventtag.EventTagEditAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TaskLongClickListener implements View.OnLongClickListener {
    /**
     * 0, 1 and 2 each select a case; every other value falls through to the tag adapter case.
     */
    public final int variant;
    public final Object $eventType;
    public final Object $this_setup;

    @Override
    public final boolean onLongClick(View view) {
        switch (variant) {
            case 0: {
                EventTypeItem eventType = (EventTypeItem) this.$eventType;
                BindingAdapter setup = (BindingAdapter) this.$this_setup;
                Intrinsics.checkNotNullParameter(eventType, "$eventType");
                Intrinsics.checkNotNullParameter(setup, "$this_setup");
                // For A with children B and C, where C has child D, the list becomes A, A, B, C,
                // D, because getDescendants includes its receiver.
                ArrayList<EventTypeItem> allIds = new ArrayList<>();
                allIds.add(eventType);
                allIds.addAll(TaskUtilsKt.getDescendants(eventType));
                // A fully selected subtree is removed; otherwise all of it is added, so a partly
                // selected subtree becomes fully selected.
                if (setup.selectedItems.containsAll(allIds)) {
                    setup.selectedItems.removeAll(allIds);
                } else {
                    setup.selectedItems.addAll(allIds);
                }
                // The whole adapter is refreshed, because the toggled rows may be anywhere in the
                // list.
                setup.refresh();
                return true;
            }
            case 1: {
                EventTypeBlockAdapter blockAdapter = (EventTypeBlockAdapter) this.$eventType;
                BaseViewHolder holder = (BaseViewHolder) this.$this_setup;
                Intrinsics.checkNotNullParameter(blockAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ChildDragStarter childDragStarter = blockAdapter.childAdapter;
                if (childDragStarter != null) {
                    childDragStarter.invoke(holder);
                }
                return false;
            }
            case 2: {
                AnalysisListAdapter analysisListener = (AnalysisListAdapter) this.$eventType;
                BaseViewHolder holder = (BaseViewHolder) this.$this_setup;
                Intrinsics.checkNotNullParameter(analysisListener, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Function1 onLongClick = analysisListener.onLongClick;
                if (onLongClick != null) {
                    onLongClick.invoke(holder);
                }
                return true;
            }
            default: {
                EventTagEditAdapter tagAdapter = (EventTagEditAdapter) this.$eventType;
                BaseViewHolder holder = (BaseViewHolder) this.$this_setup;
                Intrinsics.checkNotNullParameter(tagAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Function1 function1 = tagAdapter.holderSetupListener;
                if (function1 != null) {
                    function1.invoke(holder);
                }
                return false;
            }
        }
    }

    public TaskLongClickListener(int variant, Object $eventType, Object $this_setup) {
        this.variant = variant;
        this.$eventType = $eventType;
        this.$this_setup = $this_setup;
    }
}
