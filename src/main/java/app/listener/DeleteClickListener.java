/*
 * Routes the delete button of an editor screen to the right dialog. onClick picks the editor by
 * kind and casts activity to that editor's class. When events is empty it shows a confirmation
 * whose action deletes the item; otherwise it shows a list of choices whose handler receives the
 * same events and the editor. Nothing is kept between clicks: kind, events and activity are fixed
 * at construction, and activity must match kind or the cast throws ClassCastException.
 */
package app.listener;

import android.view.View;

import java.util.List;

import app.model.Event;
import common.AppUtils;
import me.selvinix.solitude.feature.eventtype.DeleteAction2;
import me.selvinix.solitude.feature.eventtype.DeleteConfirm;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2;
import me.selvinix.solitude.feature.tag.ConfirmChoiceCallback;
import me.selvinix.solitude.feature.tag.DeleteAction;
import me.selvinix.solitude.feature.tag.EventTagEditActivity;
import me.selvinix.solitude.feature.tag.EventTagEditActivity2;

/**
 * Delete button of the category and tag editors. events are the events that use the item: with
 * none a plain confirmation deletes it, otherwise the user chooses what happens to those events.
 * kind 8 is the category editor (EventTypeEditActivity2), 9 the tag editor (EventTagEditActivity)
 * and any other value the tag editor EventTagEditActivity2.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final int kind;
    public final List<Event> events;
    public final Object activity;

    public DeleteClickListener(int kind, List<? extends Event> events, Object activity) {
        this.kind = kind;
        // The unchecked cast only changes the element type the handlers see; no copy is made, so
        // the listener works on the caller's own list.
        this.events = (List<Event>) events;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8: {
                EventTypeEditActivity2 typeActivity = (EventTypeEditActivity2) activity;
                if (events.isEmpty()) {
                    AppUtils.showConfirmDialog(typeActivity, 0, "删除事件类型", "删除后不可恢复，确认删除吗？", null, null, null, new DeleteAction2(typeActivity), 242);
                } else {
                    // Categories get three choices, tags only two: move the events to another
                    // category, delete them together with the category, or delete only the
                    // category so they show as uncategorised. DeleteConfirm receives the events so
                    // it can act on the choice.
                    AppUtils.showListDialog(typeActivity, new String[]{"将该分类的事件迁移到新的分类", "删除分类和该分类的事件", "仅删除分类（事件会显示\"无分类\"字样）"}, new DeleteConfirm(events, typeActivity));
                }
                return;
            }
            case 9: {
                EventTagEditActivity tagActivity = (EventTagEditActivity) activity;
                if (events.isEmpty()) {
                    AppUtils.showConfirmDialog(tagActivity, 0, "删除标签", "删除后不可恢复，确认删除吗？", null, null, null, new DeleteAction(tagActivity), 242);
                } else {
                    AppUtils.showListDialog(tagActivity, new String[]{"将该标签的事件替换为新的标签", "仅删除标签"}, new ConfirmChoiceCallback(events, tagActivity));
                }
                return;
            }
            // Any kind other than 8 or 9 lands here, so a wrong kind only surfaces as a
            // ClassCastException when activity is not an EventTagEditActivity2.
            default: {
                EventTagEditActivity2 tagActivity = (EventTagEditActivity2) activity;
                if (events.isEmpty()) {
                    AppUtils.showConfirmDialog(tagActivity, 0, "删除标签", "删除后不可恢复，确认删除吗？", null, null, null, new EventTagEditActivity2.DeleteAction(tagActivity), 242);
                } else {
                    AppUtils.showListDialog(tagActivity, new String[]{"将该标签的事件替换为新的标签", "仅删除标签"}, new EventTagEditActivity2.DeleteConfirmHandler(events, tagActivity));
                }
            }
        }
    }
}
