/*
 * Checks what App does on start under Robolectric: it opens the tempuser.bak database for no
 * signed-in user, creates the "timer", "float" and "timer2" notification channels, and registers a
 * receiver for the "solitude_timing" action.
 */
package me.selvinix.solitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.manager.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startOpensTheTempUsersDatabaseRegistersTheReceiverAndCreatesChannels() {
        // Robolectric has already created and started the application before the test runs.
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(App.daoSession);
        assertEquals("tempuser.bak", UserManager.chartManager.getInstance().getDatabaseFile().getName());
        assertTrue(UserManager.chartManager.getInstance().getDatabaseFile().exists());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (String channel : new String[] {"timer", "float", "timer2"}) {
            // The channel id is the assertion message, so a failure names the missing channel.
            assertNotNull(channel, manager.getNotificationChannel(channel));
        }
        assertTrue(Shadows.shadowOf(app).hasReceiverForIntent(new Intent("solitude_timing")));
    }
}
