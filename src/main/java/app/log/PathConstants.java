package app.log;

import app.manager.UserManager;
import me.selvinix.solitude.App;

/**
 * Interface fields are evaluated once, on first access, so the user uuid is fixed to whoever was
 * logged in at that moment.
 */
public interface PathConstants {
    String lastPushTimeKey = "last_push_time_" + UserManager.chartManager.getInstance().currentUser.getUuid();
    String leadFilePath = PathConstants.buildLeadFilePath();

    private static String buildLeadFilePath() {
        // The result is discarded; only the second path is returned.
        App.DaoProvider.getAppContext().getFilesDir().getAbsolutePath().concat("/images/");
        return App.DaoProvider.getAppContext().getFilesDir().getAbsolutePath().concat("/lead.xls");
    }
}
