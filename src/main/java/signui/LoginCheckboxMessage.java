package signui;

import kotlin.jvm.functions.Function0;

/**
 * Hint shown when login is tapped before the agreement box is ticked; one shared instance.
 */
public final class LoginCheckboxMessage implements Function0<String> {
    /**
     * Stateless, so INSTANCE can be shared; hand it to ColorUtils.showToast as the provider.
     */
    public static final LoginCheckboxMessage INSTANCE = new LoginCheckboxMessage();

    @Override
    public String invoke() {
        return "请先阅读并同意用户协议和隐私政策";
    }
}
