/*
 * Shows the import-success toast from ImportOkMessage. FileMenuAction passes this INSTANCE to
 * SyncManager.importData for action id 1, so it runs as that import's completion callback, and it
 * reloads no list.
 */
package me.selvinix.solitude.feature.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class ImportDoneAction extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ImportDoneAction INSTANCE;

    @Override
    public final Object invoke() {
        ColorUtils.showToast(ImportOkMessage.INSTANCE);
        return Unit.INSTANCE;
    }

    public ImportDoneAction() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ImportDoneAction instance = new me.selvinix.solitude.feature.data.ImportDoneAction();
        INSTANCE = instance;
    }
}
