/*
 * Function0 with one shared INSTANCE that always returns the same fixed message string.
 */
package me.selvinix.solitude.feature.color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NameEmptyMessage extends Lambda<String> implements Function0<String> {
    public static final NameEmptyMessage INSTANCE = new NameEmptyMessage();

    public NameEmptyMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请输入配色名称";
    }
}
