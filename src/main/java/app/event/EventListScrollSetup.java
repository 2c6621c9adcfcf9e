/*
 * Wires scroll listeners on an EventListView2 so that its float button reacts to scrolling. The
 * recycler view always gets a listener, while the day scroll view gets one only on API level 23
 * and above.
 */
package app.event;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.event.day.DoubleFingerScrollView;
import kotlin.jvm.internal.Lambda;

public final class EventListScrollSetup extends Lambda implements Function0 {

    public final EventListView2 view;

    public EventListScrollSetup(EventListView2 view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new FloatButtonRecyclerScrollListener(view));
        // View.setOnScrollChangeListener exists only from API level 23, so older devices skip the
        // day view hookup.
        if (Build.VERSION.SDK_INT >= 23) {
            DoubleFingerScrollView scrollView = (DoubleFingerScrollView) view.findViewById(R.id.scroll_day_view);
            scrollView.setOnScrollChangeListener(new FloatButtonScrollListener(view));
        }
        return Unit.INSTANCE;
    }
}
