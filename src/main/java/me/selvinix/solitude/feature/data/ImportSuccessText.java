/*
 * Returns the import-success text "导入成功" as a Function0 for a toast. It has no state, so the
 * static block creates one INSTANCE at class load for every caller.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImportSuccessText extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ImportSuccessText INSTANCE;

    @Override
    public final Object invoke() {
        return "导入成功";
    }

    public ImportSuccessText() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ImportSuccessText instance = new me.selvinix.solitude.feature.data.ImportSuccessText();
        INSTANCE = instance;
    }
}
