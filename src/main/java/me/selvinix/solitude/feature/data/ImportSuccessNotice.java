/*
 * Returns the import-success text "导入成功" as a Function0. ImportNotifyAction shows it, and the
 * static block builds the single stateless INSTANCE at class load.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImportSuccessNotice extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ImportSuccessNotice INSTANCE;

    @Override
    public final Object invoke() {
        return "导入成功";
    }

    public ImportSuccessNotice() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ImportSuccessNotice instance = new me.selvinix.solitude.feature.data.ImportSuccessNotice();
        INSTANCE = instance;
    }
}
