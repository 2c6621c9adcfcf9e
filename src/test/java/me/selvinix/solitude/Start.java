/*
 * Runs the app in Robolectric from a plain main method or as a JUnit test: a static block first
 * starts the local SolitudeServer on a free port and stores its base URL in the solitude.api
 * system property, then the test opens MainActivity as a fresh install does. Each step takes the
 * activity the previous one started, through next, and print dumps the visible text of its views
 * as an indented tree. The path goes from main to sign-in, to sign-up, and back to main once the
 * account has been created.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.SolitudeServer;

/**
 * Starts the program in Robolectric: the server's stand-in on this machine, then App and the
 * launcher activity; signs up as a new user does and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static {
        try {
            // Port 0 lets the server take any free port, and start returns the port it got, which
            // becomes part of the base URL.
            System.setProperty("solitude.api", "http://127.0.0.1:" + SolitudeServer.start(0) + "/");
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the IOException is wrapped
            // in ExceptionInInitializerError and class loading fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void main(String[] args) {
        // main runs this class through JUnitCore, prints the trace of each failure, stops the
        // server and exits with 0 when every test passed and 1 otherwise.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        SolitudeServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        // A new install: MainActivity finds nobody signed in and opens the sign-in screen.
        ShadowEnvironment.addExternalDir("sdcard");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(main);
        Activity login = next(main);
        print(login);
        // The user follows 注册 and makes an account, which signs in and returns to the main screen.
        click(login.findViewById(R.id.tv_register));
        Activity register = next(login);
        ((EditText) register.findViewById(R.id.et_email)).setText("demo@example.com");
        ((EditText) register.findViewById(R.id.et_password)).setText("demo123");
        ((CheckBox) register.findViewById(R.id.check_box)).setChecked(true);
        click(register.findViewById(R.id.tv_register));
        // Sign-up finishes the register screen only after it has heard back, so the test waits for
        // that before it takes the next started activity.
        await(register::isFinishing);
        print(next(register));
    }

    /** Starts the activity that the given one asked for. */
    private static Activity next(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Only an intent that names its component can be turned back into an activity class here.
        if (next == null || next.getComponent() == null) {
            throw new IllegalStateException(activity.getClass().getSimpleName() + " opened nothing");
        }
        try {
            // asSubclass makes a class that is not an Activity fail with ClassCastException
            // instead of being built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(Activity activity) {
        // Idling first lets posted work fill in texts before they are read.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and selected views are marked so the chosen tab can be seen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of nesting adds two spaces to the indent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
