/*
 * Sets up process-wide state when the app starts, in a fixed order. It publishes static context
 * references, restores the saved user and opens that user's greenDAO database. It then builds the
 * shared HTTP client, registers the action receiver and lifecycle callbacks, and sets up
 * notification channels, text-to-speech, the crash handler and night mode. DaoProvider hands out
 * the session and DAOs statically. The app also serves as a coroutine scope backed by a
 * main-thread scope.
 */
package me.selvinix.solitude;

import kotlin.jvm.internal.Intrinsics;

import launch.ParamValidator;

import android.app.Application;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import app.debug.DebugTools;
import app.log.FileUtils;
import app.manager.DataManager;
import app.manager.TextSpeaker;
import app.manager.TtsInitListener;
import app.manager.UserManager;
import app.model.UserInfo;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatDelegate;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlinx.coroutines.CoroutineScope;

import permission.PermissionUtils;

import common.AppUtils;

import me.selvinix.solitude.data.dao.ActionChainDao;
import me.selvinix.solitude.data.dao.ActionFolderDao;
import me.selvinix.solitude.data.dao.AnalysisDao;
import me.selvinix.solitude.data.dao.DaoMaster;
import me.selvinix.solitude.data.dao.DaoSession;
import me.selvinix.solitude.data.dao.EventDao;
import me.selvinix.solitude.data.dao.EventTagDao;
import me.selvinix.solitude.data.dao.EventTypeDao;
import me.selvinix.solitude.data.dao.NfcTagDao;
import me.selvinix.solitude.data.dao.PlanBeanDao;
import me.selvinix.solitude.data.dao.PlanPunchDao;
import me.selvinix.solitude.data.dao.SummaryDao;
import me.selvinix.solitude.data.dao.TaskDao;
import me.selvinix.solitude.data.dao.WidgetBeanDao;
import me.selvinix.solitude.data.db.DbUpgradeHelper;

import lifecycle.ActivityCallbacks;

import notification.ActionReceiver;
import notification.NotificationHelper;

import org.greenrobot.greendao.identityscope.IdentityScopeType;


import kotlin.coroutines.CoroutineContext;

import crash.CrashHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.CoroutineScopeKt;

public class App extends Application implements CoroutineScope {
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so a failing child coroutine
     * does not cancel its siblings; getCoroutineContext delegates here.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /**
     * Set in onCreate; null before that point.
     */
    public static App instance;
    public static Application appContext;
    /**
     * Replaced on every initDatabase call; read it through DaoProvider, which throws while it is
     * unset.
     */
    public static DaoSession daoSession;

    /**
     * Static access to the context and the current session. Each DAO getter fetches from the
     * session that is current at the time of the call. Fetch DAOs per use instead of keeping them,
     * because initDatabase can swap the session.
     */
    public static final class DaoProvider {
        public static Application getAppContext() {
            Application application = App.appContext;
            if (application != null) {
                return application;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            // Never reached: the call above always throws UninitializedPropertyAccessException.
            throw null;
        }

        public static DaoSession getDaoSession() {
            DaoSession daoSession = App.daoSession;
            if (daoSession != null) {
                return daoSession;
            }
            Intrinsics.throwUninitializedPropertyAccessException("daoSession");
            throw null;
        }

        public static ActionChainDao getActionChainDao2() {
            return getDaoSession().getActionChainDao();
        }

        public static ActionFolderDao getActionFolderDao2() {
            return getDaoSession().getActionFolderDao();
        }

        public static AnalysisDao getAnalysisDao2() {
            return getDaoSession().getAnalysisDao();
        }

        public static EventDao getEventDao2() {
            return getDaoSession().getEventDao();
        }

        public static EventTagDao getEventTagDao2() {
            return getDaoSession().getEventTagDao();
        }

        public static EventTypeDao getEventTypeDao2() {
            return getDaoSession().getEventTypeDao();
        }

        public static NfcTagDao getNfcTagDao2() {
            return getDaoSession().getNfcTagDao();
        }

        public static PlanBeanDao getPlanBeanDao2() {
            return getDaoSession().getPlanBeanDao();
        }

        public static PlanPunchDao getPlanPunchDao2() {
            return getDaoSession().getPlanPunchDao();
        }

        public static SummaryDao getSummaryDao2() {
            return getDaoSession().getSummaryDao();
        }

        public static TaskDao getTaskDao2() {
            return getDaoSession().getTaskDao();
        }

        public static WidgetBeanDao getWidgetBeanDao2() {
            return getDaoSession().getWidgetBeanDao();
        }
    }

