/*
 * Signs in through LoginActivity's form against a SolitudeServer on port 18765, with accounts
 * created straight on the server by post("register"). Each test starts signed out and adds an
 * external dir for the backup that follows sign-in. signIn fills the form, ticks the agreement box
 * and taps login, then pumps the main looper until the button leaves its loading label. The tests
 * then check whether the activity finished, what it started next and who the current user is.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;

import app.manager.UserManager;
import me.selvinix.solitude.feature.user.sign.LoginActivity;
import server.SolitudeServer;

/** Signing in from LoginActivity against the server's stand-in (solitude.api is set by the pom). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void startServer() throws IOException {
        SolitudeServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        SolitudeServer.stop();
    }

    @Before
    public void signedOut() {
        UserManager.chartManager.getInstance().currentUser = null;
        // a device has external storage, where the backup after signing in also goes
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Registers on the server only; the app stays signed out until signIn.
     */
    private static void register(String email, String password) throws IOException {
        post("register", account(email, password));
    }

    private static LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login button ignores taps within 500 ms of the last one, counted from the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        return activity;
    }

    private static LoginActivity signIn(String email, String password) throws InterruptedException {
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();
        // The request runs on OkHttp's threads and resumes on the main looper.
        for (int i = 0; i < 400 && "登录中…".contentEquals(((TextView) activity.findViewById(R.id.tv_login)).getText()) || i == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void registeredAccountSignsInAndOpensMain() throws Exception {
        register("ann@example.com", "secret1");
        LoginActivity activity = signIn("ann@example.com", "secret1");
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ann@example.com", UserManager.chartManager.getInstance().currentUser.getEmail());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        register("bob@example.com", "secret1");
        LoginActivity activity = signIn("bob@example.com", "wrong-one");
        // A refused sign-in leaves the screen open, no user signed in and the button label back to
        // its idle text.
        assertFalse(activity.isFinishing());
        assertNull(UserManager.chartManager.getInstance().currentUser);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_login)).getText().toString());
    }

    @Test
    public void withoutTheAgreementNothingIsSent() throws Exception {
        register("cat@example.com", "secret1");
        // Fills the form but leaves the agreement box unticked.
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_email)).setText("cat@example.com");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret1");
        activity.findViewById(R.id.tv_login).performClick();
        // The sleep and idle give any request time to finish; the user must still be null
        // afterwards.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNull(UserManager.chartManager.getInstance().currentUser);
    }
}
