/*
 * Binds a tree of tags for editing. Each row shows one tag whose status equals level and hosts an
 * inner EventTagEditAdapter that lists that tag's children with the same status. In checkbox mode
 * a tap toggles the tag in selectedItems; otherwise taps and long presses go to separate
 * listeners. Inner adapters share selectedItem, showCheckbox and the selectedItems list with their
 * parent. Dragging inside an inner list reorders the children and saves the new sort through
 * TagSortSaver.
 */
package eventtag;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.event3.ActionClickListener;
import app.event3.PanelRootClickListener;
import app.picture.ClickDispatcher;
import common.AppUtils;
import app.log.DragSortCallback;
import app.event2.TaskLongClickListener;
import util.ColorUtils;
import me.selvinix.solitude.R;
import app.model.EventType;
import ui.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class EventTagEditAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<EventType, BaseViewHolder> {

    /**
     * When true, rows use a single indent step and hide both the fold icon and the nested list.
     */
    public boolean isChildList;
    /**
     * Status a tag must have to be shown, both in rows and in the filtered children. Level 1 also
     * holds the indent at one step and hides the fold icon. Inner adapters keep the default of 0.
     */
    public int level;
    /**
     * Tag whose row collapses; it is copied to inner adapters so it stays hidden at every depth.
     */
    public EventType selectedItem;
    public boolean showCheckbox;
    /**
     * Inner adapters get a SortChangeForwarder here, which hands each tag on to the parent's
     * listener.
     */
    public Function1<? super EventType, Unit> itemClickListener;
    public Function1<? super BaseViewHolder, Unit> holderSetupListener;
    /**
     * Inner adapters receive this same list object, so a selection made at any depth is shared by
     * all of them.
     */
    public List<EventType> selectedItems = new ArrayList();

    public EventTagEditAdapter() {
        super(R.layout.item_event_tag_edit, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, EventType item) {
        List<EventType> childListFiltered;
        EventType eventType = item;
        Intrinsics.checkNotNullParameter(eventType, "item");
        View view = baseViewHolder.getView(R.id.panel);
        // Collapse the row for the selected item and for items of another status
        if (Intrinsics.areEqual(eventType, this.selectedItem) || eventType.getStatus() != this.level) {
            // Height 0 hides the row but keeps it in the data, so adapter positions still match
            // the list.
            view.getLayoutParams().height = 0;
            return;
        }
        // -2 is WRAP_CONTENT. A recycled view may still be collapsed from an earlier bind, so the
        // height is reset on every bind.
        view.getLayoutParams().height = -2;
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recycler_view);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_fold);
        View view2 = (Space) baseViewHolder.getView(R.id.space_level);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_title);
        textView.setText(String.valueOf(eventType.getName()));
        textView.setTextColor(AppUtils.tagTextColor(eventType));
        Drawable background = textView.getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "tvTitle.background");
        ColorUtils.tint(ColorUtils.parseColor(eventType.getColorArgb()), background);
        BaseViewHolder text = baseViewHolder.setText(R.id.tv_remark, eventType.getRemark());
        String remark = eventType.getRemark();
        text.setGone(R.id.tv_remark, remark == null || remark.length() == 0);
        View view3 = baseViewHolder.getView(R.id.cl_root);
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.checkbox);
        boolean checkboxShown = this.showCheckbox;
        EventTagEditAdapter eventTagEditAdapter = null;
        if (checkboxShown) {
            ViewUtils.setVisible(imageView2);
            // This value is frozen into the click listener; the rebind that follows a tap reads it
            // again.
            boolean checked = this.selectedItems.contains(eventType);
            imageView2.setImageResource(checked ? R.drawable.ic_task_selected : R.drawable.ic_task_unselected2);
            view3.setOnClickListener(new NestedToggleClickListener(checked, this, eventType, baseViewHolder));
        } else {
            ViewUtils.setGone(imageView2, true);
            view3.setOnClickListener(new ClickDispatcher(6, this, eventType));
            view3.setOnLongClickListener(new TaskLongClickListener(3, this, baseViewHolder));
        }
        baseViewHolder.getView(R.id.tv_remark).setOnClickListener(new PanelRootClickListener(view3, 3));
        // Indent is one dp(10) step in child lists and at level 1. Otherwise it is level plus one
        // steps, so a tag at level 2 gets 3 × dp(10).
        if (this.isChildList || this.level == 1) {
            view2.getLayoutParams().width = ColorUtils.dp(10) * 1;
        } else {
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            int level = eventType.getLevel() + 1;
            layoutParams.width = ColorUtils.dp(10) * level;
        }
        // Lets TagSortSaver reach the inner adapter after this bind has returned.
        final ObjectRef objectRef = new ObjectRef();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof EventTagEditAdapter) {
            eventTagEditAdapter = (EventTagEditAdapter) adapter;
        }
        objectRef.element = eventTagEditAdapter;
        // The inner adapter, drag helper and listeners are built only on a row view's first bind.
        // Later binds of the recycled view reuse them and only swap in new data.
        if (eventTagEditAdapter == null) {
            EventTagEditAdapter newAdapter = new EventTagEditAdapter();
            objectRef.element = newAdapter;
            newAdapter.selectedItem = this.selectedItem;
            newAdapter.showCheckbox = this.showCheckbox;
            newAdapter.selectedItems = this.selectedItems;
            recyclerView.setAdapter(newAdapter);
            // Drag flags 15 are UP|DOWN|LEFT|RIGHT (1+2+4+8) and swipe flags 0 turn swiping off,
            // so children can be reordered but not swiped away.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSortCallback((com.chad.library.adapter.base.BaseQuickAdapter) objectRef.element, ItemTouchHelper.Callback.makeMovementFlags(15, 0), new TagSortSaver(objectRef)));
            itemTouchHelper.attachToRecyclerView(recyclerView);
            ((EventTagEditAdapter) objectRef.element).holderSetupListener = new DragHelperStarter(itemTouchHelper);
            ((EventTagEditAdapter) objectRef.element).itemClickListener = new SortChangeForwarder(this);
        }
        List<EventType> childList = eventType.getChildList();
        // Only children with the current status are shown
        if (childList != null) {
            ArrayList<EventType> matching = new ArrayList<>();
            for (EventType child : childList) {
                if (child.getStatus() == this.level) {
                    matching.add(child);
                }
            }
            childListFiltered = CollectionsKt.toMutableList(matching);
        } else {
            childListFiltered = new ArrayList();
        }
        ((EventTagEditAdapter) objectRef.element).setNewInstance(childListFiltered);
        // The fold icon shows only when some child is visible and the row is neither in a child
        // list nor at level 1.
        ViewUtils.setGone(imageView, childListFiltered.isEmpty() || this.isChildList || this.level == 1);
        if (childListFiltered.isEmpty()) {
            ViewUtils.setGone(recyclerView, eventType.isFold());
        }
        imageView.setRotation(eventType.isFold() ? 90.0f : 0.0f);
        // Hidden whenever the tag is folded or this adapter shows a child list.
        ViewUtils.setGone(recyclerView, eventType.isFold() || this.isChildList);
        imageView.setOnClickListener(new ActionClickListener(eventType, imageView, recyclerView, 7));
    }
}
