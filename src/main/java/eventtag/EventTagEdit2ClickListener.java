/*
 * One click handler serves two buttons of the second tag edit screen, and mode picks between them.
 * Mode 0 opens the tag picker for the screen's current tag, with a ParentPickHandler as the result
 * callback. Any other mode calls saveTag with a ResetFormAction for that screen.
 */
package eventtag;

import android.view.View;

import me.selvinix.solitude.feature.tag.EventTagEditActivity2;
import common.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EventTagEdit2ClickListener implements View.OnClickListener {
    /**
     * 0 selects the picker; every other value, not only 1, selects save.
     */
    public final int mode;
    public final EventTagEditActivity2 activity;

    public EventTagEdit2ClickListener(EventTagEditActivity2 eventTagEditActivity2, int mode) {
        this.mode = mode;
        this.activity = eventTagEditActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        EventTagEditActivity2 eventTagEditActivity2 = this.activity;
        switch (mode) {
            case 0:
                int initialValue = EventTagEditActivity2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(eventTagEditActivity2, "this$0");
                AppUtils.showTagPicker(eventTagEditActivity2, eventTagEditActivity2.getEventTag(), new EventTagEditActivity2.ParentPickHandler(eventTagEditActivity2));
                return;
            default:
                int defaultValue = EventTagEditActivity2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(eventTagEditActivity2, "this$0");
                eventTagEditActivity2.saveTag(new EventTagEditActivity2.ResetFormAction(eventTagEditActivity2));
                return;
        }
    }
}
