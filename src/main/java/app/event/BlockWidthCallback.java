/*
 * Takes the number picked in the width dialog, saves it as config_block_type_width and asks the
 * EventBlockView to apply the new category column width.
 */
package app.event;

import kotlin.Unit;
import common.AppUtils;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.feature.event.EventBlockView;
import kotlin.jvm.internal.Lambda;

public final class BlockWidthCallback extends Lambda implements Function1 {

    public final EventBlockView view;

    public BlockWidthCallback(EventBlockView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1) {
        // The value must be a Number; it is stored as an int.
        AppUtils.put((((Number) p1).intValue()), "config_block_type_width");
        view.updateTypeWidth();
        return Unit.INSTANCE;
    }
}
