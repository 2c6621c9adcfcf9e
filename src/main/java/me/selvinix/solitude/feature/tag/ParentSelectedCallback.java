/*
 * Applies a parent picked for the tag being edited. It stores the parent's local id, shows the
 * parent's color and "#name" on the parent chip, and copies the parent's color onto the tag unless
 * the user has already chosen a color.
 */
package me.selvinix.solitude.feature.tag;

import android.widget.TextView;

import util.ColorUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;

import app.model.EventType;

public final class ParentSelectedCallback extends Lambda implements Function1 {
    public final EventTagEditActivity activity;

    public ParentSelectedCallback(EventTagEditActivity eventTagEditActivity) {
        super(1);
        this.activity = eventTagEditActivity;
    }

    @Override
    public final Object invoke(Object o) {
        EventType eventType2 = (EventType) o;
        Intrinsics.checkNotNullParameter(eventType2, "it");
        // Once onColorSelected has set colorPicked, a later parent choice leaves the tag's own
        // color alone, and updateColorView is not called.
        if (!this.activity.colorPicked) {
            this.activity.getEventTag().setColorArgb(eventType2.getColorArgb());
            this.activity.updateColorView();
        }
        this.activity.getEventTag().setLocalParentId(eventType2.getLocalId());
        ((TextView) this.activity.findCachedViewById(R.id.tv_parent)).getBackground().setTint(ColorUtils.parseColor(eventType2.getColorArgb()));
        ((TextView) this.activity.findCachedViewById(R.id.tv_parent)).setText('#' + eventType2.getName());
        return Unit.INSTANCE;
    }
}
