package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import aa.Intrinsics;
import aa.Lambda;
import k3.AppUtils;
import l0.ContextCompat;
import me.selvinix.solitude.R;
import o6.ColorUtils;
import app.error.Unit;
import z9.Function1;

/**
 * Click handler that expands all items in the list and tints the expand icon white.
 */
public final class ExpandAllClick extends Lambda implements Function1<View, Unit> {
    public final RecyclerView listView;
    public final ImageView expandIcon;

    public ExpandAllClick(RecyclerView recyclerView, ImageView imageView) {
        super(1);
        this.listView = recyclerView;
        this.expandIcon = imageView;
    }

    @Override // z9.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        AppUtils.expandAll(this.listView, this.expandIcon);
        // getDrawable can return null when the ImageView has no image, so tinting is skipped in
        // that case.
        Drawable drawable = this.expandIcon.getDrawable();
        if (drawable != null) {
            Context context = this.expandIcon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "ivExpandAll.context");
            // This local is never read. Only tintDrawable does any work here.
            Handler handler = ColorUtils.handler;
            ColorUtils.tintDrawable(ContextCompat.getColor(context, R.color.white), drawable);
        }
        return Unit.INSTANCE;
    }
}
