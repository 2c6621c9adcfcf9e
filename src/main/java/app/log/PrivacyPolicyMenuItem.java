/*
 * Span for a clickable privacy policy link inside text. The four colours go to the base span for
 * its normal and pressed states. A tap starts WebActivity with the stored context, the privacy
 * policy title, its page and a null last argument.
 */
package app.log;

import android.content.Context;

import me.selvinix.solitude.feature.common.WebActivity;

/**
 * Tappable text span that opens the privacy policy page in the in-app browser.
 */
public final class PrivacyPolicyMenuItem extends com.qmuiteam.qmui.span.QMUITouchableSpan {
    public final Context context;

    public PrivacyPolicyMenuItem(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor, Context context) {
        super(normalTextColor, pressedTextColor, normalBgColor, pressedBgColor);
        this.context = context;
    }

    @Override
    public final void onSpanClick(android.view.View widget) {
        WebActivity.Launcher.start(context, "隐私政策", "https://support.example/products/000000/faqs/115999", null);
    }
}
