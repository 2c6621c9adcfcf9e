/*
 * A zero-argument function that returns a fixed prompt asking the user to pick a category. It is
 * shared through its one instance.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromptSelectCategory extends Lambda implements Function0 {
    public static final PromptSelectCategory instance = new PromptSelectCategory();
    public PromptSelectCategory() {
        super(0);
    }
    @Override
    public final Object invoke() {
        return "请选择一个分类";
    }
}
