/*
 * Maps a chosen index to a store or download page and opens it with an ACTION_VIEW intent from the
 * stored activity. The first two indexes open web pages and the third opens a market URI. If the
 * launch throws, a "no market" toast is shown and the dialog goes on.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class OpenStoreAction extends Lambda implements Function1 {
    public final Activity activity;

    @Override
    public final Object invoke(Object obj) {
        // The argument arrives as a boxed Number and is unwrapped to int.
        int i = ((Number) obj).intValue();
        Context context = this.activity;
        // 0: CoolApk page, 1: Pgyer page, 2: the system app market; a failed launch shows a toast
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.coolapk.com/apk/YOUR_COOLAPK_APP_ID"));
                    // This flag is added to each of the three intents.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                } catch (Exception e) {
                    ColorUtils.showToast(NoMarketText.INSTANCE);
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.pgyer.com/YOUR_PGYER_APP_ID"));
                    intent2.addFlags(268435456);
                    context.startActivity(intent2);
                } catch (Exception e) {
                    ColorUtils.showToast(NoMarketText.INSTANCE);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=YOUR_APP_ID"));
                    intent3.addFlags(268435456);
                    context.startActivity(intent3);
                } catch (Exception e) {
                    ColorUtils.showToast(NoMarketText.INSTANCE);
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public OpenStoreAction(Activity activity) {
        super(1);
        this.activity = activity;
    }
}
