/*
 * Singleton zero-argument function object that always returns a fixed Chinese prompt asking the
 * user to choose a category.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CategoryHintProvider extends Lambda implements Function0 {
    public static final CategoryHintProvider INSTANCE = new CategoryHintProvider();

    public CategoryHintProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请选择分类";
    }
}
