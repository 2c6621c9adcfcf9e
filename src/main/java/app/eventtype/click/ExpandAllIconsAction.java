package app.eventtype.click;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import aa.Intrinsics;
import aa.LambdaBase;
import app.error.Unit;
import k3.AppUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import o6.ColorUtils;
import z9.Function0;

/**
 * Runs AppUtils.V on the list with the toolbar's expand icon, then tints that icon black.
 */
public final class ExpandAllIconsAction extends LambdaBase implements Function0 {
    public final EventTypeActivity2 activity;

    public ExpandAllIconsAction(EventTypeActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EventTypeActivity2 unwrappedActivity = activity;
        ImageView ivExpand = ((ImageView) ((LinearLayout) unwrappedActivity._$_findCachedViewById(R.id.ll_toolbar)).findViewById(R.id.iv_expand_all));
        RecyclerView recyclerView = (RecyclerView) unwrappedActivity._$_findCachedViewById(R.id.recycler_view);
        Intrinsics.e(recyclerView, "recycler_view");
        // Called before the null check, so a missing icon view is passed to V as null.
        AppUtils.V(recyclerView, ivExpand);
        // The icon view or its drawable may be absent; tinting is skipped in that case rather than
        // failing.
        if (ivExpand != null) {
            Drawable drawable2 = ivExpand.getDrawable();
            if (drawable2 != null) {
                Context context = ivExpand.getContext();
                Intrinsics.e(context, "iv.context");
                Handler handler = ColorUtils.a;
                int color = l0.b_2.b(context, R.color.black);
                ColorUtils.m(color, drawable2);
            }
        }
        return Unit.INSTANCE;
    }
}
