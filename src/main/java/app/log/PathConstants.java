package app.log;

import app.manager.UserManager;
import me.selvinix.solitude.App;

/**
 * The push-time key is built on each call, for whoever is logged in then.
 */
public interface PathConstants {
    static String lastPushTimeKey() {
        return "last_push_time_" + UserManager.chartManager.getInstance().currentUser.getUuid();
    }
    String leadFilePath = PathConstants.buildLeadFilePath();

    private static String buildLeadFilePath() {
        // The result is discarded; only the second path is returned.
        App.DaoProvider.getAppContext().getFilesDir().getAbsolutePath().concat("/images/");
        return App.DaoProvider.getAppContext().getFilesDir().getAbsolutePath().concat("/lead.xls");
    }
}
