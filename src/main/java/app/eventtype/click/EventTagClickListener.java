/*
 * Click handler for two views on the event type edit screen, chosen by mode. Mode 0 opens the
 * shared event type dialog, and ParentSelected handles the result. Any other mode opens a slide-in
 * tag selection dialog built from the activity's current tags, and TagsUpdated is told of changes.
 */
package app.eventtype.click;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ConfigSlideAnimation;
import app.dialog.TagEditorSetup;
import common.AppUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2;
import me.selvinix.solitude.feature.eventtype.ParentSelected;
import me.selvinix.solitude.feature.eventtype.TagsUpdated;
import app.dialog2.DialogBuilder;

public final class EventTagClickListener implements View.OnClickListener {
    public final EventTypeEditActivity2 activity;
    public final int mode;

    public EventTagClickListener(EventTypeEditActivity2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int id = this.mode;
        EventTypeEditActivity2 activity_ = this.activity;
        // Only 0 is matched explicitly; any other mode, including negative values, opens the tag
        // dialog.
        switch (id) {
            case 0: {
                int defaultValue = EventTypeEditActivity2.DEFAULT_VALUE;
                // A null activity throws here, before any dialog work starts.
                Intrinsics.checkNotNullParameter(activity_, "this$0");
                // The trailing 60 is passed unchanged to AppUtils.showEventTypeDialog together with the null and
                // false arguments; ParentSelected takes the chosen result.
                AppUtils.showEventTypeDialog(activity_, activity_.getEventType(), false, null, null, new ParentSelected(activity_), 60);
                return;
            }
            default: {
                int defaultValue = EventTypeEditActivity2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity_, "this$0");
                // The tag list is read at click time, so the dialog reflects the activity's tags
                // as they are now. TagEditorSetup gets this same list and the listener to fill the
                // dialog_event_tag_select layout.
                List selectList_ = activity_.getTags();
                TagsUpdated listener = new TagsUpdated(activity_);
                // A null tag list throws here, before any dialog is built.
                Intrinsics.checkNotNullParameter(selectList_, "selectList_");
                // The slide animation and layout must be set before show() builds and shows the
                // dialog.
                DialogBuilder builder = new DialogBuilder(activity_);
                builder.config(ConfigSlideAnimation.INSTANCE);
                builder.covert(R.layout.dialog_event_tag_select, new TagEditorSetup(activity_, selectList_, listener));
                builder.show();
                return;
            }
        }
    }
}
