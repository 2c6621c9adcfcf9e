/*
 * Updates the selection labels of an EventBlockView when the selected range changes, given the
 * range's duration and its display text. It sets the time text and a title showing the formatted
 * duration, and shows the settings frame only while nothing is selected.
 */
package app.event;

import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventBlockView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;
import ui.ViewUtils;

public final class SelectAreaUpdater extends Lambda implements Function2 {

    public final EventBlockView view;

    public SelectAreaUpdater(EventBlockView view) {
        super(2);
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Arguments arrive as the duration and then the display text.
        long duration = ((Number) p1).longValue();
        String time = (String) p2;
        Intrinsics.checkNotNullParameter(time, "it");
        EventBlockView owner = view;
        ((TextView) owner.findViewCached(R.id.tv_block_select_area)).setText(time);
        StringBuilder sb = new StringBuilder();
        sb.append("选区(");
        sb.append(DateUtils.formatDuration(duration, false));
        sb.append(")");
        ((TextView) owner.findViewCached(R.id.tv_block_select_title)).setText(sb.toString());
        // True only when the text equals the no-selection placeholder; the settings frame is then
        // shown, otherwise it is removed from layout with setGone.
        boolean visible = Intrinsics.areEqual(time, "未选择");
        FrameLayout flSetting = (FrameLayout) owner.findViewCached(R.id.fl_setting);
        Intrinsics.checkNotNullExpressionValue(flSetting, "fl_setting");
        if (visible)
            ViewUtils.setVisible(flSetting, true);
        else
            ViewUtils.setGone(flSetting);

        return Unit.INSTANCE;
    }
}
