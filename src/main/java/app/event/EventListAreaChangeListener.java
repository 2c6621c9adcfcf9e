/*
 * Updates the event list's selection header whenever the selected block changes. Each call puts
 * the label in the area text, the formatted duration in the title, and shows or hides the settings
 * frame.
 */
package app.event;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.DateUtils;
import ui.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListAreaChangeListener extends Lambda implements Function2 {
    /**
     * The list view whose header views are looked up and updated on each call.
     */
    public final EventListView2 listView;

    public EventListAreaChangeListener(EventListView2 eventListview) {
        super(2);
        this.listView = eventListview;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is the selection's duration and is only formatted for the title. The
        // second is the label text and is checked for null.
        long longValue = ((Number) obj).longValue();
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "it");
        EventListView2 eventListview = this.listView;
        ((TextView) eventListview.findViewById(me.selvinix.solitude.R.id.tv_block_select_area)).setText(str);
        ((TextView) eventListview.findViewById(me.selvinix.solitude.R.id.tv_block_select_title)).setText("选区(" + DateUtils.formatDuration(longValue, false) + ')');
        // The settings frame stays visible only while the label is the "未选择" placeholder. Any
        // other label hides it.
        boolean areEqual = Intrinsics.areEqual(str, "未选择");
        FrameLayout frameLayout = (FrameLayout)  (eventListview.findViewById(me.selvinix.solitude.R.id.cl_setting));
        Intrinsics.checkNotNullExpressionValue(frameLayout, "cl_setting");
        if (areEqual) {
            ViewUtils.setVisible(frameLayout, true);

        } else {
            ViewUtils.setGone(frameLayout);
        }
        // Function2 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
