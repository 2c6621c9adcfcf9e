/*
 * Callback of arity one that applies a picked EventTypeItem to the edit screen: it copies the
 * item's ARGB color into the task's tags and its title into the title field, then redraws through
 * refreshUi.
 */
package me.selvinix.solitude.feature.task;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;

import app.model.EventTypeItem;

public final class ColorPickListener extends Lambda implements Function1 {
    public final TaskEditActivity2 activity;

    @Override
    public final Object invoke(Object param1) {
        EventTypeItem it = (EventTypeItem) param1;
        Intrinsics.checkNotNullParameter(it, "it");
        // The tags field holds the color string, which refreshUi reads back both as a color map
        // key for the label and through ColorUtils.parseColor for the tint.
        activity.getEntity().setTags(it.getColorArgb());
        ((EditText) activity.findViewCached(R.id.et_title)).setText(it.getTitle());
        activity.refreshUi();
        return Unit.INSTANCE;
    }

    public ColorPickListener(TaskEditActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
