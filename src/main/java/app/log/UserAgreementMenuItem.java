package app.log;

import android.content.Context;

import me.selvinix.solitude.feature.common.WebActivity;

/**
 * Menu entry that opens the user terms page in the in-app browser.
 */
public final class UserAgreementMenuItem extends b8.b_2 {
    public final Context context;

    public UserAgreementMenuItem(int id, int imageResId, int titleResId, int order, Context context) {
        super(id, imageResId, titleResId, order);
        this.context = context;
    }

    @Override
    public final void b() {
        int pageFlag = WebActivity.p;
        WebActivity.a_2.a(context, "用户条款", "https://support.example/products/000000/faqs/116001", null);
    }
}
