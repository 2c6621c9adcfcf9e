/*
 * End-to-end Robolectric tests of the NFC tag flow, the home-screen widgets and the app-usage
 * import, run against a local server that each class starts on the port of the solitude.api
 * property. Before each test a fresh account is registered, made VIP on the server and signed in,
 * so every test starts with an empty database of its own. Tests drive screens by building
 * activities, tapping views and idling the main looper. The widget tests read widget views back
 * from ShadowAppWidgetManager after each update and inflate list rows from the widget's
 * RemoteViewsService factory.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.manager.DataManager;
import app.manager.TimingManager;
import app.model.Event;
import app.model.EventTypeItem;
import app.model.Plan;
import app.model.RepeatRule;
import app.model.Tag2;
import app.model.Task;
import app.date.DateFormatter;
import app.model.UserInfo;
import app.util.DateUtils;
import collections.ArrayUtils;
import common.AppUtils;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.NfcTagDBHelper;
import me.selvinix.solitude.data.db.PlanDBHelper;
import me.selvinix.solitude.feature.fast.FastActivity;
import me.selvinix.solitude.feature.fast.usage.UsageStatsAction;
import me.selvinix.solitude.feature.fast.usage.UsageStatsActivity;
import me.selvinix.solitude.data.db.TaskDBHelper;
import me.selvinix.solitude.feature.tools.widget.DialogActivity;
import me.selvinix.solitude.feature.tools.widget.TransitActivity;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarProvider;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarService;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarConfigActivity2;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarProvider;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarService;
import me.selvinix.solitude.feature.tools.widget.timing.TimingProvider;
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListProvider;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.feature.tools.nfc.NFCActivity;
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity;
import server.SolitudeServer;

/** NFC tap-to-time, the home-screen widgets and app-usage sessions imported as events. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The account signed in for the current test; signIn replaces it, and the membership test
     * edits it in place to end the VIP state.
     */
    private UserInfo user;

    @BeforeClass
    public static void startServer() throws IOException {
        // Only the port of the solitude.api URL is used here; TestSupport.post sends to the whole
        // URL, so both must agree on the same server.
        SolitudeServer.start(URI.create(System.getProperty("solitude.api")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Stops the server once all of this class's tests have run.
        SolitudeServer.stop();
    }

    /** Registers a new account, makes it VIP for a month on the server (widgets are VIP-gated) and signs it in. */
    @Before
    public void signInAsVip() throws IOException {
        // The VIP end is a day stamp 30 days after today's, so the membership stays active for the
        // whole test.
        signIn(1, DateUtils.toDayStamp(DateUtils.now()) + 30);
    }

    /**
     * Declared in this class, this overload is chosen over the one static-imported from
     * TestSupport, which it calls explicitly and then extends.
     */
    private void signIn(int vipType, int vipEndTime) throws IOException {
        user = TestSupport.signIn(vipType, vipEndTime);
        // Opens the new user's database so the DAO and DBHelper calls in the tests write to that
        // account.
        App.instance.initDatabase();
        // Clears NFCActivity's static tap time so a tap made in an earlier test does not fall
        // inside the debounce and get ignored.
        NFCActivity.startTime = 0;
    }

    /**
     * Adds a category for the signed-in user straight through the DAO, bypassing any screen.
     */
    private EventTypeItem category(String title) {
        EventTypeItem type = new EventTypeItem(UUID.randomUUID().toString(), 0, 0, 0, user.getUuid(), "#ff3366ff",
                null, null, title, "", 0, "", 0);
        // The category gets a random UUID as its id, so several calls never collide.
        App.DaoProvider.getEventTypeDao2().insert(type);
        // DataManager holds categories in memory; without this reload the NFC, timing and usage
        // code would not find the new category.
        DataManager.holder.getInstance().reloadEventType();
        return type;
    }

    /**
     * Unlike TestSupport.waitFor it does not assert: it polls up to 400 times at 50 ms (about 20
     * s) and returns silently, so callers assert the condition themselves afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling lets main-thread posts that answer background work run between polls.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The system's intent for a tag carrying the record NFCWriteActivity writes. */
    private static Intent tagIntent(byte[] id) {
        // Tag has no public constructor; its hidden createMockTag builds one from the id, with no
        // tech list and no extras.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, id), ClassParameter.from(int[].class, new int[0]),
                ClassParameter.from(Bundle[].class, new Bundle[0]), ClassParameter.from(long.class, 0L));
        // The message carries an external-type record and an Android Application Record naming
        // this package.
        NdefMessage message = new NdefMessage(new NdefRecord[] {
                NdefRecord.createExternal("com.example.solitude", "nfc", new byte[0]),
                NdefRecord.createApplicationRecord(App.instance.getPackageName())});
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("vnd.android.nfc://ext/com.example.solitude:nfc"));
        // Restricting the intent to this package makes resolveActivity look only at this app's
        // filters.
        intent.setPackage(App.instance.getPackageName());
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
        intent.putExtra(NfcAdapter.EXTRA_ID, id);
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {message});
        return intent;
    }

    @Test
    public void newTagIsBoundAndItsTapStartsTheCategory() throws Exception {
        EventTypeItem reading = category("阅读");
        byte[] id = {0x04, (byte) 0xA2, 0x1F};
        // The phone has NFC hardware.
        shadowOf(App.instance.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // The manifest routes the tag's intent to NFCActivity.
        Intent intent = tagIntent(id);
        // Resolution goes through the package manager, so this fails if the manifest filter no
        // longer matches the intent built by tagIntent.
        assertEquals(NFCActivity.class.getName(), App.instance.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // An unknown tag opens the bind editor with the MD5 of its hex id.
        NFCActivity tap = Robolectric.buildActivity(NFCActivity.class, intent).setup().get();
        // NFCActivity may start the editor after work off the main thread; peek leaves the intent
        // in place for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(tap).peekNextStartedActivity() != null);
        Intent edit = shadowOf(tap).getNextStartedActivity();
        assertEquals(NfcTagEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AppUtils.md5("04A21F"), edit.getStringExtra("nfcId"));

        NfcTagEditActivity editor = Robolectric.buildActivity(NfcTagEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("书桌");
        // Runs the callback the category picker would run, choosing 阅读 without opening the picker.
        new NfcTagEditActivity.TypeSelectCallback(editor).invoke(reading);
        // Buttons ignore a tap that comes within 500 ms of the previous one, so the clock is moved
        // forward first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        editor.findViewById(R.id.tv_save).performClick();
        // Finishing is the sign that the save went through; the database check below confirms the
        // binding.
        assertTrue(editor.isFinishing());
        Tag2 bound = NfcTagDBHelper.INSTANCE.queryByNfcId(AppUtils.md5("04A21F"));
        // The saved tag points at the category by its local id.
        assertEquals(reading.getLocalId(), bound.getBindId());

        // Tapped again after the 5 s debounce, the bound tag starts timing of its category.
        NFCActivity.startTime = 0;
        // A new activity for a new intent of the same id, as the system would deliver on a second
        // tap.
        Robolectric.buildActivity(NFCActivity.class, tagIntent(id)).setup();
        waitFor(() -> TimingManager.getInstance().getCurrentEvent().getStartTime() > 0);
        Event running = TimingManager.getInstance().getCurrentEvent();
        // Asserted again here because this class's waitFor returns even when it times out.
        assertTrue(running.getStartTime() > 0);
        // The running event's type is the category bound to the tag, which proves the tap went
        // through the binding.
        assertEquals(reading.getLocalId(), running.getTypeId());
    }

    /**
     * Reads a TextView's text inside an inflated widget, row or dialog view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tagScreenOpensAndClosesOnAPhoneWithoutNfc() {
        // The NFC feature is set to false so that NFCActivity takes its no-NFC path.
        shadowOf(App.instance.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        // The test passes if the full lifecycle, through destroy, throws nothing.
        Robolectric.buildActivity(NFCActivity.class, tagIntent(new byte[] {0x04, 0x11})).setup().pause().stop().destroy();
    }

    @Test
    public void taskCalendarWidgetIsConfiguredShowsTheDaysToDosAndTurnsAWeek() throws Exception {
        // Day stamps count whole days, so today + 7 below is the same weekday a week later.
        int today = DateUtils.toDayStamp(DateUtils.now());
        RepeatRule once = new RepeatRule();
        once.setStartDate(today);
        // Together with the start date this rule gives the task a single occurrence, today; the
        // assertions expect one to-do today and none a week later.
        once.setEndType(2);
        once.setEndData(1);
        Task task = new Task();
        task.setLocalId(AppUtils.newLocalId());
        task.setTitle("交报告");
        task.setRepeatRule(new Gson().toJson(once));
        // The second argument is false throughout these tests.
        TaskDBHelper.INSTANCE.save(task, false);
        // Reloads DataManager's in-memory projects so the widget and its factory see the new task.
        DataManager.holder.getInstance().reloadProject();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(App.instance));
        // Creating the widget runs the provider's first update against the given layout.
        int widgetId = widgets.createWidget(TaskCalendarProvider.class, R.layout.layout_app_widget_task);
        // The launcher opens the configure screen; confirming saves the style and returns RESULT_OK.
        TaskCalendarConfigActivity2 config = configureTaskWidget(widgetId);
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(widgetId, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(config.isFinishing());
        // The provider's refresh, triggered when configuration finishes, is posted to the main
        // looper, so it has to run before the widget is read.
        ShadowLooper.idleMainLooper();

        View widget = widgets.getViewFor(widgetId);
        // fl_error is the panel that holds the VIP prompt; a member's configured widget hides it.
        assertEquals(View.GONE, widget.findViewById(R.id.fl_error).getVisibility());
        assertEquals(DateUtils.format(DateUtils.toMillis(today), DateFormatter.INSTANCE.chineseMonthDay()), text(widget, R.id.tv_title_date));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the array begins with
        // tv_count_7 for Sunday; a Wednesday (4) reads counts[3], tv_count_3.
        int cell = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        int[] counts = {R.id.tv_count_7, R.id.tv_count_1, R.id.tv_count_2, R.id.tv_count_3, R.id.tv_count_4, R.id.tv_count_5, R.id.tv_count_6};
        // 0/1 reads as none of today's one to-do done.
        assertEquals("0/1", text(widget, counts[cell - 1]));
        // The widget's list shows the day's to-dos.
        android.widget.RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(TaskCalendarService.class)
                .onGetViewFactory(new Intent(App.instance, TaskCalendarService.class).putExtra("appWidgetId", widgetId));
        // Called in the host's order: onCreate once, then onDataSetChanged before each read of the
        // rows.
        rows.onCreate();
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        // apply inflates the RemoteViews into a real view so the title can be read; the
        // FrameLayout only serves as its parent.
        assertEquals("交报告", text(rows.getViewAt(0).apply(App.instance, new android.widget.FrameLayout(App.instance)), R.id.tv_title));

        // The right arrow turns to the same day of the next week.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Pressing the arrow on the inflated view sends the provider the same intent the launcher
        // would send.
        widget.findViewById(R.id.iv_right).performClick();
        ShadowLooper.idleMainLooper();
        // Each update pushes new RemoteViews, so the view has to be fetched again; the old one
        // still shows the earlier date.
        widget = widgets.getViewFor(widgetId);
        assertEquals(DateUtils.format(DateUtils.toMillis(today + 7), DateFormatter.INSTANCE.chineseMonthDay()), text(widget, R.id.tv_title_date));
        // tv_today, the way back to today, appears only while the widget shows a day other than
        // today.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_today).getVisibility());
        rows.onDataSetChanged();
        // The factory rereads the widget's date, and the one-off task has no occurrence next week.
        assertEquals(0, rows.getCount());
    }

    @Test
    public void appUsageSessionBecomesAnEventOfTheChosenCategory() throws Exception {
        // The imported session will be saved under this category.
        EventTypeItem phone = category("手机");
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.example.reader";
        reader.applicationInfo = new ApplicationInfo();
        reader.applicationInfo.packageName = reader.packageName;
        reader.applicationInfo.nonLocalizedLabel = "阅读器";
        shadowOf(App.instance.getPackageManager()).installPackage(reader);
        // dayStart is today at 00:00; the session then runs from 00:01 to 00:21.
        long dayStart = DateUtils.toMillis(DateUtils.toDayStamp(DateUtils.now()));
        long start = dayStart + 60_000L;
        long end = start + 20 * 60_000L;
        org.robolectric.shadows.ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) App.instance.getSystemService(UsageStatsManager.class));
        // A RESUMED event followed by a PAUSED event of the same package makes up one session from
        // start to end.
        usage.addEvent(reader.packageName, start, UsageEvents.Event.ACTIVITY_RESUMED);
        usage.addEvent(reader.packageName, end, UsageEvents.Event.ACTIVITY_PAUSED);
        // An earlier event that covers the session is split around it.
        Event earlier = new Event();
        // The earlier event runs from 00:00 to 00:22 and so spans the whole session.
        earlier.setStartTime(dayStart);
        earlier.setEndTime(end + 60_000L);
        EventDBHelper.INSTANCE.save(earlier, false);

        // The user has granted usage access in the system settings.
        shadowOf((AppOpsManager) App.instance.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                App.instance.getApplicationInfo().uid, App.instance.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With usage access granted, tapping ll_usage opens UsageStatsActivity, asserted below.
        FastActivity fast = Robolectric.buildActivity(FastActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        fast.findViewById(R.id.ll_usage).performClick();
        Intent next = shadowOf(fast).getNextStartedActivity();
        assertEquals(UsageStatsActivity.class.getName(), next.getComponent().getClassName());

        UsageStatsActivity screen = Robolectric.buildActivity(UsageStatsActivity.class, next).setup().get();
        // The adapter fills in after the screen loads the usage events, hence the wait on its
        // data.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        UsageStatsActivity.UsageAdapter sessions = (UsageStatsActivity.UsageAdapter) list.getAdapter();
        waitFor(() -> sessions.getData().stream().anyMatch(e -> e.getPkgName().equals(reader.packageName)));
        // The session's start and end equal the two added event times, so the pairing keeps the
        // exact millis.
        UsageStatsActivity.PkgEvent session = sessions.getData().stream().filter(e -> e.getPkgName().equals(reader.packageName)).findFirst().get();
        assertEquals("阅读器", session.getName());
        assertEquals(start, session.getStartTime());
        assertEquals(end, session.getEndTime());

        // Tapping the session and picking a category saves it as an event.
        new UsageStatsAction(screen, session).invoke(phone);
        // Four rows: the three asserted below plus the running timing event.
        waitFor(() -> EventDBHelper.INSTANCE.queryByUser().size() == 4);
        List<Event> events = EventDBHelper.INSTANCE.queryByUser();
        // The running (not yet started) timing event is no record of its own.
        events.removeIf(e -> e.getEndTime() == 0);
        // Sorted by start because the query's order is not relied on.
        events.sort((a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
        // The covering event is split in two: 00:00 to 00:01 before the session and 00:21 to 00:22
        // after it, with the session itself between them.
        assertEquals(3, events.size());
        assertEquals(dayStart, events.get(0).getStartTime());
        assertEquals(start, events.get(0).getEndTime());
        // Only the middle record, the session, takes the chosen category.
        assertEquals(phone.getLocalId(), events.get(1).getTypeId());
        assertEquals(start, events.get(1).getStartTime());
        assertEquals(end, events.get(1).getEndTime());
        assertEquals(end, events.get(2).getStartTime());
        assertEquals(end + 60_000L, events.get(2).getEndTime());
    }

    @Test
    public void timingWidgetShowsTheRunningEventAndItsSwitchStartsTiming() throws Exception {
        // The account is new for each test, so this is its only category and the one the widget
        // shows.
        EventTypeItem work = category("工作");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(App.instance));
        // Creating the timing widget runs its first update, which fills in the category and the
        // clock.
        int widgetId = widgets.createWidget(TimingProvider.class, R.layout.layout_app_widget_timing);
        View widget = widgets.getViewFor(widgetId);
        assertEquals("工作", text(widget, R.id.tv_type_name));
        // Not timing: the widget shows the clock.
        assertTrue(text(widget, R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d"));

        // The switch starts timing; the next refresh shows the time elapsed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The switch's click is sent to the provider as the launcher would send it, and starts
        // timing the shown category.
        widget.findViewById(R.id.iv_switch).performClick();
        waitFor(() -> TimingManager.getInstance().getCurrentEvent().getStartTime() > 0);
        Event running = TimingManager.getInstance().getCurrentEvent();
        assertEquals(work.getLocalId(), running.getTypeId());
        // The timing loop's tick refreshes the widget with all_update (sent here as the tick sends it: the
        // loop started by an earlier test's App is not carried into this one).
        for (int i = 0; i < 5 && !text(widgets.getViewFor(widgetId), R.id.tv_time)
                .equals(DateUtils.formatDuration(DateUtils.now() - running.getStartTime(), false)); i++) {
            // An explicit intent to TimingProvider with the tick's action, so only this provider
            // refreshes.
            App.instance.sendBroadcast(new Intent(App.instance, TimingProvider.class).setAction("me_selvinix_solitude_all_update"));
            ShadowLooper.idleMainLooper();
        }
        // Checked after the loop so that a refresh which never matched still fails the test.
        assertEquals(DateUtils.formatDuration(DateUtils.now() - running.getStartTime(), false), text(widgets.getViewFor(widgetId), R.id.tv_time));
    }

    /** A grid row as the widget host inflates it: marked as a collection child, so its fill-in intents are kept. */
    private static View collectionRow(android.widget.RemoteViews views) {
        // The flag and addFlags are hidden, so both are reached by reflection: the flag's value is
        // read first, then added to the views.
        int child = ReflectionHelpers.getStaticField(android.widget.RemoteViews.class, "FLAG_WIDGET_IS_COLLECTION_CHILD");
        ReflectionHelpers.callInstanceMethod(views, "addFlags", ClassParameter.from(int.class, child));
        // The inflated row is what the test taps and reads.
        return views.apply(App.instance, new android.widget.FrameLayout(App.instance));
    }

    @Test
    public void planCalendarWidgetIsConfiguredShowsTheDaysPlansAndItsPunchCounts() throws Exception {
        Plan plan = new Plan();
        plan.setLocalId(AppUtils.newLocalId());
        plan.setTitle("喝水");
        plan.setPlanType(1);
        plan.setTotal(10);
        plan.setUnit("次");
        plan.setColorArgb("#ff3366ff");
        plan.setCycleJson("{\"type\":6,\"rule\":\"\"}");
        PlanDBHelper.INSTANCE.save(plan, false);
        DataManager.holder.getInstance().reloadPlan();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(App.instance));
        int widgetId = widgets.createWidget(PlanCalendarProvider.class, R.layout.layout_app_widget_plan);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The configure screen is opened the way the launcher opens it, with the widget id as the
        // extra.
        PlanCalendarConfigActivity config = Robolectric.buildActivity(PlanCalendarConfigActivity.class, configure).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        config.findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(widgetId, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(config.isFinishing());
        // Runs the provider's refresh that the finished configuration posted.
        ShadowLooper.idleMainLooper();

        View widget = widgets.getViewFor(widgetId);
        assertEquals(View.GONE, widget.findViewById(R.id.fl_error).getVisibility());
        // The empty-state button stays hidden because the user has a plan.
        assertEquals(View.GONE, widget.findViewById(R.id.tv_empty_btn).getVisibility());
        int today = DateUtils.toDayStamp(DateUtils.now());
        assertEquals(DateUtils.format(DateUtils.toMillis(today), DateFormatter.INSTANCE.chineseMonthDay()), text(widget, R.id.tv_title_date));
        // The widget's grid shows the day's plans.
        android.widget.RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(PlanCalendarService.class)
                .onGetViewFactory(new Intent(App.instance, PlanCalendarService.class).putExtra("appWidgetId", widgetId));
        rows.onCreate();
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        View row = collectionRow(rows.getViewAt(0));
        assertEquals("喝水", text(row, R.id.tv_title));
        // The total shows punched count over total, followed by the unit.
        assertEquals("0/10次", text(row, R.id.tv_total));

        // The punch button: the launcher shows the row in the widget's grid, whose TransitActivity template the
        // row's punch intent fills in.
        android.widget.GridView grid = widget.findViewById(R.id.grid_view);
        // The grid's adapter hands back this very row, so the tapped view sits inside the grid
        // whose click template it fills in.
        View shown = row;
        grid.setAdapter(new android.widget.ArrayAdapter<Object>(App.instance, 0, new Object[] {plan}) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                return shown;
            }
        });
        // Measuring and laying out the grid makes it call getView, which attaches the row as a
        // real child.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row.findViewById(R.id.tv_punch).performClick();
        // Read from the application shadow because a widget's pending intent is started from the
        // app's context, not from an activity.
        Intent click = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(TransitActivity.class.getName(), click.getComponent().getClassName());
        TransitActivity transit = Robolectric.buildActivity(TransitActivity.class, click).setup().get();
        // TransitActivity only forwards the click to DialogActivity and finishes itself straight
        // away.
        assertTrue(transit.isFinishing());
        Intent punch = shadowOf(transit).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), punch.getComponent().getClassName());
        // The type extra picks the dialog DialogActivity shows, here the punch dialog.
        assertEquals(6, punch.getIntExtra("type", -1));

        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, punch).setup().get();
        ShadowLooper.idleMainLooper();
        // The dialog's views are searched from the decor's root view.
        View count = dialog.getWindow().getDecorView().getRootView().findViewById(R.id.et_punch_count);
        ((EditText) count).setText("2");
        View box = count;
        while (box.findViewById(R.id.tv_ok) == null) box = (View) box.getParent();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        box.findViewById(R.id.tv_ok).performClick();
        // One punch record, holding a count of 2, is expected in the in-memory plan once saving
        // finishes.
        waitFor(() -> ((Plan) DataManager.holder.getInstance().planMap.get(plan.getLocalId())).getPunchedSize() == 1);
        waitFor(dialog::isFinishing);
        assertTrue(dialog.isFinishing());

        // The dialog's closing refresh redraws the widget; its row now shows the punch.
        rows.onDataSetChanged();
        row = collectionRow(rows.getViewAt(0));
        assertEquals("+2次", text(row, R.id.tv_punch_count));
        // The total moves from 0/10次 to 2/10次 after the punch of 2.
        assertEquals("2/10次", text(row, R.id.tv_total));
    }

    @Test
    public void freeUserGetsTheVipPromptOnTheWidgetAndItsConfigureScreen() throws Exception {
        // Signs in a second, free account over the VIP one from @Before, with no VIP type and no
        // end day.
        signIn(0, 0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(App.instance));
        int widgetId = widgets.createWidget(TaskCalendarProvider.class, R.layout.layout_app_widget_task);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        TaskCalendarConfigActivity2 config = Robolectric.buildActivity(TaskCalendarConfigActivity2.class, configure).setup().get();
        // For a free user the save button shows the VIP prompt text instead of 保存.
        assertEquals("开通VIP解锁", text(config.getWindow().getDecorView(), R.id.tv_ok));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        config.findViewById(R.id.tv_ok).performClick();
        // Nothing is saved: the user is sent to the VIP screen and the launcher gets no RESULT_OK.
        assertEquals(VipActivity2.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
        // The result stays CANCELED, so the launcher would drop the widget rather than place it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
        // No widget config was stored for this id.
        assertEquals(null, AppUtils.getWidgetBeanById(widgetId));
    }

    /** Opens the task widget's configure screen as the launcher does and taps 保存. */
    private static TaskCalendarConfigActivity2 configureTaskWidget(int widgetId) {
        // The widget id travels in EXTRA_APPWIDGET_ID and comes back in the result intent.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        TaskCalendarConfigActivity2 config = Robolectric.buildActivity(TaskCalendarConfigActivity2.class, configure).setup().get();
        // Moves the clock past the tap guard, since the activity was only just built.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        config.findViewById(R.id.tv_ok).performClick();
        return config;
    }

    /** tv_error as the widget shows it: the membership prompt, in the panel, with every view above it visible. */
    private static void assertVipPromptShown(View widget, int panel) {
        // Fails with a ClassCastException if tv_error is not a TextView.
        View view = widget.findViewById(R.id.tv_error);
        assertEquals("开通会员解锁小部件", ((TextView) view).getText().toString());
        boolean inPanel = false;
        // Checks tv_error and each ancestor up to the widget root, but not the root itself; a
        // single hidden ancestor would keep the prompt off screen.
        for (; view != widget; view = (View) view.getParent()) {
            assertEquals(View.VISIBLE, view.getVisibility());
            // Records whether the prompt sits inside the expected panel, whichever level the panel
            // is at.
            inPanel |= view.getId() == panel;
        }
        assertTrue(inPanel);
    }

    @Test
    public void widgetsErrorPanelShowsTheVipPrompt() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(App.instance));
        // A member's configured widget hides its panel, and shows it again once the membership ends.
        int task = widgets.createWidget(TaskCalendarProvider.class, R.layout.layout_app_widget_task);
        // The configuration is saved while the user is still a member.
        configureTaskWidget(task);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, widgets.getViewFor(task).findViewById(R.id.fl_error).getVisibility());
        // The same UserInfo object is the signed-in user, so clearing its end day ends the
        // membership locally without the server.
        user.setVipEndTime(0);
        // Sends the task calendar's own update action so its provider redraws under the new state.
        ArrayUtils.notifyWidgetUpdate(task, "me_selvinix_solitude_task_calendar_update");
        ShadowLooper.idleMainLooper();
        assertVipPromptShown(widgets.getViewFor(task), R.id.fl_error);

        // A free user's widgets have no saved config.
        signIn(0, 0);
        assertVipPromptShown(widgets.getViewFor(widgets.createWidget(PlanCalendarProvider.class, R.layout.layout_app_widget_plan)), R.id.fl_error);
        // The timing list widget keeps its prompt in rl_error rather than fl_error.
        assertVipPromptShown(widgets.getViewFor(widgets.createWidget(TimingListProvider.class, R.layout.layout_app_widget_timing_list)), R.id.rl_error);
    }

    /** The widget's click as the launcher sends it; the DialogActivity it opens. */
    private static DialogActivity openDialog(View widget, int id, int type) {
        // The tap guard: each click comes at least a second after the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        widget.findViewById(id).performClick();
        Intent open = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), open.getComponent().getClassName());
        // Asserts the dialog type the clicked view requested.
        assertEquals(type, open.getIntExtra("type", -1));
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, open).setup().get();
        // The dialog is built as a view over the activity, so the looper has to run before its
        // views can be found.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Turns the dialog's date wheels to dayStamp and confirms. */
    private static void pickDate(DialogActivity dialog, int dayStamp) {
        View root = dialog.getWindow().getDecorView().getRootView();
        ((me.selvinix.solitude.widget.wheelview.DatePickerView) root.findViewById(R.id.date_picker))
                .applyCalendar(DateUtils.toCalendar(DateUtils.toMillis(dayStamp)));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        root.findViewById(R.id.tv_ok).performClick();
        // Runs the widget refresh that confirming posts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Rereads the rows and joins their titles in order; two rows A and B give AB, and no rows give
     * the empty string.
     */
    private static String titles(android.widget.RemoteViewsService.RemoteViewsFactory rows) {
        rows.onDataSetChanged();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            titles.append(text(rows.getViewAt(i).apply(App.instance, new android.widget.FrameLayout(App.instance)), R.id.tv_title));
        }
        return titles.toString();
    }

    @Test
    public void calendarWidgetsDateAndSortDialogsChangeWhatTheWidgetsShow() throws Exception {
        int today = DateUtils.toDayStamp(DateUtils.now());
        RepeatRule once = new RepeatRule();
        once.setStartDate(today);
        once.setEndType(2);
        once.setEndData(1);
        // Saved as B then A, so insertion order and name order differ and the sort shows up in the
        // result.
        for (String title : new String[] {"B", "A"}) {
            Task task = new Task();
            task.setLocalId(AppUtils.newLocalId());
            task.setTitle(title);
            task.setRepeatRule(new Gson().toJson(once));
            TaskDBHelper.INSTANCE.save(task, false);
        }
        DataManager.holder.getInstance().reloadProject();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(App.instance));
        int taskId = widgets.createWidget(TaskCalendarProvider.class, R.layout.layout_app_widget_task);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Both widgets are configured by tapping save on their configure screens, each after a
        // clock advance so the tap is not ignored.
        Robolectric.buildActivity(TaskCalendarConfigActivity2.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, taskId)).setup().get().findViewById(R.id.tv_ok).performClick();
        int planId = widgets.createWidget(PlanCalendarProvider.class, R.layout.layout_app_widget_plan);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Robolectric.buildActivity(PlanCalendarConfigActivity.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, planId)).setup().get().findViewById(R.id.tv_ok).performClick();
        // Runs the refreshes posted by both configure screens.
        ShadowLooper.idleMainLooper();

        // Type 5: each sort tile saves its order, and the widget's list follows it.
        android.widget.RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(TaskCalendarService.class)
                .onGetViewFactory(new Intent(App.instance, TaskCalendarService.class).putExtra("appWidgetId", taskId));
        rows.onCreate();
        View sortDialog = openDialog(widgets.getViewFor(taskId), R.id.iv_sort, 5).getWindow().getDecorView().getRootView();
        android.view.ViewGroup sorts = sortDialog.findViewById(R.id.ll_container);
        // The second tile in the sort container is the name order, as its label asserts.
        View nameTile = sorts.getChildAt(1).findViewById(R.id.ll_root);
        assertEquals("按名称顺序", text(nameTile, R.id.tv_name));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        nameTile.performClick();
        // The key's value defaults to 0; after the tap it holds sort 1.
        assertEquals(1, (int) AppUtils.get(0, "config_task_config"));
        assertEquals("AB", titles(rows));
        // The same tile again reverses the order.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        nameTile.performClick();
        // The second tap keeps sort 1 and adds the 1048576 bit, which the list reads as reversed
        // order.
        assertEquals(1 | 1048576, (int) AppUtils.get(0, "config_task_config"));
        assertEquals("BA", titles(rows));

        // Types 3 and 7: the date picked in the dialog is the date the widget shows after its refresh.
        pickDate(openDialog(widgets.getViewFor(taskId), R.id.tv_title_date, 3), today + 3);
        // The title shows the picked day, three days on.
        assertEquals(DateUtils.format(DateUtils.toMillis(today + 3), DateFormatter.INSTANCE.chineseMonthDay()), text(widgets.getViewFor(taskId), R.id.tv_title_date));
        // Both tasks occur only today, so the list is empty on the picked day.
        assertEquals("", titles(rows));
        // The plan widget's date click asks for type 7, its own date dialog.
        pickDate(openDialog(widgets.getViewFor(planId), R.id.tv_title_date, 7), today + 2);
        // The plan widget moves to today + 2, and the task widget keeps its own date.
        assertEquals(DateUtils.format(DateUtils.toMillis(today + 2), DateFormatter.INSTANCE.chineseMonthDay()), text(widgets.getViewFor(planId), R.id.tv_title_date));
    }
}
