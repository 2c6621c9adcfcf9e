/*
 * Holds one shared zero-argument Kotlin function that returns the Chinese prompt asking the user
 * to choose at least one category.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryRequiredMessage extends Lambda<String> implements Function0<String> {
    public static final CategoryRequiredMessage INSTANCE = new CategoryRequiredMessage();

    @Override
    public String invoke() {
        return "请至少选择一个分类";
    }

    public CategoryRequiredMessage() {
        super(0);
    }
}
