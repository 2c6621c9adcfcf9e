/*
 * Reacts to a change on one of the event list's view-type check boxes. It always calls
 * EventListView2.switchViewType with the five stored boxes and type code 4. This is the same call
 * EventListView2CheckedListener makes with codes 2 and 16.
 */
package app.event;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.model.Event;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListView2GroupCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBox firstBox;
    public final CheckBox secondBox;
    public final CheckBox thirdBox;
    public final CheckBox fourthBox;
    public final CheckBox fifthBox;

    public final EventListView2 listView;

    public EventListView2GroupCheckedListener(EventListView2 view, CheckBox first, CheckBox second, CheckBox third, CheckBox fourth, CheckBox fifth) {
        this.listView = view;
        this.firstBox = first;
        this.secondBox = second;
        this.thirdBox = third;
        this.fourthBox = fourth;
        this.fifthBox = fifth;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CheckBox first = this.firstBox;
        CheckBox second = this.secondBox;
        CheckBox third = this.thirdBox;
        CheckBox fourth = this.fourthBox;
        CheckBox fifth = this.fifthBox;
        List<? extends Event> list = EventListView2.copyEvents;
        EventListView2 listView = this.listView;
        Intrinsics.checkNotNullParameter(listView, "this$0");
        // The boxes go in constructor order, as in the sibling listener.
        EventListView2.switchViewType(listView, first, second, third, fourth, fifth, 4);

    }
}
