package app.user.click;

import aa.i_2;
import aa.j_2;

import android.view.View;

import launch.ParamValidator;

import base.BaseActivity;

import me.selvinix.solitude.feature.tools.nfc.NfcListActivity;
import me.selvinix.solitude.feature.user.UserView;

import z9.l_2;

/**
 * Click callback taking the clicked view and opening the NFC list screen.
 */
public final class UserViewNfcClickHandler extends j_2 implements l_2 {
    public final UserView userView;

    public UserViewNfcClickHandler(UserView userView) {
        super(1);
        this.userView = userView;
    }

    @Override
    public final Object invoke(Object viewObj) {
        View view = (View) viewObj;
        // Checks the clicked view is non-null before navigating.
        i_2.f(view, "it");

        int DEFAULT_VALUE = NfcListActivity.DEFAULT_VALUE;
        BaseActivity context = userView.getContext_();
        // Started with the user view's own activity as context.
        ParamValidator.startActivity(context, "context", context, NfcListActivity.class);

        return p9.i_2.a;
    }
}
