/*
 * Binds a row whose model is an EventTypeItem. The tv text view shows the item's title, its
 * background drawable is tinted with the item's parsed colour, and its text colour comes from
 * getTextColorForBackground for that colour. No state is kept, so the shared INSTANCE can be
 * reused for every bind.
 */
package me.selvinix.solitude.feature.plan;

import com.drake.brv.BindingAdapter.BindingViewHolder;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import me.selvinix.solitude.R;

import app.model.EventTypeItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.event2.TaskUtilsKt;

import util.ColorUtils;

public final class TitleItemBinder extends Lambda implements Function1 {
    public static final TitleItemBinder INSTANCE = new TitleItemBinder();

    public TitleItemBinder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BindingViewHolder bindingHolder = (BindingViewHolder) obj;
        Intrinsics.checkNotNullParameter(bindingHolder, "$this$onBind");
        EventTypeItem c = (EventTypeItem) bindingHolder.getModel();
        TextView textView = (TextView) bindingHolder.findView(R.id.tv);
        textView.setText(c.getTitle());
        // Parsed once and used for both the tint and the text colour, so they always agree.
        int h = ColorUtils.parseColor(c.getColorArgb());
        Drawable background = textView.getBackground();
        // Throws if the view has no background, since the tint step needs a drawable to act on.
        Intrinsics.checkNotNullExpressionValue(background, "tv.background");
        ColorUtils.tint(h, background);
        textView.setTextColor(TaskUtilsKt.getTextColorForBackground(h));
        return Unit.INSTANCE;
    }
}
