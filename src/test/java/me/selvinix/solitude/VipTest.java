/*
 * Checks the VIP gates against a local server that runs for the whole class, using Robolectric
 * activities: the category-count limit on the categories screen, a paid feature behind
 * VipChecker.check, and the buy screen. Each test starts signed out and then signs in its own
 * user, so no VIP state leaks between tests. Gates are observed through the VIP dialog's title,
 * the next started activity, and how many times a feature callback ran. The purchase ends unpaid
 * because PayTask.payV2 answers resultStatus "6001" unless a test result has been set.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.eventtype.click.ShowOptionsAction;
import app.manager.UserManager;
import app.model.EventTypeItem;
import app.model.Product;
import app.model.UserInfo;
import app.util.DateUtils;
import kotlin.Unit;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import server.SolitudeServer;
import util.ColorUtils;
import vip.VipChecker;

/** The VIP gates (category count, paid features); buying VIP ends unpaid without a payment service. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Runs once for the class; every test talks to the same server until stopServer.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        SolitudeServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        SolitudeServer.stop();
    }

    /**
     * JUnit runs this before each test, so a user signed in by an earlier test never carries over.
     */
    @Before
    public void signedOut() {
        UserManager.chartManager.getInstance().currentUser = null;
    }

    /**
     * Each category gets a random UUID, so repeated calls never collide, and the loop index serves
     * as both its order and its name suffix. With count 3, the orders are 0, 1 and 2.
     */
    private static void addCategories(UserInfo user, int count) {
        for (int i = 0; i < count; i++) {
            App.DaoProvider.getEventTypeDao2().insert(new EventTypeItem(UUID.randomUUID().toString(), 0, 0, 0,
                    user.getUuid(), "#ff3366ff", null, null, "类别" + i, "", i, "", 0));
        }
    }

    /**
     * The limit is read from the integer resource rather than written as a literal, so the
     * boundary tests follow any change to it.
     */
    private static int maxCategories() {
        return ColorUtils.getInteger(R.integer.type_vip_max_count);
    }

    private static EventTypeActivity2 categories() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs any work those steps posted.
        EventTypeActivity2 activity = Robolectric.buildActivity(EventTypeActivity2.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The VIP intro's title when the dialog is on the screen, else null. */
    private static String tipTitle(Activity activity) {
        // Runs posted work first, so a dialog that is shown asynchronously is attached before the
        // search.
        ShadowLooper.idleMainLooper();
        View dialog = activity.getWindow().getDecorView().getRootView().findViewById(R.id.tv_vip);
        if (dialog == null) return null;
        // The screen has a tv_title of its own: look in the nearest ancestor of the button that holds one.
        while (dialog.findViewById(R.id.tv_title) == null) dialog = (View) dialog.getParent();
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        // Returns the class name of the next activity that was started, or null if nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freeUserAtCategoryLimitSeesTheVipPrompt() throws IOException {
        UserInfo user = signIn(0, 0);
        // Exactly at the limit: a free user must get the prompt and stay on the screen.
        addCategories(user, maxCategories());
        EventTypeActivity2 activity = categories();
        new ShowOptionsAction(activity).invoke();
        assertEquals("更多分类", tipTitle(activity));
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.tab_view_span));
        assertNull(nextStarted(activity));
    }

    @Test
    public void freeUserUnderCategoryLimitCreatesOne() throws IOException {
        UserInfo user = signIn(0, 0);
        // One under the limit: with a limit of 5, this adds 4 categories, and the action opens the
        // edit screen.
        addCategories(user, maxCategories() - 1);
        EventTypeActivity2 activity = categories();
        new ShowOptionsAction(activity).invoke();
        assertNull(tipTitle(activity));
        assertEquals(EventTypeEditActivity2.class.getName(), nextStarted(activity));
    }

    @Test
    public void vipUserPassesCategoryLimit() throws IOException {
        // Day stamps count days, so adding 30 puts the expiry a month ahead.
        int inMonth = DateUtils.toDayStamp(DateUtils.now()) + 30;
        UserInfo user = signIn(1, inMonth);
        addCategories(user, maxCategories());
        EventTypeActivity2 activity = categories();
        new ShowOptionsAction(activity).invoke();
        assertNull(tipTitle(activity));
        assertEquals(EventTypeEditActivity2.class.getName(), nextStarted(activity));
    }

    @Test
    public void expiredVipMeetsTheExcelExportGate() throws IOException {
        // The expiry is one day before today, so this VIP has lapsed and the gate must block.
        int yesterday = DateUtils.toDayStamp(DateUtils.now()) - 1;
        signIn(1, yesterday);
        EventTypeActivity2 activity = categories();
        AtomicInteger runs = new AtomicInteger();
        // The counter records whether the feature ran; the lambda returns Unit.INSTANCE because
        // the callback is a Kotlin function type.
        VipChecker.check(activity, true, 6, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(0, runs.get());
        assertEquals("导出到Excel", tipTitle(activity));
    }

    @Test
    public void lifetimeVipRunsTheFeature() {
        UserInfo user = new UserInfo();
        user.setVipType(4);
        UserManager.chartManager.getInstance().currentUser = user;
        EventTypeActivity2 activity = categories();
        AtomicInteger runs = new AtomicInteger();
        VipChecker.check(activity, true, 6, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(1, runs.get());
        assertNull(tipTitle(activity));
    }

    @Test
    public void buyScreenListsGoodsAndPaymentEndsUnpaid() throws Exception {
        signIn(0, 0);
        VipActivity2 activity = Robolectric.buildActivity(VipActivity2.class).setup().get();
        VipActivity2.GoodsAdapter goods = activity.getGoodsAdapter();
        // Goods arrive from the server off the main thread, so this polls up to 400 × 50 ms, which
        // is 20 seconds, idling the looper each time so the results are delivered.
        for (int i = 0; i < 400 && goods.getData().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A new account is offered the new users' limited good (type 4) first, not the old users' (type 5).
        assertEquals(4, goods.getData().size());
        assertEquals(4, goods.getData().get(0).getType());
        Product selected = goods.getSelectedGood();
        assertNotNull(selected);
        assertEquals("vip-offer-new", selected.getUuid());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_buy).performClick();
        // This uses the same 20-second polling bound. The toast comes from the unpaid "6001"
        // result that payV2 returns.
        for (int i = 0; i < 400 && !"取消支付".equals(toastText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("取消支付", toastText());
        // An unpaid result must leave the user without VIP.
        assertFalse(VipChecker.isVip());
        // No purchase-success dialog (its button is tv_go).
        assertNull(activity.getWindow().getDecorView().getRootView().findViewById(R.id.tv_go));
    }
}
