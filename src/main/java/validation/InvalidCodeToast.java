package validation;

import kotlin.jvm.functions.Function0;

/**
 * Hint shown when the reset code is not 4 to 6 characters long; one shared instance.
 */
public final class InvalidCodeToast implements Function0<String> {
    /**
     * Stateless, so INSTANCE can be shared across calls and threads.
     */
    public static final InvalidCodeToast INSTANCE = new InvalidCodeToast();

    @Override
    public String invoke() {
        return "验证码应为4到6位";
    }
}
