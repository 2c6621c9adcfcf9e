/*
 * Shows event types as collapsible blocks, each with a colored header and a nested RecyclerView.
 * That nested list holds another EventTypeBlockAdapter for the type's children, so the tree can
 * nest to any depth. The selected type and types with status 1 stay in the data but are collapsed
 * to zero height. Each nested list gets its own drag-to-sort helper, and clicks in a child list
 * are passed upward through TypeBlockChangeListener to this adapter's onTypeClick.
 */
package app.event3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.event2.TaskLongClickListener;
import app.event2.TaskUtilsKt;
import app.model.EventTypeItem;
import app.picture.ItemClickListener;
import util.ColorUtils;
import app.log.DragSortCallback;
import app.log.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import me.selvinix.solitude.R;

public final class EventTypeBlockAdapter extends BaseQuickAdapter {

    /**
     * Set only on child adapters; starts a drag on a row of that child list.
     */
    public ChildDragStarter childAdapter;

    /**
     * Read at click time by the children's TypeBlockChangeListener, so it may be assigned after
     * the children exist.
     */
    public Function1<? super EventTypeItem, Unit> onTypeClick;

    public EventTypeBlockAdapter() {
        super(R.layout.item_event_type_block, null);
    }

    /**
     * Copied into a child adapter only when that child is first created, so later changes here
     * don't reach nested lists that already exist.
     */
    public EventTypeItem selectedType;

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        EventTypeItem item = (EventTypeItem) o;
        Intrinsics.checkNotNullParameter(item, "item");
        Logger2.log("CONVERT:" + item.isFold());
        ViewGroup panel = holder.getView(R.id.panel);
        // 隐藏选中的类型，或状态为1的项
        if (Intrinsics.areEqual(item, selectedType) || item.getStatus() == 1) {
            // The row keeps its place in the data but takes no space; because holders are reused,
            // the WRAP_CONTENT reset below is needed to bring back rows hidden in an earlier bind.
            panel.getLayoutParams().height = 0;
            return;
        }
        panel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        ImageView ivFold = holder.getView(R.id.iv_fold);
        holder.setText(R.id.tv_type, item.getTitle());
        TextView tvType = holder.getView(R.id.tv_type);
        View llType = holder.getView(R.id.ll_type);
        int color = ColorUtils.parseColor(item.getColorArgb());
        Drawable background = llType.getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "llType.background");
        ColorUtils.tint(color, background);
        tvType.setTextColor(TaskUtilsKt.getTextColor(item));
        // 嵌套子项目
        ObjectRef<EventTypeBlockAdapter> childRef = new ObjectRef<>();
        // The nested RecyclerView keeps its adapter across rebinds, so the child adapter and its
        // touch helper are built once per nested view and only the data is swapped.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        childRef.element = adapter instanceof EventTypeBlockAdapter ? (EventTypeBlockAdapter) adapter : null;
        if (childRef.element == null) {
            // 子项目的适配器
            childRef.element = new EventTypeBlockAdapter();
            childRef.element.selectedType = selectedType;
            recyclerView.setAdapter(childRef.element);
            // 拖动排序子项
            ItemTouchHelper rvTouchHelper = new ItemTouchHelper(new DragSortCallback(childRef.element, new ChildSortListener(childRef)));
            rvTouchHelper.attachToRecyclerView(recyclerView);
            childRef.element.childAdapter = new ChildDragStarter(rvTouchHelper);
            // 点击事件
            childRef.element.onTypeClick = new TypeBlockChangeListener(this);
        }
        List<EventTypeItem> childList = item.getChildList();
        if (childList == null) {
            childList = new ArrayList<>();
        }
        // A null child list becomes an empty one, which also hides the fold icon.
        childRef.element.setNewInstance(childList);
        // 折叠
        ViewUtils.setGone(ivFold, childList.isEmpty());
        ViewUtils.setGone(recyclerView, item.isFold());
        ivFold.setRotation(item.isFold() ? 90.0f : 0.0f);
        // 长按与点击事件
        holder.itemView.setOnLongClickListener(new TaskLongClickListener(1, this, holder));
        holder.itemView.setOnClickListener(new ItemClickListener(2, this, item));
        // 点击折叠
        ivFold.setOnClickListener(new ActionClickListener(item, ivFold, recyclerView, 2));
    }
}
