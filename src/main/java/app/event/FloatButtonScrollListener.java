/*
 * Logs and forwards vertical scroll changes of the day scroll view to the float button of an
 * EventListView2.
 */
package app.event;

import android.view.View;

import app.log.Logger2;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.widget.HomeFloatButton;
import kotlin.jvm.internal.Intrinsics;

public final class FloatButtonScrollListener implements android.view.View.OnScrollChangeListener {

    public final EventListView2 view;

    public FloatButtonScrollListener(EventListView2 view) {
        this.view = view;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        EventListView2 listView = view;
        Intrinsics.checkNotNullParameter(listView, "this$0");
        // The float button gets scrollY minus oldScrollY: moving from 300 to 340 passes 40, moving
        // back passes -40, the same sign convention as the recycler's dy.
        StringBuilder sb = new StringBuilder();
        sb.append("y:");
        sb.append(scrollY);
        sb.append("\toldY:");
        sb.append(oldScrollY);
        Logger2.log(sb.toString());
        ((HomeFloatButton) listView.findViewById(R.id.float_button)).handleScroll(scrollY - oldScrollY);
    }
}
