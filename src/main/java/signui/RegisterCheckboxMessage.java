package signui;

import kotlin.jvm.functions.Function0;

/**
 * Hint shown when register is tapped before the agreement box is ticked; one shared instance.
 */
public final class RegisterCheckboxMessage implements Function0<String> {
    /**
     * Stateless, so INSTANCE can be shared; hand it to ColorUtils.showToast as the provider.
     */
    public static final RegisterCheckboxMessage INSTANCE = new RegisterCheckboxMessage();

    @Override
    public String invoke() {
        return "请先阅读并同意用户协议和隐私政策后再注册";
    }
}
