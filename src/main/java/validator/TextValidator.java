package validator;

import java.util.regex.Pattern;

import util.ColorUtils;

/**
 * Input checks of the sign-in screens. A failed check shows its message as a toast and returns
 * false.
 */
public final class TextValidator {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private TextValidator() {
    }

    /** True for an address like name@host.tld; otherwise shows the given message. */
    public static boolean validateEmail(String email, String message) {
        if (email != null && EMAIL.matcher(email).matches()) {
            return true;
        }
        // The toast is posted to the main thread, so these checks can run on any thread.
        ColorUtils.showToast(() -> message);
        return false;
    }

    /** True for a non-empty value; otherwise shows "请输入" and the field name. */
    public static boolean checkRequired(String value, String name) {
        if (value != null && !value.isEmpty()) {
            return true;
        }
        ColorUtils.showToast(() -> "请输入" + name);
        return false;
    }
}
