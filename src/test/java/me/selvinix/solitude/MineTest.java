/*
 * Checks the mine page under Robolectric against a SolitudeServer whose port is read from the
 * solitude.api system property. The first test registers through the UI, opens MainActivity,
 * switches to the fourth tab and checks the user header, the unread dot and three rows that launch
 * screens. The second builds PageMine on its own in a WidgetActivity host with no user signed in,
 * then checks each of its 15 rows' label and target screen. It also checks the titles of the
 * widget and timing-notification screens.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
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
import me.selvinix.solitude.feature.action.ActionFolderActivity;
import me.selvinix.solitude.feature.common.WebActivity;
import me.selvinix.solitude.feature.data.DataActivity2;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import me.selvinix.solitude.feature.plan.PlanActivity;
import me.selvinix.solitude.feature.setting.AboutActivity;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.summary.SummaryActivity;
import me.selvinix.solitude.feature.tag.EventTagActivity;
import me.selvinix.solitude.feature.tools.float_.FloatActivity;
import me.selvinix.solitude.feature.tools.nfc.NfcListActivity;
import me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity;
import me.selvinix.solitude.feature.tools.widget.WidgetActivity;
import me.selvinix.solitude.feature.user.UserHelperActivity;
import me.selvinix.solitude.feature.user.PageMine;
import me.selvinix.solitude.feature.user.account.AccountActivity;
import me.selvinix.solitude.feature.user.sign.RegisterActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import server.SolitudeServer;

/** The mine page shows the signed-in user and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @BeforeClass
    public static void startServer() throws IOException {
        // URI.getPort returns -1 when the property's URI has no explicit port, so the property
        // must carry one.
        SolitudeServer.start(URI.create(System.getProperty("solitude.api")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        SolitudeServer.stop();
    }

    @Test
    public void minePageShowsTheUserAndOpensItsScreens() throws Exception {
        // There is no @Before here, so this test sets up its storage and signed-out state itself.
        ShadowEnvironment.addExternalDir("sdcard");
        UserManager.chartManager.getInstance().currentUser = null;
        RegisterActivity register = register("mia@example.com", "secret1");
        await(register::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getNavBars().get(3));
        PageMine mine = main.findMineView();
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals("mia@example.com", ((TextView) mine.findViewById(R.id.tv_email)).getText().toString());
        // An account made the same day shows day 1; the text ends in a space.
        assertEquals("1 ", ((TextView) mine.findViewById(R.id.tv_register_day)).getText().toString());
        // A new account has no membership, so the status offers to start one.
        assertEquals("开通会员", ((TextView) mine.findViewById(R.id.tv_vip_status)).getText().toString());
        // The stand-in server holds unread notices for every user: the header shows the dot.
        await(() -> mine.findViewById(R.id.view_unread_pointer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_unread_pointer).getVisibility());

        // Clearing first means each getNextStartedActivity in the loop returns only what that
        // row's click started.
        shadowOf(main).clearNextStartedActivities();
        // rows and screens are parallel arrays: row i must open screens[i].
        int[] rows = {R.id.view_user, R.id.ll_type, R.id.ll_setting};
        Class<?>[] screens = {AccountActivity.class, EventTypeActivity2.class, ConfigActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening other screens leaves the fourth tab still selected.
        assertTrue(main.getNavBars().get(3).selected);
    }

    @Test
    public void mineRowsNameTheScreensTheyOpen() {
        UserManager.chartManager.getInstance().currentUser = null;
        // PageMine only needs an activity as host; a WidgetActivity is used, so no MainActivity is
        // involved.
        WidgetActivity host = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        PageMine mine = new PageMine(host);
        // rows, words and screens are parallel arrays of 15 entries, matched by index.
        int[] rows = {R.id.ll_plan, R.id.ll_type, R.id.ll_tag, R.id.ll_chain, R.id.ll_setting, R.id.ll_widget, R.id.ll_float,
                R.id.ll_notify, R.id.ll_nfc, R.id.ll_data, R.id.ll_text, R.id.ll_vip, R.id.ll_helper, R.id.ll_about, R.id.ll_feedback};
        String[] words = {"计划", "分类管理", "标签管理", "行为链", "个性化", "小部件", "悬浮窗",
                "计时通知栏", "NFC", "数据管理", "总结管理", "会员", "帮助手册", "关于", "反馈建议"};
        Class<?>[] screens = {PlanActivity.class, EventTypeActivity2.class, EventTagActivity.class, ActionFolderActivity.class,
                ConfigActivity.class, WidgetActivity.class, FloatActivity.class, NotifyTimerActivity.class, NfcListActivity.class,
                DataActivity2.class, SummaryActivity.class, VipActivity2.class, UserHelperActivity.class, AboutActivity.class, WebActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = mine.findViewById(rows[i]);
            // Each row's first child is its label TextView.
            assertEquals(words[i], ((TextView) row.getChildAt(0)).getText().toString());
            click(row);
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // The widget and notification screens the rows open say what they are about.
        ViewGroup widgetScreen = host.findViewById(android.R.id.content);
        assertEquals("桌面小部件", ((TextView) ((ViewGroup) widgetScreen.getChildAt(0)).getChildAt(0)).getText().toString());
        NotifyTimerActivity notify = Robolectric.buildActivity(NotifyTimerActivity.class).setup().get();
        assertEquals("计时通知栏", ((Switch) notify.findViewById(R.id.switch_notification)).getText().toString());
        assertEquals("多分类通知栏", ((Switch) notify.findViewById(R.id.switch_notification2)).getText().toString());
    }
}
