/*
 * Shows strings as grid cells where only the cell equal to selectedItem is highlighted with a
 * base_color background and white text. All other cells get the lighter base_color_t2 tint with
 * base_color text. To move the highlight, the owner changes selectedItem and rebinds.
 */
package app.event3;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.ColorUtils;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;

public final class GridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GridAdapter() {
        super((int) R.layout.item_simple_grid, (List) null);
    }

    public String selectedItem = "";

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, String str) {
        String str2 = str;
        Intrinsics.checkNotNullParameter(str2, "item");
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv);
        int textColor;
        // Both branches set the tint and the text color, so a recycled cell never keeps the
        // highlight of its previous item.
        if (Intrinsics.areEqual(str2, this.selectedItem)) {
            Drawable background = textView.getBackground();
            // Throws if the cell's TextView has no background drawable.
            Intrinsics.checkNotNullExpressionValue(background, "tv.background");
            ColorUtils.tint(ColorUtils.getColor(R.color.base_color), background);
            textColor = ColorUtils.getColor(R.color.r_white);
        } else {
            Drawable background = textView.getBackground();
            Intrinsics.checkNotNullExpressionValue(background, "tv.background");
            ColorUtils.tint(ColorUtils.getColor(R.color.base_color_t2), background);
            textColor = ColorUtils.getColor(R.color.base_color);
        }
        textView.setTextColor(textColor);
        baseViewHolder.setText(R.id.tv, str2);
    }
}