    // Copies the legacy database into the user's file if needed and opens a new session on it
    public final void initDatabase() {
        File databaseFile = UserManager.chartManager.getInstance().getDatabaseFile();
        // The copy runs only when the user's file is missing, so an existing user database is
        // never overwritten.
        if (!databaseFile.exists()) {
            File databasePath = DaoProvider.getAppContext().getDatabasePath("solitude");
            if (databasePath.exists()) {
                FileUtils.copyFile(databasePath, databaseFile);
            }
        }
        // Reads the raw field because DaoProvider.getDaoSession() would throw on the first call,
        // when no session exists yet; the old session's caches are cleared before it is replaced.
        if (App.daoSession != null) {
            DaoProvider.getDaoSession().clear();
        }
        UserManager userManager = UserManager.chartManager.getInstance();
        StringBuilder builder = new StringBuilder();
        UserInfo user = userManager.currentUser;
        String str = null;
        if (user != null) {
            str = user.getUuid();
        }
        // The name falls back to tempUserId when there is no user or the user has a null uuid.
        if (str == null) {
            str = userManager.tempUserId;
        }
        String appendName = ParamValidator.appendAndBuild(builder, str, ".bak");
        // DbUpgradeHelper opens the database under the built name. IdentityScopeType.None turns
        // off greenDAO's entity cache, so each query returns new objects.
        SQLiteDatabase writableDatabase = new DbUpgradeHelper(this, appendName).getWritableDatabase();
        App.daoSession = new DaoMaster(writableDatabase).newSession(IdentityScopeType.None);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // These must be set before initDatabase, because it calls DaoProvider.getAppContext(),
        // which throws while appContext is null.
        appContext = this;
        instance = this;
        DebugTools.appContext = this;
        DebugTools.instance = new DebugTools();
        // MMKV is initialized before any stored value below is read.
        MMKV.initialize(this);
        UserManager userManager = UserManager.chartManager.getInstance();
        String str = (String) AppUtils.get("", "user");
        // The stored default is "", meaning no saved user; the current user is then left unset,
        // and the database is named after the temporary id.
        if (str.length() > 0) {
            userManager.currentUser = new Gson().fromJson(str, UserInfo.class);
        }
        // Runs after the user is restored, because the database name depends on the current user.
        initDatabase();
        // Builds the client only once, even if onCreate runs again within the same process.
        if (PermissionUtils.httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            // Requests are not retried after a connection failure; each of connect, read and write
            // gives up after 10 seconds.
            builder.retryOnConnectionFailure(false);
            // HttpLoggingInterceptor defaults to level NONE, so nothing is logged unless its level
            // is raised.
            builder.addInterceptor(new HttpLoggingInterceptor());
            PermissionUtils.httpClient = builder.build();
            // The base URL comes from the system property "solitude.api", or the fallback when the
            // property is unset. Retrofit rejects a base URL that does not end in "/".
            PermissionUtils.retrofit = new Retrofit.Builder().baseUrl(System.getProperty("solitude.api", "http://api.example/")).client(PermissionUtils.httpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        }
        // Every listed action goes to one ActionReceiver, which is registered on the application
        // context and so lasts for the whole process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("solitude_action_begin");
        intentFilter.addAction("solitude_action_end");
        intentFilter.addAction("solitude_action_next");
        intentFilter.addAction("solitude_action_pre");
        intentFilter.addAction("solitude_action_restore_float");
        intentFilter.addAction("solitude_arrow_left");
        intentFilter.addAction("solitude_arrow_right");
        intentFilter.addAction("solitude_update_type_id");
        intentFilter.addAction("solitude_timing");
        // From API level 33 the receiver must be registered with an export flag;
        // RECEIVER_NOT_EXPORTED lets only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new ActionReceiver(), intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new ActionReceiver(), intentFilter);
        }
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        // Started only after the session is open.
        DataManager.holder.getInstance().reloadAsync();
        // Notification channels exist only from API 26; older versions skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.createChannel("timer", "计时");
            NotificationHelper.createChannel("float", "悬浮窗恢复");
            NotificationHelper.createChannel("timer2", "计时器2");
        }
        TextSpeaker textSpeaker = TextSpeaker.Companion.getInstance();
        // The engine starts asynchronously, and TtsInitListener receives the result, so tts may
        // not be ready right after this line.
        textSpeaker.tts = new TextToSpeech(this, new TtsInitListener(textSpeaker, null));
        CrashHandler crashHandler = new CrashHandler();
        CrashHandler.context = this;
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUncaughtExceptionHandler != crashHandler) {
            // The previous default handler is kept in CrashHandler.defaultHandler before the crash
            // handler takes its place.
            CrashHandler.defaultHandler = defaultUncaughtExceptionHandler;
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
        // The stored "night_mode" defaults to 1, which is AppCompatDelegate.MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(((Number) AppUtils.get(1, "night_mode")).intValue());
    }

    @Override // android.content.ContextWrapper
    public final Resources getResources() {
        Resources resources = super.getResources();
        // Returns the superclass resources unchanged; the check only throws if they are null.
        Intrinsics.checkNotNullExpressionValue(resources, "res");
        return resources;
    }

    @Override // android.app.Application
    public final void onConfigurationChanged(Configuration configuration) {
        // Throws if the new configuration is null; otherwise it is handled entirely by the
        // superclass.
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
