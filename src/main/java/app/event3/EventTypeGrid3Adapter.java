/*
 * Renders event types as grid chips. The selected type gets a fully tinted background and a
 * contrasting text color from getTextColor. Every other type gets a faint tint of its color and
 * text in the full color.
 */
package app.event3;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.event2.TaskUtilsKt;
import app.model.EventTypeItem;
import util.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;

/**
 * 行程类型
 */
public final class EventTypeGrid3Adapter extends BaseQuickAdapter {

    /**
     * Compared with equals through areEqual; while null, no chip is highlighted.
     */
    public EventTypeItem selectedType;

    public EventTypeGrid3Adapter() {
        super(R.layout.item_event_type_grid3, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        EventTypeItem item = (EventTypeItem) o;
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tvName = holder.getView(R.id.tv_type_name);
        int color = ColorUtils.parseColor(item.getColorArgb());
        if (Intrinsics.areEqual(selectedType, item)) {
            Drawable background = tvName.getBackground();
            Intrinsics.checkNotNullExpressionValue(background, "tvName.background");
            ColorUtils.tint(color, background);
            color = TaskUtilsKt.getTextColor(item);
        } else {
            Drawable background = tvName.getBackground();
            Intrinsics.checkNotNullExpressionValue(background, "tvName.background");
            // Unselected chips keep the parsed color for the text and tint the background with
            // that color at an alpha factor of 0.3.
            ColorUtils.tint(ColorUtils.withAlpha(0.3f, color), background);
        }
        tvName.setTextColor(color);
        tvName.setText(item.getTitle());
    }
}
