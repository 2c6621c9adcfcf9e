/*
 * Stores the number picked in the width list dialog under config_block_type_width, then finds the
 * EventBlockView inside the EventListView2 and has it update its category column width.
 */
package app.event;

import kotlin.Unit;
import common.AppUtils;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.event.EventBlockView;
import me.selvinix.solitude.R;
import kotlin.jvm.internal.Lambda;

public final class BlockWidthSelectAction extends Lambda implements Function1 {

    public final EventListView2 listView;

    public BlockWidthSelectAction(EventListView2 listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object p1) {
        // Uses the same key as BlockWidthCallback, so both paths write one shared width setting.
        AppUtils.put((((Number) p1).intValue()), "config_block_type_width");
        ((EventBlockView) listView.findViewById(R.id.event_block_view)).updateTypeWidth();
        return Unit.INSTANCE;
    }
}
