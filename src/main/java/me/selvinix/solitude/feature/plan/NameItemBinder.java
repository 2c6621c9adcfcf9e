/*
 * Binds a row whose model is an EventType. The tv text view shows the type's name, its background
 * drawable is tinted with the type's parsed colour, and its text colour comes from
 * getTextColorForBackground for that same colour. No state is kept, so the shared INSTANCE can
 * serve any number of rows.
 */
package me.selvinix.solitude.feature.plan;

import com.drake.brv.BindingAdapter.BindingViewHolder;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import me.selvinix.solitude.R;

import app.model.EventType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.event2.TaskUtilsKt;

import util.ColorUtils;

public final class NameItemBinder extends Lambda implements Function1 {
    public static final NameItemBinder INSTANCE = new NameItemBinder();

    public NameItemBinder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BindingViewHolder bindingHolder = (BindingViewHolder) obj;
        Intrinsics.checkNotNullParameter(bindingHolder, "$this$onBind");
        EventType c = (EventType) bindingHolder.getModel();
        TextView textView = (TextView) bindingHolder.findView(R.id.tv);
        textView.setText(c.getName());
        // Parsed once and used for both the tint and the text colour, so the two always match.
        int h = ColorUtils.parseColor(c.getColorArgb());
        Drawable background = textView.getBackground();
        // Throws if the view has no background, since the tint step needs a drawable to act on.
        Intrinsics.checkNotNullExpressionValue(background, "tv.background");
        ColorUtils.tint(h, background);
        textView.setTextColor(TaskUtilsKt.getTextColorForBackground(h));
        return Unit.INSTANCE;
    }
}
