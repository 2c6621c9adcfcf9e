/*
 * Supplies a fixed prompt asking the user to pick a category; one stateless shared instance serves
 * every caller.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoCategoryText extends Lambda<String> implements Function0<String> {
    public static final NoCategoryText INSTANCE = new NoCategoryText();

    public NoCategoryText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请选择分类";
    }
}
