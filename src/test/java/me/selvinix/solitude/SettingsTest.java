/*
 * Robolectric tests that walk from MainActivity's mine page into the settings, about, help and
 * navigation-bar screens and check both the stored setting and its effect on views that are
 * already open. next takes the intent the previous activity started, checks its target class and
 * builds that activity with the same intent, so extras carry over the way they would on a device.
 * Settings are read and written through AppUtils with the default value first and the key second.
 * laidOut forces a layout on a RecyclerView, because findViewHolderForAdapterPosition finds only
 * rows that have been laid out.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import common.AppUtils;
import me.selvinix.solitude.feature.common.WebActivity;
import me.selvinix.solitude.feature.setting.AboutActivity;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.setting.CustomNavBarActivity;
import me.selvinix.solitude.feature.setting.UpdateLogActivity;
import me.selvinix.solitude.feature.user.PageMine;
import me.selvinix.solitude.feature.user.UserHelperActivity;

/** Settings, the nav bar, the update log and rating, feedback/help/legal and the remaining screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the following start;
     * the null check fails early and clearly when a tap opened nothing.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so its extras reach the new screen.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work MainActivity posts during setup, such as filling its tabs.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Mine page 设置 opens ConfigActivity; turning the event timing panel off hides it on the timeline. */
    @Test
    public void eventTimingSwitchHidesTimelinePanel() throws Exception {
        MainActivity main = main();
        // The panel is held from before the change, so the final check is made on the same view
        // that was already on screen.
        View panel = main.findEventListView().timingView;
        // Forty rounds of a real 50 ms sleep followed by a looper idle give background loading up
        // to about two seconds to post its results to the main thread.
        for (int i = 0; i < 40; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(main.findMineView().findViewById(R.id.ll_setting));
        ConfigActivity config = next(main, ConfigActivity.class);
        Switch eventTiming = config.findViewById(R.id.switch_event_timing);
        assertTrue(eventTiming.isChecked());

        // Tapping the switch stores the new value at once; the second wait lets the timeline react
        // to it.
        click(eventTiming);
        for (int i = 0; i < 40; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        // The first argument is the default, the second the key; the stored value must now read
        // false.
        assertFalse((Boolean) AppUtils.get(true, "config_event_timing"));
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Turning the TODO tab off on CustomNavBarActivity removes it from MainActivity's bar. */
    @Test
    public void navBarChoiceChangesMainTabs() {
        MainActivity main = main();
        LinearLayout bar = main.findViewById(R.id.ll_nav2);
        // With no stored choice the bar shows all five tabs.
        assertEquals(5, bar.getChildCount());
        click(main.findMineView().findViewById(R.id.ll_setting));
        ConfigActivity config = next(main, ConfigActivity.class);
        click(config.findViewById(R.id.ll_custom_nav_bar));
        CustomNavBarActivity nav = next(config, CustomNavBarActivity.class);

        // Without laidOut the adapter would have no view holders yet and the lookup would return
        // null.
        RecyclerView list = laidOut(nav.findViewById(R.id.recycler_view));
        // position 0 is the hint header; 1 TIMELINE, 2 TODO
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switch_tab));

        assertEquals("TIMELINE,TIMING,CHART,MINE", AppUtils.get("", "config_nav_bar"));
        assertEquals(4, bar.getChildCount());
        assertFalse(main.getNavBars().get(1).getParent() == bar);
    }

    /** About → update log lists the built-in changelog; rate the app opens the market. */
    @Test
    public void aboutShowsUpdateLogAndRates() {
        MainActivity main = main();
        click(main.findMineView().findViewById(R.id.ll_about));
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("版本号:v1.7.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        click(about.findViewById(R.id.ll_update_log));
        UpdateLogActivity log = next(about, UpdateLogActivity.class);
        // The changelog is loaded off the main thread, so the test sleeps for real and idles until
        // it has had time to arrive.
        for (int i = 0; i < 40; i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
            ShadowLooper.idleMainLooper();
        }
        RecyclerView list = laidOut(log.findViewById(R.id.recycler_view));
        // More than 100 rows shows that the whole built-in changelog was read and not just its
        // latest release.
        assertTrue(list.getAdapter().getItemCount() > 100);
        // Row 0 is the header of the newest version and row 1 is its first entry.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("v1.7.0", ((TextView) first.findViewById(R.id.tv_version)).getText().toString());
        View entry = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("修复：分析模块中无法绑定分类和标签的问题", ((TextView) entry.findViewById(R.id.tv_log)).getText().toString());

        // The rate row starts a view intent whose data is a market URI for the app's package.
        click(about.findViewById(R.id.ll_good));
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.solitude", market.getDataString());
    }

    /** Feedback opens WebActivity on the support page with the client params; help articles and legal pages load their URL. */
    @Test
    public void feedbackHelpAndLegalOpenWebPages() {
        MainActivity main = main();
        PageMine mine = main.findMineView();
        click(mine.findViewById(R.id.ll_feedback));
        // The feedback intent is only checked, not built; its url and params extras are what
        // WebActivity would load.
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("https://support.qq.com/product/YOUR_PRODUCT_ID", feedback.getStringExtra("url"));
        // The params start with the client version, the OS name and the OS version, whose value
        // differs by platform and so is left out of the check.
        assertTrue(feedback.getStringExtra("params").startsWith("clientVersion=1.7.0&os=Android&osVersion="));

        click(mine.findViewById(R.id.ll_helper));
        UserHelperActivity help = next(main, UserHelperActivity.class);
        RecyclerView list = laidOut(help.findViewById(R.id.recycler_view));
        // The help list holds seven articles; row 0 opens the first one in WebActivity.
        assertEquals(7, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        WebActivity page = next(help, WebActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The WebView shadow records the last URL passed to loadUrl, so the page's address can be
        // checked without a network.
        assertEquals("https://help.example/faqs/115852", shadowOf(web).getLastLoadedUrl());

        click(mine.findViewById(R.id.ll_about));
        AboutActivity about = next(main, AboutActivity.class);
        click(about.findViewById(R.id.ll_privacy_policy));
        WebActivity privacy = next(about, WebActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://support.example/faqs/115999",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 × 5000 layout then gives room for
     * every row these tests read, so all of their view holders exist afterwards.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Nav bar rules: the required tabs cannot be switched off, and 重置 brings back every tab on MainActivity. */
    @Test
    public void navBarRequiredTabsAndReset() {
        // The order is stored before MainActivity starts, so the bar is built from these three
        // tabs; the first stored tab, CHART, becomes the bar's first child and is the selected
        // one.
        AppUtils.put("CHART,TIMELINE,MINE", "config_nav_bar");
        MainActivity main = main();
        LinearLayout bar = main.findViewById(R.id.ll_nav2);
        assertEquals(3, bar.getChildCount());
        assertEquals(main.getNavBars().get(2), bar.getChildAt(0));
        assertTrue(main.getNavBars().get(2).selected);

        // CustomNavBarActivity is opened directly, so changes it stores reach the main screen that
        // is already running.
        CustomNavBarActivity nav = Robolectric.buildActivity(CustomNavBarActivity.class).setup().get();
        RecyclerView list = laidOut(nav.findViewById(R.id.recycler_view));
        // Row 0 is the header and row 1 the first stored tab, CHART; it is a required tab, so its
        // switch is on and cannot be touched.
        Switch chart = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_tab);
        assertTrue(chart.isChecked());
        assertFalse(chart.isEnabled());
        Switch todo = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.switch_tab);
        assertFalse(todo.isChecked());
        assertTrue(todo.isEnabled());

        // Reset stores all five tabs in their default order, and the running bar is rebuilt to
        // match.
        click(nav.findViewById(R.id.tv_reset));
        assertEquals("TIMELINE,TODO,TIMING,CHART,MINE", AppUtils.get("", "config_nav_bar"));
        assertEquals(5, bar.getChildCount());
        assertEquals(main.getNavBars().get(0), bar.getChildAt(0));
    }

    /** Settings rules: the night-mode choice is stored as the AppCompat mode and shown on the settings row. */
    @Test
    public void nightModeChoiceIsStoredAndShown() {
        // AppCompatDelegate's default night mode is static state for the whole process; the
        // finally block puts it back to 1 (MODE_NIGHT_NO) so later tests do not start in night
        // mode.
        try {
            ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
            click(config.findViewById(R.id.ll_skin));
            // The skin choices open in a dialog laid over the activity, so the list is looked up
            // through the decor view.
            RecyclerView items = laidOut(config.getWindow().getDecorView().findViewById(R.id.recycler_view));
            assertEquals(4, items.getAdapter().getItemCount());
            click(items.findViewHolderForAdapterPosition(0).itemView);

            // Row 0 is the night choice: the value 2 matches AppCompat's MODE_NIGHT_YES, and the
            // stored default is 1.
            assertEquals(2, ((Number) AppUtils.get(1, "night_mode")).intValue());
            assertEquals(2, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
            // A fresh ConfigActivity reads the stored mode and shows its label on the row.
            ConfigActivity again = Robolectric.buildActivity(ConfigActivity.class).setup().get();
            assertEquals("夜间模式", ((TextView) again.findViewById(R.id.tv_skin_value)).getText().toString());
        } finally {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
        }
    }

    /** Update log rules: 检查更新 reads the cached log: none gives the latest-version toast, a cached newer version shows the badge and the dialog. */
    @Test
    public void checkUpdateUsesCachedLog() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With no cached update list, the badge is hidden and a check only shows the
        // latest-version toast.
        assertEquals(View.GONE, about.findViewById(R.id.tv_new).getVisibility());
        click(about.findViewById(R.id.ll_check_new));
        assertEquals("你安装的已经是最新版本了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // One cached entry that the app counts as newer than the installed version is enough to
        // show the badge and a hint of one version behind.
        AppUtils.put("[{\"type\":1,\"versionCode\":180,\"title\":\"v1.8.0\",\"content\":\"new\"}]", "update_list_json");
        // A new AboutActivity is built because the badge is decided while the screen is created.
        AboutActivity updated = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, updated.findViewById(R.id.tv_new).getVisibility());
        click(updated.findViewById(R.id.ll_check_new));
        // Idling 100 ms of looper time lets the update dialog be added to the decor view.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        TextView hint = updated.getWindow().getDecorView().findViewById(R.id.tv_hint);
        assertNotNull(hint);
        assertTrue(hint.isShown());
        assertEquals("当前已落后 ( 1 ) 个版本", hint.getText().toString());
    }

    /** Each remaining screen is declared and starts with its layout. */
    @Test
    public void remainingScreensStart() throws Exception {
        // Each name is loaded by reflection, so a class that has been removed fails the test
        // through ClassNotFoundException.
        String[] screens = {
                "me.selvinix.solitude.feature.input.TextInputActivity",
                "me.selvinix.solitude.feature.TimeActivity",
                "me.selvinix.solitude.feature.power.PowerActivity",
                "me.selvinix.solitude.feature.life.LifeActivity",
                "me.selvinix.solitude.feature.TestWidgetActivity",
                "me.selvinix.solitude.feature.event.EventActivity",
                "me.selvinix.solitude.feature.chart.EventChartActivity",
                "me.selvinix.solitude.feature.user.vip.VipActivity",
                "me.selvinix.solitude.feature.setting.SettingActivity",
        };
        for (String name : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            ShadowLooper.idleMainLooper();
            // android.R.id.content is the frame that holds the activity's layout; a screen that
            // set no layout or finished in onCreate fails here.
            assertNotNull(name, activity.getWindow().getDecorView().findViewById(android.R.id.content));
            assertFalse(name, activity.isFinishing());
        }
    }
}
