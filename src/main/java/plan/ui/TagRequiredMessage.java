/*
 * Shared zero-argument Kotlin function returning the Chinese prompt asking the user to choose at
 * least one tag.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagRequiredMessage extends Lambda<String> implements Function0<String> {
    public static final TagRequiredMessage INSTANCE = new TagRequiredMessage();

    @Override
    public String invoke() {
        return "请至少选择一个标签";
    }

    public TagRequiredMessage() {
        super(0);
    }
}
