/*
 * Returns the import-success text "导入成功" as a Function0. ImportDoneAction passes this INSTANCE to
 * the toast, and the static block creates it once at class load.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImportOkMessage extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ImportOkMessage INSTANCE;

    @Override
    public final Object invoke() {
        return "导入成功";
    }

    public ImportOkMessage() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ImportOkMessage instance = new me.selvinix.solitude.feature.data.ImportOkMessage();
        INSTANCE = instance;
    }
}
