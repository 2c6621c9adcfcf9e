/*
 * Lays tags out as colored chips, each with a checkbox, so several can be chosen at once. Each
 * chip is tinted with the tag's color and gets a readable text color. Its checkbox shows whether
 * the tag is in selectedItems. Tapping the chip toggles that through ItemToggleClickListener,
 * which then rebinds the chip.
 */
package eventtag;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import common.AppUtils;
import util.ColorUtils;
import me.selvinix.solitude.R;
import app.model.EventType;
import ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EventTagGridAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<EventType, BaseViewHolder> {
    /**
     * Chosen tags. Membership is tested with contains, so it depends on EventType equality.
     */
    public List<EventType> selectedItems;

    public EventTagGridAdapter() {
        super(R.layout.item_event_tag_grid, null);
        this.selectedItems = new ArrayList();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, EventType item) {
        EventType eventType = item;
        Intrinsics.checkNotNullParameter(eventType, "item");
        View view = baseViewHolder.getView(R.id.tv_title);
        TextView textView = (TextView) view;
        textView.setText(eventType.getName());
        Drawable background = textView.getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "tvTitle.background");
        ColorUtils.tint(ColorUtils.parseColor(eventType.getColorArgb()), background);
        ((TextView) view).setTextColor(AppUtils.tagTextColor(eventType));
        View view2 = baseViewHolder.getView(R.id.checkbox);
        ImageView imageView = (ImageView) view2;
        View view3 = baseViewHolder.getView(R.id.ll_root);
        // Always made visible, so a recycled cell never keeps a hidden checkbox.
        ViewUtils.setVisible(imageView);
        // This value is frozen into the listener below; the rebind after a tap reads it again.
        boolean checked = this.selectedItems.contains(eventType);
        imageView.setImageResource(checked ? R.drawable.ic_task_selected : R.drawable.ic_task_unselected2);
        view3.setOnClickListener(new ItemToggleClickListener(checked, this, eventType, baseViewHolder));
    }
}
