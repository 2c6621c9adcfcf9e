/*
 * Zero-argument callback for the event type screen. It finds the toolbar's expand icon and the
 * list view through the activity's cached lookup, passes both to a shared helper, and then
 * recolours whatever drawable the icon holds.
 */
package app.eventtype.click;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import common.AppUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import util.ColorUtils;
import kotlin.jvm.functions.Function0;

/**
 * Runs AppUtils.toggleExpandAll on the list with the toolbar's expand icon, then tints that icon black.
 */
public final class ExpandAllIconsAction extends Lambda implements Function0 {
    public final EventTypeActivity2 activity;

    public ExpandAllIconsAction(EventTypeActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EventTypeActivity2 unwrappedActivity = activity;
        // The toolbar result is cast and used with no null check, so a missing ll_toolbar throws;
        // only the inner icon lookup can give null.
        ImageView ivExpand = ((ImageView) ((LinearLayout) unwrappedActivity.findViewCached(R.id.ll_toolbar)).findViewById(R.id.iv_expand_all));
        RecyclerView recyclerView = (RecyclerView) unwrappedActivity.findViewCached(R.id.recycler_view);
        // A null list view throws here, before anything is toggled.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        // Called before the null check, so a missing icon view is passed to toggleExpandAll as null.
        AppUtils.toggleExpandAll(recyclerView, ivExpand);
        if (ivExpand != null) {
            // The drawable is read after the toggle, so any drawable the toggle sets is the one
            // that gets tinted. An icon with no drawable is left untouched.
            Drawable drawable2 = ivExpand.getDrawable();
            if (drawable2 != null) {
                Context context = ivExpand.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "iv.context");
                Handler handler = ColorUtils.mainHandler;
                int color = androidx.core.content.ContextCompat.getColor(context, R.color.black);
                ColorUtils.tint(color, drawable2);
            }
        }
        return Unit.INSTANCE;
    }
}
