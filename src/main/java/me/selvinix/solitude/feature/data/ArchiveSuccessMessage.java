/*
 * Supplies the archive-success text "存档成功" as a Function0, the form ColorUtils.showToast takes,
 * and ArchiveDoneCallback passes its INSTANCE. The class holds no state, so the static block
 * builds one instance at class load that every caller shares.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArchiveSuccessMessage extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ArchiveSuccessMessage INSTANCE;

    @Override
    public final Object invoke() {
        return "存档成功";
    }

    public ArchiveSuccessMessage() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ArchiveSuccessMessage instance = new me.selvinix.solitude.feature.data.ArchiveSuccessMessage();
        INSTANCE = instance;
    }
}
