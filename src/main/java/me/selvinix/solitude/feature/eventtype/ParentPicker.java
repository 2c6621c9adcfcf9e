/*
 * Callback run with the category chosen as the new parent of the one edited in
 * EventTypeEditActivity. A choice that appears in the joined descendant ids, or that is the
 * category itself, only shows a toast. Otherwise it stores the parent id, tints and labels the
 * parent chip, and may copy the parent's color.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import app.event2.TaskUtilsKt;

import util.ColorUtils;

import me.selvinix.solitude.R;

import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class ParentPicker extends Lambda implements Function1 {
    public final EventTypeEditActivity activity;

    public ParentPicker(EventTypeEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        EventTypeItem it = (EventTypeItem) value;
        EventTypeEditActivity activity = this.activity;
        // joinLocalIds yields one string, and the chosen id is tested against it as a
        // case-sensitive substring. This test runs before the self check.
        String descendantIds = TaskUtilsKt.joinLocalIds(activity.getEventType());
        String localId = it.getLocalId();
        // a category's own descendants cannot become its parent
        if (StringsKt.contains(descendantIds, localId, false)) {
            ColorUtils.showToast(ChildCategoryMessage.INSTANCE);
        } else if (Intrinsics.areEqual(it.getLocalId(), activity.getEventType().getLocalId())) {
            ColorUtils.showToast(SelfCategoryMessage.INSTANCE);
        } else {
            // The parent's color is copied only while colorChanged is false. Once the user has
            // picked a color in onColorSelected, that color stays.
            if (!activity.colorChanged) {
                activity.getEventType().setColorArgb(it.getColorArgb());
                activity.updateColorView();
            }

            activity.getEventType().setLocalParentId(it.getLocalId());
            ((TextView) activity.findCachedView(R.id.tv_parent)).getBackground()
                    .setTint(ColorUtils.parseColor(it.getColorArgb()));
            ((TextView) activity.findCachedView(R.id.tv_parent)).setText(TaskUtilsKt.getFirstChar(it));
        }
        return Unit.INSTANCE;
    }
}
