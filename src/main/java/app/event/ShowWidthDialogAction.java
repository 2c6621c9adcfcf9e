package app.event;

import app.error.Unit;
import common.AppUtils;
import functions.Function0;
import me.selvinix.solitude.feature.event.EventListView;
import runtime.LambdaBase;

/**
 * Shows the six block width choices; the tapped index is handled by BlockWidthSelectAction.
 */
public final class ShowWidthDialogAction extends LambdaBase implements Function0 {

    public final EventListView listView;

    public ShowWidthDialogAction(EventListView listView) {
        super(0);
        this.listView = listView;
    }

    @Override
    public final Object invoke() {
        // Option order must match the index meaning stored under config_block_type_width.
        AppUtils.showChoiceDialog(listView.getContext_(), new String[]{"1.0倍宽度", "1.2倍宽度", "1.4倍宽度", "1.6倍宽度", "1.8倍宽度", "2倍宽度"}, new BlockWidthSelectAction(listView));
        return Unit.INSTANCE;
    }
}
