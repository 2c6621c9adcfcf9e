/*
 * Returns the import-success text "导入成功" as a Function0 for a toast. The class keeps no state, and
 * one INSTANCE is created when the class loads and shared by all callers.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImportSuccessLabel extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ImportSuccessLabel INSTANCE;

    @Override
    public final Object invoke() {
        return "导入成功";
    }

    public ImportSuccessLabel() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ImportSuccessLabel instance = new me.selvinix.solitude.feature.data.ImportSuccessLabel();
        INSTANCE = instance;
    }
}
