/*
 * Shows each tag as a chip. The tag's stored color tints the chip background and the name gets a
 * '#' prefix. One text color from AppUtils.tagTextColor is applied to both the label and the
 * delete icon, so the two read alike on that background. The readOnly flag, read on every bind,
 * sets the delete icon's visibility through ViewUtils.setGone.
 */
package eventtag;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import common.AppUtils;
import util.ColorUtils;
import me.selvinix.solitude.R;
import app.model.EventType;
import ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EventTagAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<EventType, BaseViewHolder> {
    /**
     * Only rows bound after a change pick it up, so the list must be rebound for rows already on
     * screen to follow it.
     */
    public boolean readOnly;

    public EventTagAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public EventTagAdapter() {
        super(R.layout.item_event_tag, null);
    }

    public EventTagAdapter(java.util.List<EventType> data) {
        super(R.layout.item_event_tag, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, EventType item) {
        EventType eventType = item;
        Intrinsics.checkNotNullParameter(eventType, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_name);
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_tag);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_delete);
        linearLayout.getBackground().setTint(ColorUtils.parseColor(eventType.getColorArgb()));
        textView.setText('#' + eventType.getName());
        int textColor = AppUtils.tagTextColor(eventType);
        textView.setTextColor(textColor);
        Drawable drawable = imageView.getDrawable();
        // Stops at once if the delete icon in the layout has no drawable to tint.
        Intrinsics.checkNotNullExpressionValue(drawable, "ivDel.drawable");
        ColorUtils.tint(textColor, drawable);
        ViewUtils.setGone(imageView, !this.readOnly);
    }
}
