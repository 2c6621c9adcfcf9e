/*
 * Switches the password field between plain and masked text on each tap. The eye icon's selected
 * state is the only record of which mode is on, and the icon image follows it.
 */
package signui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.user.sign.RegisterActivity;

/**
 * The eye icon of the registration screen: shows or hides the password, keeping the caret where
 * it was. Its callers pass kind 0, the only kind.
 */
public final class PasswordVisibilityListener implements View.OnClickListener {
    private final RegisterActivity activity;

    /**
     * kind is accepted but not stored, so it changes nothing.
     */
    public PasswordVisibilityListener(RegisterActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView eye = (ImageView) activity.findCachedView(R.id.iv_eye);
        EditText password = (EditText) activity.findCachedView(R.id.et_password);
        // The state is flipped first, so the branch below reads the new value: selected shows
        // plain text, unselected masks it.
        eye.setSelected(!eye.isSelected());
        // The caret index is read before the swap and set again afterwards; the text itself is
        // unchanged, so the index stays in range.
        int pos = password.getSelectionEnd();
        if (eye.isSelected()) {
            eye.setImageResource(R.mipmap.regular_eye);
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eye.setImageResource(R.mipmap.regular_eye_off);
        }
        password.setSelection(pos);
    }
}
