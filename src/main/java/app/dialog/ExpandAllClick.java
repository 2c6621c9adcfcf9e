/*
 * Click handler for an expand-all icon. It has AppUtils.toggleExpandAll switch the list and the
 * icon, then tints the icon's current drawable white.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;
import androidx.core.content.ContextCompat;
import me.selvinix.solitude.R;
import util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpandAllClick extends Lambda implements Function1 {
    public final RecyclerView listView;
    public final ImageView expandIcon;

    public ExpandAllClick(RecyclerView recyclerView, ImageView imageView) {
        super(1);
        this.listView = recyclerView;
        this.expandIcon = imageView;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        AppUtils.toggleExpandAll(this.listView, this.expandIcon);
        // The drawable is read after the toggle, so the tint lands on whatever drawable the toggle
        // left in place. When the icon has no drawable, tinting is skipped.
        Drawable drawable = this.expandIcon.getDrawable();
        if (drawable != null) {
            Context context = this.expandIcon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "ivExpandAll.context");
            Handler handler = ColorUtils.mainHandler;
            // The white is resolved through the icon's own context, so it follows that context's
            // resources.
            ColorUtils.tint(ContextCompat.getColor(context, R.color.white), drawable);
        }
        return Unit.INSTANCE;
    }
}
