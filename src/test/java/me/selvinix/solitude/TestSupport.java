package me.selvinix.solitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.log.PathConstants;
import app.manager.UserManager;
import app.model.UserInfo;
import app.util.DateUtils;
import common.AppUtils;
import me.selvinix.solitude.feature.user.sign.RegisterActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SolitudeServer;

/** What the test classes share: taps, waits, the app's toasts, signing up and signing in. */
final class TestSupport {
    private static int accounts;

    private TestSupport() {
    }

    static void click(View view) {
        // Buttons ignore taps within 500 ms of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (requests run on OkHttp's threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, and fails if it never does. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The app shows its toasts as a custom view with the text in R.id.tv. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** The root of the dialog shown last over the activity (DialogBuilder adds it to the decor view). */
    /** The row view of an adapter position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    static View topDialog(android.app.Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Signs in a user of this uuid without the server and opens its database. */
    static void signIn(String uuid) {
        UserInfo user = new UserInfo();
        user.setUuid(uuid);
        UserManager.chartManager.getInstance().currentUser = user;
        App.instance.initDatabase();
    }

    /** Fills in the sign-up screen and taps 注册. */
    static RegisterActivity register(String email, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        click(activity.findViewById(R.id.tv_register));
        return activity;
    }

    /** What the app sends to register and to login. */
    static String account(String email, String password) {
        return "{\"type\":1,\"account\":\"" + email + "\",\"password\":\"" + AppUtils.md5(password) + "\"}";
    }

    /** Posts to the server's stand-in (solitude.api) and checks that it answers 200. */
    static JsonObject post(String api, String json) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("solitude.api") + api)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            return reply;
        }
    }

    /** Registers a new account, gives it the VIP state (type and end day stamp) through the server and signs it in. */
    static UserInfo signIn(int vipType, int vipEndTime) throws IOException {
        String email = "user" + (++accounts) + "@example.com";
        String account = account(email, "secret1");
        post("register", account);
        assertTrue(SolitudeServer.setVip(email, vipType, vipEndTime));
        UserInfo user = new Gson().fromJson(post("login", account).get("body"), UserInfo.class);
        UserManager.chartManager.getInstance().currentUser = user;
        return user;
    }

    /** Signs in a new account (VIP for a month when asked) and opens its database. */
    static UserInfo signIn(boolean vip) throws IOException {
        UserInfo user = signIn(vip ? 1 : 0, vip ? DateUtils.toDayStamp(DateUtils.now()) + 30 : 0);
        App.instance.initDatabase();
        // A backup just made keeps the reloads' auto backup from running.
        AppUtils.put(System.currentTimeMillis(), PathConstants.lastPushTimeKey());
        return user;
    }
}
