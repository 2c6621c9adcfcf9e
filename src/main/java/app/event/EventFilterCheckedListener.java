/*
 * Serves as a checked-change listener for two checkboxes of the event list view, told apart by
 * type. It holds the five checkboxes the view passes in and, on any change, hands all five to
 * EventListView2.switchViewType together with a code chosen by type.
 */
package app.event;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.model.Event;
import java.util.List;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlin.jvm.internal.Intrinsics;

public final class EventFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EventListView2 listView;
    public final CheckBox fifthCheckBox;
    public final CheckBox firstCheckBox;
    public final CheckBox fourthCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    /**
     * Type 0 sends code 1 to switchViewType; every other type, such as 1 or 7, sends code 8.
     */
    public final int type;

    public EventFilterCheckedListener(EventListView2 eventListView2, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, int type) {
        this.type = type;
        this.listView = eventListView2;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.thirdCheckBox = checkBox3;
        this.fourthCheckBox = checkBox4;
        this.fifthCheckBox = checkBox5;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int index = this.type;
        CheckBox fifthCheckBox = this.fifthCheckBox;
        CheckBox fourthCheckBox = this.fourthCheckBox;
        CheckBox thirdCheckBox = this.thirdCheckBox;
        CheckBox secondCheckBox = this.secondCheckBox;
        CheckBox firstCheckBox = this.firstCheckBox;
        EventListView2 eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    // Throws NullPointerException naming this$0 if the list view is null, before
                    // any view change is made.
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    EventListView2.switchViewType(eventListView, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, 1);
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    EventListView2.switchViewType(eventListView, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, 8);
                    return;
                }
        }
    }
}
