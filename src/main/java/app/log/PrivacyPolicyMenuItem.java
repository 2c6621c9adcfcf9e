package app.log;

import android.content.Context;

import me.selvinix.solitude.feature.common.WebActivity;

/**
 * Menu entry that opens the privacy policy page in the in-app browser.
 */
public final class PrivacyPolicyMenuItem extends b8.b_2 {
    public final Context context;

    public PrivacyPolicyMenuItem(int id, int imageResId, int titleResId, int order, Context context) {
        super(id, imageResId, titleResId, order);
        this.context = context;
    }

    @Override
    public final void b() {
        int pageFlag = WebActivity.p;
        WebActivity.a_2.a(context, "隐私政策", "https://support.example/products/000000/faqs/115999", null);
    }
}
