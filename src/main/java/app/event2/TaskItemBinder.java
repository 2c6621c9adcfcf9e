/*
 * Binds one event type row. BackupState rows are left untouched. EventTypeItem rows get their
 * height, indent, color, title, remark, child count, fold arrow, tag labels, checkbox and click
 * handlers set from the item and the captured settings. The captured status drives both row
 * filtering and indent, the select-mode flag switches the checkbox, color bar and long-press
 * behaviour, and the adapter's selectedItems decides the checkbox image. Every view is set on each
 * bind, because recycled holders keep whatever the previous row put there.
 */
package app.event2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import me.selvinix.solitude.widget.LabelCanvasView;

import app.event3.FoldLongClickListener;
import com.drake.brv.BindingAdapter;
import app.model.EventType;
import app.model.EventTypeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.ColorUtils;
import ui.ViewUtils;

public final class TaskItemBinder extends Lambda implements Function1 {
    public final EventTypeItem $item;
    public final int $status;
    public final boolean $selectMode;
    public final BindingAdapter $adapter;
    public final Function1<BindingAdapter.BindingViewHolder, Unit> $onClick;

    @Override
    public final Object invoke(Object obj) {
        BindingAdapter.BindingViewHolder viewHolder = (BindingAdapter.BindingViewHolder) obj;
        Intrinsics.checkNotNullParameter(viewHolder, "$this$onBind");
        if (!(viewHolder.getItem() instanceof BackupState)) {
            EventTypeItem it = (EventTypeItem) viewHolder.getItem();
            View viewTypeColor = viewHolder.findView(me.selvinix.solitude.R.id.view_type_color);
            View spaceLevel = (Space) viewHolder.findView(me.selvinix.solitude.R.id.space_level);
            View ivFold = (ImageView) viewHolder.findView(me.selvinix.solitude.R.id.iv_fold);
            LabelCanvasView tvTagCat = (LabelCanvasView) viewHolder.findView(me.selvinix.solitude.R.id.label_view);
            TextView tvRemark = (TextView) viewHolder.findView(me.selvinix.solitude.R.id.tv_remark);
            TextView tvSubCat = (TextView) viewHolder.findView(me.selvinix.solitude.R.id.tv_child_count);
            View clRoot = (ConstraintLayout) viewHolder.findView(me.selvinix.solitude.R.id.cl_root);
            ImageView ivSelected = (ImageView) viewHolder.findView(me.selvinix.solitude.R.id.checkbox);
            int status = this.$status;
            // only items other than $item with the matching status are shown at full height
            if (!Intrinsics.areEqual(it, this.$item) && status == it.getStatus()) {
                // -2 is the wrap-content height; a height of 0 keeps the row in the list but hides
                // it.
                clRoot.getLayoutParams().height = -2;
            } else {
                clRoot.getLayoutParams().height = 0;
            }
            boolean selectMode = this.$selectMode;
            ViewUtils.setVisible(viewTypeColor, selectMode);
            int color = ColorUtils.parseColor(it.getColorArgb());
            ((TextView) viewHolder.findView(me.selvinix.solitude.R.id.tv_title)).setText(it.getTitle());
            tvRemark.setText(it.getRemark());
            String str = it.getRemark();
            // The remark view is taken out of the layout when the remark is null or empty, so it
            // takes no space.
            ViewUtils.setGone(tvRemark, str == null || str.length() == 0);
            Drawable background = viewTypeColor.getBackground();
            Intrinsics.checkNotNullExpressionValue(background, "viewColor.background");
            ColorUtils.tint(color, background);
            // Status 1 removes the indent. Otherwise each level adds dp(20), so an item at level 3
            // is indented three times dp(20).
            spaceLevel.getLayoutParams().width = status == 1 ? 0 : ColorUtils.dp(20) * it.getLevel();
            List<EventTypeItem> listChildList = it.getChildList();
            // The fold arrow is shown when the item has children in a status other than 1, and
            // hidden otherwise.
            ViewUtils.setVisible(ivFold, !(listChildList == null || listChildList.isEmpty() || status == 1));
            List<EventTypeItem> listChildList2 = it.getChildList();
            ViewUtils.setGone(tvSubCat, listChildList2 == null || listChildList2.isEmpty() || status == 1);
            List<EventTypeItem> listChildList3 = it.getChildList();
            // A null child list shows an empty count, and an empty list shows "0", though the view
            // is gone in both cases.
            tvSubCat.setText(listChildList3 == null ? "" : Integer.valueOf(listChildList3.size()).toString());
            // Expanded items show the arrow at 0 degrees; collapsed ones are turned by 90.
            ivFold.setRotation(it.getItemExpand() ? 0.0f : 90.0f);
            ArrayList<EventType> tagList = TaskUtilsKt.getTagList(it);
            // The label items are replaced in full, and text, highlight and truncation are reset
            // so nothing from a previous row survives before buildItems lays the labels out again.
            tvTagCat.requestLayout();
            ArrayList tags = tvTagCat.labelItems;
            tags.clear();
            tags.addAll(tagList);
            tvTagCat.text = "";
            tvTagCat.highlightKeyword = "";
            tvTagCat.truncatedItem = null;
            tvTagCat.buildItems();
            tvTagCat.invalidate();
            ViewUtils.setGone(ivSelected, !selectMode);
            BindingAdapter adapter = this.$adapter;
            // Membership is tested with the item's equals. The result feeds both the checkbox
            // image and the click listener's snapshot.
            boolean zContains = adapter.selectedItems.contains(it);
            ivSelected.setImageResource(zContains ? me.selvinix.solitude.R.drawable.ic_task_selected : me.selvinix.solitude.R.drawable.ic_task_unselected2);
            clRoot.setOnClickListener(new TaskClickListener(this.$selectMode, zContains, this.$adapter, it, viewHolder, this.$onClick));
            // In select mode a long press toggles the selection of the whole subtree; otherwise it
            // goes to the fold arrow's long-click listener.
            if (selectMode) {
                clRoot.setOnLongClickListener(new TaskLongClickListener(0, it, adapter));
            } else {
                clRoot.setOnLongClickListener(new FoldLongClickListener(ivFold, 3));
            }
        }
        return Unit.INSTANCE;
    }

    public TaskItemBinder(EventTypeItem $item, int $status, boolean $selectMode, BindingAdapter $adapter, Function1<? super BindingAdapter.BindingViewHolder, Unit> $onClick) {
        super(1);
        this.$item = $item;
        this.$status = $status;
        this.$selectMode = $selectMode;
        this.$adapter = $adapter;
        this.$onClick = (Function1<BindingAdapter.BindingViewHolder, Unit>) $onClick;
    }
}
