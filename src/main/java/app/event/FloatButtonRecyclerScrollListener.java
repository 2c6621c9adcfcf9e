/*
 * Forwards each recycler scroll step of an EventListView2 to its float button, which reacts to the
 * vertical movement.
 */
package app.event;

import androidx.recyclerview.widget.RecyclerView;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.widget.HomeFloatButton;
import kotlin.jvm.internal.Intrinsics;

public final class FloatButtonRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final EventListView2 view;

    public FloatButtonRecyclerScrollListener(EventListView2 view) {
        super();
        this.view = view;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is the vertical change since the last callback, positive when scrolling toward the
        // end of the list, and handleScroll receives it unchanged.
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        ((HomeFloatButton) view.findViewById(R.id.float_button)).handleScroll(dy);
    }
}
