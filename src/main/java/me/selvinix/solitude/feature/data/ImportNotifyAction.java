/*
 * Import completion callback used by ImportFileDispatcher; it only shows the success toast built
 * from ImportSuccessNotice and reloads no file list. A single stateless INSTANCE is built at class
 * load.
 */
package me.selvinix.solitude.feature.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class ImportNotifyAction extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ImportNotifyAction INSTANCE;

    @Override
    public final Object invoke() {
        ColorUtils.showToast(ImportSuccessNotice.INSTANCE);
        return Unit.INSTANCE;
    }

    public ImportNotifyAction() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ImportNotifyAction instance = new me.selvinix.solitude.feature.data.ImportNotifyAction();
        INSTANCE = instance;
    }
}
