package me.selvinix.solitude.feature.eventtype;

import aa.i_2;
import aa.j_2;

import android.widget.TextView;

import app.event2.TaskUtilsKt;

import helper.ColorUtils;

import me.selvinix.solitude.R;

import app.model.EventTypeItem;

import z9.l_2;

/**
 * Handles the parent the user picked, refusing choices that would form a cycle.
 */
public final class ParentPicker extends j_2 implements l_2 {
    public final EventTypeEditActivity activity;

    public ParentPicker(EventTypeEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        EventTypeItem it = (EventTypeItem) value;
        EventTypeEditActivity activity = this.activity;
        // Builds a joined string of the ids from the current category's subtree, used to reject
        // descendants.
        String descendantIds = TaskUtilsKt.joinLocalIds(activity.getEventType());
        String localId = it.getLocalId();
        // a category's own descendants cannot become its parent
        if (ha.m_2.n0(descendantIds, localId)) {
            ColorUtils.showMessage(ChildCategoryMessage.INSTANCE);
        } else if (i_2.a(it.getLocalId(), activity.getEventType().getLocalId())) {
            ColorUtils.showMessage(SelfCategoryMessage.INSTANCE);
        } else {
            // The child takes its parent's color only while the user has not picked a color by
            // hand.
            if (!activity.colorChanged) {
                activity.getEventType().setColorArgb(it.getColorArgb());
                activity.updateColorView();
            }

            activity.getEventType().setLocalParentId(it.getLocalId());
            ((TextView) activity.findCachedView(R.id.tv_parent)).getBackground()
                    .setTint(ColorUtils.parseColor(it.getColorArgb()));
            ((TextView) activity.findCachedView(R.id.tv_parent)).setText(TaskUtilsKt.getFirstChar(it));
        }
        return p9.i_2.a;
    }
}
