/*
 * Binds each event type to a grid cell by tinting the background of the tv_name view with the
 * type's parsed color and writing the title into tv_type_name, in the text color getTextColor
 * picks for that type.
 */
package app.event3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.event2.TaskUtilsKt;
import app.model.EventTypeItem;
import util.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;

public final class EventTypeGridAdapter extends BaseQuickAdapter {

    public EventTypeGridAdapter() {
        super(R.layout.item_event_type_grid, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        EventTypeItem item = (EventTypeItem) o;
        Intrinsics.checkNotNullParameter(item, "item");
        View tv = holder.getView(R.id.tv_name);
        TextView name = holder.getView(R.id.tv_type_name);
        int color = ColorUtils.parseColor(item.getColorArgb());
        // The tint goes on tv_name while the text goes on tv_type_name; these are two separate
        // views in the item layout.
        Drawable background = tv.getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "tv.background");
        ColorUtils.tint(color, background);
        name.setText(item.getTitle());
        name.setTextColor(TaskUtilsKt.getTextColor(item));
    }
}
