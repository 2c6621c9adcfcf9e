package app.event;

import app.error.Unit;
import common.AppUtils;
import functions.Function1;
import me.selvinix.solitude.feature.event.EventListView;
import runtime.LambdaBase;

/**
 * Stores the chosen width index under the block type width key, then asks the list view to
 * relayout.
 */
public final class BlockWidthSelectAction extends LambdaBase implements Function1 {

    public final EventListView listView;

    public BlockWidthSelectAction(EventListView listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object p1) {
        // The value is the dialog's item index (0 for 1.0x up to 5 for 2x), not a multiplier.
        AppUtils.putConfig((((Number) p1).intValue()), "config_block_type_width");
        listView.updateBlockWidth();
        return Unit.INSTANCE;
    }
}
