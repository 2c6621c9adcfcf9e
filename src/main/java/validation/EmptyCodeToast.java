package validation;

import kotlin.jvm.functions.Function0;

/**
 * Hint shown when the reset code is empty; one shared instance.
 */
public final class EmptyCodeToast implements Function0<String> {
    /**
     * Stateless, so INSTANCE can be shared across calls and threads.
     */
    public static final EmptyCodeToast INSTANCE = new EmptyCodeToast();

    @Override
    public String invoke() {
        return "请输入验证码";
    }
}
