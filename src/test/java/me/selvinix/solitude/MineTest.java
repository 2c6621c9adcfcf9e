package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.net.URI;

import app.manager.UserManager;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.user.PageMine;
import me.selvinix.solitude.feature.user.account.AccountActivity;
import me.selvinix.solitude.feature.user.sign.RegisterActivity;
import server.SolitudeServer;

/** C12: the mine page shows the signed-in user and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @BeforeClass
    public static void startServer() throws IOException {
        SolitudeServer.start(URI.create(System.getProperty("solitude.api")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        SolitudeServer.stop();
    }

    @Test
    public void minePageShowsTheUserAndOpensItsScreens() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        UserManager.getInstance().currentUser = null;
        RegisterActivity register = register("mia@example.com", "secret1");
        await(register::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getNavBars().get(3));
        PageMine mine = main.findMineView();
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals("mia@example.com", ((TextView) mine.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("1 ", ((TextView) mine.findViewById(R.id.tv_register_day)).getText().toString());
        assertEquals("开通会员", ((TextView) mine.findViewById(R.id.tv_vip_status)).getText().toString());
        // The stand-in server holds unread notices for every user: the header shows the dot.
        await(() -> mine.findViewById(R.id.view_unread_pointer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_unread_pointer).getVisibility());

        shadowOf(main).clearNextStartedActivities();
        int[] rows = {R.id.view_user, R.id.ll_type, R.id.ll_setting};
        Class<?>[] screens = {AccountActivity.class, EventTypeActivity2.class, ConfigActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(main.getNavBars().get(3).selected);
    }
}
