/*
 * Opens a dialog on an EventBlockView listing six width multipliers, from 1.0 to 2 times, and
 * hands the chosen item to BlockWidthCallback, which saves it and updates the category column
 * width.
 */
package app.event;

import kotlin.Unit;
import common.AppUtils;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.feature.event.EventBlockView;
import kotlin.jvm.internal.Lambda;

public final class WidthSettingAction extends Lambda implements Function0 {

    public final EventBlockView view;

    public WidthSettingAction(EventBlockView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        EventBlockView owner = view;
        String[] list = {"1.0倍宽度", "1.2倍宽度", "1.4倍宽度", "1.6倍宽度", "1.8倍宽度", "2倍宽度"};
        AppUtils.showListDialog(owner.getContext_(), list, new BlockWidthCallback(owner));
        return Unit.INSTANCE;
    }
}
