/*
 * Function0 with one shared INSTANCE that always returns the same fixed message string.
 */
package me.selvinix.solitude.feature.color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColorEmptyMessage extends Lambda<String> implements Function0<String> {
    public static final ColorEmptyMessage INSTANCE = new ColorEmptyMessage();

    public ColorEmptyMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请至少添加一个颜色";
    }
}
