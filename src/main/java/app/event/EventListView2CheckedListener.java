/*
 * Reacts to check changes on the event list's view-type boxes. It holds five check boxes and the
 * list view. Every change calls EventListView2.switchViewType with all five boxes and a type code
 * chosen by the action field: 2 for action 0 and 16 for any other value. Which box changed and its
 * new checked state play no part.
 */
package app.event;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.model.Event;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListView2CheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Action 0 maps to type code 2. Every other value maps to 16.
     */
    public final int action;
    /**
     * The five boxes are passed to switchViewType in constructor order, so callers must supply
     * them in the order that method takes them.
     */
    public final CheckBox firstBox;
    public final CheckBox secondBox;
    public final CheckBox thirdBox;
    public final CheckBox fourthBox;
    public final CheckBox fifthBox;

    public final EventListView2 listView;

    public EventListView2CheckedListener(EventListView2 view, CheckBox first, CheckBox second, CheckBox third, CheckBox fourth, CheckBox fifth, int i) {
        this.action = i;
        this.listView = view;
        this.firstBox = first;
        this.secondBox = second;
        this.thirdBox = third;
        this.fourthBox = fourth;
        this.fifthBox = fifth;
    }

    @Override
    public final void onCheckedChanged(CompoundButton seekBar, boolean b) {

        int action = this.action;
        EventListView2 listView = this.listView;
        switch (action) {
            case 0: {
                CheckBox first = this.firstBox;
                CheckBox second = this.secondBox;
                CheckBox third = this.thirdBox;
                CheckBox fourth = this.fourthBox;
                CheckBox fifth = this.fifthBox;
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // Type code 2 for action 0.
                EventListView2.switchViewType(listView, first, second, third, fourth, fifth, 2);
                return;
            }
            default: {
                CheckBox first = this.firstBox;
                CheckBox second = this.secondBox;
                CheckBox third = this.thirdBox;
                CheckBox fourth = this.fourthBox;
                CheckBox fifth = this.fifthBox;
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // Type code 16 for every other action.
                EventListView2.switchViewType(listView, first, second, third, fourth, fifth, 16);
                return;
            }
        }
    }
}
