package me.selvinix.solitude;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as the tests run it (robolectric.properties names it): each test's app starts on a new
 * default EventBus. Between tests Robolectric drops the main looper's queue, and a delivery the
 * old bus had queued there is lost with it; its poster would then wait for it and never deliver
 * to the next test's screens.
 */
public class TestApp extends App {
    @Override
    protected void attachBaseContext(Context base) {
        try {
            // Cleared before super runs, so the first EventBus.getDefault() in this test's app
            // builds a new bus instead of returning the last test's.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the run at once.
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }
}
