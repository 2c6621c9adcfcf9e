/*
 * Opens a list dialog on the EventListView2 offering six width multipliers from 1.0 to 2, and
 * passes the pick to BlockWidthSelectAction to save and apply.
 */
package app.event;

import kotlin.Unit;
import common.AppUtils;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlin.jvm.internal.Lambda;

public final class ShowWidthDialogAction extends Lambda implements Function0 {

    public final EventListView2 listView;

    public ShowWidthDialogAction(EventListView2 listView) {
        super(0);
        this.listView = listView;
    }

    @Override
    public final Object invoke() {
        AppUtils.showListDialog(listView.getContext_(), new String[]{"1.0倍宽度", "1.2倍宽度", "1.4倍宽度", "1.6倍宽度", "1.8倍宽度", "2倍宽度"}, new BlockWidthSelectAction(listView));
        return Unit.INSTANCE;
    }
}
