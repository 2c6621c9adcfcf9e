/*
 * Keeps the logged-in user in a lazily created singleton and derives per-user values from it.
 * login stores the user in memory, persists it as JSON under the "user" key and posts a bus event.
 * logout clears both, empties the shared DataManager collections, posts a refresh and clears the
 * ArrayUtils cache. getDatabaseFile and getAvatarUrl read currentUser at call time, so their
 * results change after login or logout.
 */
package app.manager;

import android.app.Application;
import android.content.Context;

import app.event4.BusEvent;
import app.log.Logger2;
import app.model.UserInfo;
import collections.ArrayUtils;
import common.AppUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.App;

public final class UserManager {
    /**
     * Holder through which the single UserManager is obtained.
     */
    public static final UserManagerHolder chartManager = new UserManagerHolder();
    public static volatile UserManager instance;
    public UserInfo currentUser;
    public final String tempUserId = "tempuser";

    public static final class UserManagerHolder {

        /**
         * Double-checked locking: the volatile instance is read once without the lock and again
         * inside it, so concurrent first calls create only one UserManager.
         */
        public final UserManager getInstance() {
            UserManager userManager = UserManager.instance;
            if (userManager == null) {
                synchronized (this) {
                    userManager = UserManager.instance;
                    if (userManager == null) {
                        userManager = new UserManager();
                        UserManager.instance = userManager;
                    }
                }
            }
            return userManager;
        }
    }

    /**
     * Returns an empty string when no user is logged in; otherwise it builds the avatar location
     * from the user's directory.
     */
    public final String getAvatarUrl() {
        String avatarUrl;
        UserInfo userInfo = this.currentUser;
        if (userInfo != null) {
            avatarUrl = "http://media-host.example/media/" + userInfo.getUserDir() + "/avatar.jpg";
            if (avatarUrl != null) {
                return avatarUrl;
            }
        }
        return "";
    }

    public final void login(UserInfo userInfo) {
        this.currentUser = userInfo;
        AppUtils.put(new Gson().toJson((Object) userInfo), "user");
        org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent(7, 0, null, 6, null));
    }

    public final void logout() {
        this.currentUser = null;
        AppUtils.put("", "user");
        DataManager dataManager = DataManager.holder.getInstance();
        // Each cached collection is replaced with a new empty one before the refresh is posted, so
        // listeners reacting to it see none of the previous user's data.
        dataManager.eventTypeMap = MapsKt.emptyMap();
        dataManager.rootEventTypes = new ArrayList<>();
        dataManager.actions = new ArrayList<>();
        dataManager.rootProjects = new ArrayList<>();
        dataManager.pendingEvents = new ArrayList<>();
        dataManager.finishedEvents = new ArrayList<>();
        dataManager.rootFolders = new ArrayList<>();
        dataManager.folderMap = MapsKt.emptyMap();
        dataManager.cycles = new ArrayList<>();
        DataManager.postRefreshEvent();
        int level = Logger2.level;
        ArrayUtils.clearCache();
    }

    public final boolean isLoggedIn() {
        return this.currentUser != null;
    }

    public final File getDatabaseFile() {
        Application application = App.appContext;
        Context appContext = App.DaoProvider.getAppContext();
        StringBuilder sb = new StringBuilder();
        UserInfo userInfo = this.currentUser;
        String uuid = userInfo != null ? userInfo.getUuid() : null;
        // With no logged-in user, or a null uuid, the name falls back to tempUserId and gives
        // tempuser.bak; a user whose uuid is abc gets abc.bak in the app's database directory.
        if (uuid == null) {
            uuid = this.tempUserId;
        }
        File databasePath = appContext.getDatabasePath(sb.append(uuid).append(".bak").toString());
        Intrinsics.checkNotNullExpressionValue(databasePath, "databasePath");
        return databasePath;
    }
}
