/*
 * Import completion callback used by ImportFileAction; it shows the toast built from
 * ImportCompleteText and touches no list. A single stateless INSTANCE is created at class load.
 */
package me.selvinix.solitude.feature.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class ImportToastAction extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ImportToastAction INSTANCE;

    @Override
    public final Object invoke() {
        ColorUtils.showToast(ImportCompleteText.INSTANCE);
        return Unit.INSTANCE;
    }

    public ImportToastAction() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ImportToastAction instance = new me.selvinix.solitude.feature.data.ImportToastAction();
        INSTANCE = instance;
    }
}
