/*
 * Opens the app's store listing in a new task started from the application context.
 * FLAG_ACTIVITY_NEW_TASK is needed because that context is not an activity. If the start throws,
 * for example when no app handles the intent, a toast with MarketMissingMessage text is shown
 * instead.
 */
package app.log;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import me.selvinix.solitude.App;
import util.ColorUtils;

public final class MarketLauncher {
    public static void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.solitude");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Application application = App.appContext;
            App.DaoProvider.getAppContext().startActivity(intent);
        } catch (Exception e) {
            ColorUtils.showToast(new MarketMissingMessage());
        }
    }
}
