/*
 * Runs the timing feature end to end under Robolectric, against a local server that is started
 * once for the class. Before each test, the TimingManager singleton is cleared and a new non-VIP
 * account is signed in, so the timing loop restarts on the current main looper. Three categories
 * are then seeded and the data manager is initialised. Tests drive timing through TimingManager
 * calls, screens, broadcasts, notification actions and the float window, then read the outcome
 * back from the event database. Helpers backdate the running event's start to stand in for elapsed
 * time, and tick() advances both the wall clock and the looper, so the loop's per-second work
 * actually runs.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.DialogBuilder;
import app.event4.BusEvent;
import app.log.PathConstants;
import app.manager.DataManager;
import app.manager.DataManagerInitKt;
import app.manager.TextSpeaker;
import app.manager.TimingManager;
import app.model.Category;
import app.model.Event;
import app.model.EventTypeItem;
import app.model.TaskBean;
import common.AppUtils;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.feature.timing.TimingActivity;
import me.selvinix.solitude.feature.timing.TimingFlipActivity;
import me.selvinix.solitude.feature.tools.float_.FloatActivity;
import me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity;
import me.selvinix.solitude.feature.tools.widget.DialogActivity;
import me.selvinix.solitude.feature.tts.TTSActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.widget.flip.FlipLayout;
import permission.PermissionUtils;
import server.SolitudeServer;

/** The tick, dispatch, start/stop/switch, voice, notifications and the float window. */
@RunWith(RobolectricTestRunner.class)
public class TimingTest {
    /**
     * One minute in milliseconds, used to backdate starts and to size estimates.
     */
    private static final long MIN = 60_000L;

    @BeforeClass
    public static void startServer() throws IOException {
        // Only the port of the URI in the solitude.api system property is used; without the
        // property URI.create throws, and no test in the class runs.
        SolitudeServer.start(URI.create(System.getProperty("solitude.api")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after every test in the class has finished.
        SolitudeServer.stop();
    }

    @Before
    public void signedIn() throws Exception {
        // A fresh process: the timing loop of an earlier test ran on a main looper that is gone.
        java.lang.reflect.Field instance = TimingManager.class.getDeclaredField("instance");
        // setAccessible lets the test write the field whatever its declared access.
        instance.setAccessible(true);
        // A null receiver works because the field is static; the next TimingManager.getInstance(),
        // in signIn, then builds a new manager.
        instance.set(null, null);
        // Every test starts as a non-VIP; the tests that need VIP call signIn(true) again, which
        // registers another account on top.
        signIn(false);
    }

    /** Registers and signs in a new account (VIP through the server when asked), then opens its data. */
    private static void signIn(boolean vip) throws IOException {
        TestSupport.signIn(vip ? 4 : 0, 0);
        // The account's databases must be open before the category saves below and before any DB
        // helper call in a test.
        App.instance.initDatabase();
        // Seeds the last-push timestamp for the new account with the current time.
        AppUtils.put(System.currentTimeMillis(), PathConstants.lastPushTimeKey());
        // Sort order puts study first, then sport, then sleep. That is why a timing started with
        // no type runs as "study", and why the next and previous notification actions step between
        // study and sport.
        type("study", "学习", 1);
        type("sport", "运动", 2);
        type("sleep", "睡眠", 3);
        // Runs after the categories are saved, so the data manager's maps include them; adding
        // categories later needs this call again, as the multi-type test does.
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        // Creates the manager cleared in signedIn and reads its current event before a test acts.
        TimingManager.getInstance().getCurrentEvent();
    }

    private static void type(String id, String title, int sort) {
        // Builds one category with the given id, title and sort; every seeded category shares the
        // same colour.
        EventTypeItem type = new EventTypeItem();
        type.setLocalId(id);
        type.setTitle(title);
        type.setColorArgb("#ff3366ff");
        type.setSort(sort);
        EventTypeDBHelper.INSTANCE.save(type, false);
    }

    /** The running (or next) event; between finishing one and saving the next there is none for a moment. */
    private static Event running() {
        // Falling back to an empty Event lets waitFor conditions call getters without a null
        // check.
        Event event = EventDBHelper.INSTANCE.queryTimingEvent();
        return event != null ? event : new Event();
    }

    /** Moves the running event's start back, as if it had run for that long. */
    private static void ranFor(long millis) {
        Event event = running();
        // For example, ranFor(10 * MIN) at wall time T sets the start to T − 600000, so finishing
        // now records at least ten minutes.
        event.setStartTime(System.currentTimeMillis() - millis);
        // Written back so that the manager's next read of the running event sees the earlier
        // start.
        EventDBHelper.INSTANCE.save(event, false);
    }

    /** Lets one second pass, on the wall clock the app reads and on the main looper's clock. */
    private static void tick() throws InterruptedException {
        // A real second has to pass because the app reads System.currentTimeMillis, which the
        // looper shadow does not move.
        Thread.sleep(1000);
        // Advancing the looper by the same second runs whatever the timing loop posted for that
        // tick.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns the notification currently posted under that id, or null once it has
        // been cancelled.
        return shadowOf(manager).getNotification(id);
    }

    /** The text of a view of the notification's custom content, laid out as the system would. */
    private static String text(Notification notification, int viewId) {
        // Inflating the RemoteViews into a fresh FrameLayout gives real views, so tests read text
        // as it would render.
        View content = notification.contentView.apply(App.instance, new android.widget.FrameLayout(App.instance));
        return ((TextView) content.findViewById(viewId)).getText().toString();
    }

    private static void broadcast(Intent intent) {
        // Delivery is queued; idling the main looper runs the receivers before the caller checks
        // the result.
        App.instance.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private static Event finished(String typeId) {
        // Returns the first event of that category, in queryByUser order, whose end time is set; a
        // running or unstarted event of the same type is skipped, and null means none has
        // finished.
        for (Event event : EventDBHelper.INSTANCE.queryByUser()) {
            if (typeId.equals(event.getTypeId()) && event.getEndTime() > 0) return event;
        }
        return null;
    }

    @Test
    public void focusScreenStartsTimingSwitchingEndsItAndStopSavesTheDuration() throws InterruptedException {
        // setup() runs create, start and resume, so the focus screen is live and bound to the
        // manager.
        TimingActivity activity = Robolectric.buildActivity(TimingActivity.class).setup().get();
        Button button = activity.findViewById(R.id.btn_switch);
        // Before any timing has started, the switch button shows the start label.
        assertEquals("开始", button.getText().toString());
        ((EditText) activity.findViewById(R.id.et_thing)).setText("读书");
        // Clicking starts the timing with the typed remark and the first category.
        click(button);
        // Polled, since the started event is only visible once it is in the database.
        waitFor(() -> running().getStartTime() > 0);
        assertEquals("study", running().getTypeId());
        assertEquals("读书", running().getRemark());

        // Switching to another category finishes the running event and starts the next at the same moment.
        ranFor(10 * MIN);
        // Only the type id is passed; with timing running, a different category switches rather
        // than stops.
        TimingManager.getInstance().startTiming(null, null, "sport", null, null, null, null);
        waitFor(() -> "sport".equals(running().getTypeId()));
        Event study = finished("study");
        assertEquals(study.getEndTime(), running().getStartTime());
        // Only a lower bound holds, because wall time keeps moving between the backdate and the
        // switch.
        assertTrue(study.getEndTime() - study.getStartTime() >= 10 * MIN);

        ranFor(5 * MIN);
        // Lets pending UI work run so the button reflects the sport timing before it is clicked as
        // a stop.
        ShadowLooper.idleMainLooper();
        click(button);
        // Stopping leaves an unstarted event of the same category behind as the next one.
        waitFor(() -> finished("sport") != null && "sport".equals(running().getTypeId()));
        Event sport = finished("sport");
        // Five minutes within one second, as the backdate and the stop happen at slightly
        // different wall times.
        assertEquals(5 * MIN, sport.getEndTime() - sport.getStartTime(), 1000);
        assertEquals(0, running().getStartTime());
        assertEquals("sport", running().getTypeId());
    }

    /** The first view under root showing text, once the window is laid out. */
    private static View find(View root, String text) {
        // Measures and lays out at a fixed 1080 by 1920 first, so views inside the window have
        // been laid out before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<View> queue = new ArrayList<>();
        queue.add(root);
        // Breadth-first, so the matching view nearest the root wins.
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            // Only a shown TextView whose whole text equals the query matches; hidden copies are
            // skipped.
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) queue.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void typeChoiceHostLetsThePickedCategoryTakeOverTheRunningTiming() throws InterruptedException {
        // All-null arguments start the default category, study.
        TimingManager.getInstance().startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() > 0);
        // Kept, to show that the later category change does not restart the clock.
        long start = running().getStartTime();
        // Host type 0 shows the category choice over the running timing.
        DialogActivity host = Robolectric.buildActivity(DialogActivity.class, DialogActivity.createIntent(App.instance, 0)).setup().get();
        // Gives the dialog a second to come up before its views are searched.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View item = find(host.getWindow().getDecorView(), "运动");
        while (!item.isClickable()) item = (View) item.getParent();
        click(item);
        waitFor(() -> "sport".equals(running().getTypeId()));
        // Unlike a switch, picking here relabels the running event and keeps its start instead of
        // finishing it.
        assertEquals(start, running().getStartTime());
        ShadowLooper.idleMainLooper();
        // The translucent host closes itself once a category has been picked.
        assertTrue(host.isFinishing());
    }

    @Test
    public void shortEventsAreDiscardedAndChainsAndAutoStartBeginTheNext() throws InterruptedException {
        // Events of sixty seconds or less are then dropped when they finish.
        AppUtils.put(60, "event_filter_seconds");
        TimingManager timing = TimingManager.getInstance();
        timing.startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() > 0);
        // Thirty seconds is under the sixty-second filter.
        ranFor(30_000);
        // With timing already running, startTiming acts as a stop.
        timing.startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() == 0);
        assertNull(finished("study"));
        // The toast names the filter length that was applied.
        assertEquals("已过滤60秒及以内的事件，可去[个性化]中修改", ShadowToast.getTextOfLatestToast());

        // A cyclic chain wraps from its last step to the first, which starts at once.
        AppUtils.put(0, "event_filter_seconds");
        Category folder = new Category("morning", 0, 0, null, null, 0, "#ff3366ff", null, "早晨", "", 0, true);
        ActionFolderDBHelper.INSTANCE.save(folder);
        String[] steps = {"study", "sport"};
        for (int i = 0; i < steps.length; i++) {
            TaskBean step = new TaskBean();
            step.setLocalId("step" + i);
            step.setFolderId("morning");
            step.setTypeId(steps[i]);
            // Gives step0 an estimate of 10 minutes and step1 an estimate of 20 minutes.
            step.setEstimateTime((i + 1) * 10 * MIN);
            step.setSort(i);
            ActionChainDBHelper.INSTANCE.save(step);
        }
        // Points the unstarted event at the chain's last step, so the stop below wraps around.
        timing.changeTimingEvent("sport", null, "step1", null, false, null, null);
        waitFor(() -> "step1".equals(running().getActionId()));
        timing.startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() > 0);
        ranFor(MIN);
        // Finishing step1, the last step, moves to step0, which starts straight away.
        timing.startTiming(null, null, null, null, null, null, null);
        waitFor(() -> "step0".equals(running().getActionId()));
        assertTrue(running().getStartTime() > 0);
        assertEquals("study", running().getTypeId());
        // The new event takes step0's estimate, 10 * MIN, not the 20 minutes of the step that
        // finished.
        assertEquals(10 * MIN, running().getEstimateTime());

        // Without a chain, auto start begins the same category again.
        timing.changeTimingEvent(null, null, "", null, false, null, null);
        waitFor(() -> "".equals(running().getActionId()));
        AppUtils.put(true, "config_timing_auto_start");
        ranFor(MIN);
        timing.startTiming(null, null, null, null, null, null, null);
        // The finished study run and a newly started one must both be present.
        waitFor(() -> finished("study") != null && running().getStartTime() > 0);
        assertEquals("study", running().getTypeId());
    }

    @Test
    public void tickRefreshesTheNotificationAndTheFocusScreenAndSpeaksTheEstimate() throws InterruptedException {
        // Turns on the timer notification, which the tick refreshes.
        AppUtils.put(true, "config_show_notification");
        // Turns on the spoken reminder when an estimate is reached.
        AppUtils.put(true, "estimate_remind_by_speak");
        TimingActivity activity = Robolectric.buildActivity(TimingActivity.class).setup().get();
        TimingManager.getInstance().startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() > 0);
        Event event = running();
        // Started two minutes ago with an estimate of 2 minutes plus 1.5 seconds, so the estimate
        // falls due inside the two ticks below.
        event.setStartTime(System.currentTimeMillis() - 2 * MIN);
        event.setEstimateTime(2 * MIN + 1500);
        EventDBHelper.INSTANCE.save(event, false);

        // Starts the per-second loop on this test's looper; without it the ticks would have
        // nothing to run.
        TimingManager.getInstance().runTiming();
        tick();
        tick();
        assertEquals("学习", text(notification(23), R.id.tv_type));
        // Two minutes have elapsed, so the shown duration begins with 2.
        assertTrue(text(notification(23), R.id.tv_time).startsWith("2"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_duration)).getText().toString().startsWith("2"));
        TextToSpeech tts = TextSpeaker.getInstance().tts;
        ShadowTextToSpeech speaker = Shadow.extract(tts);
        // The default prefix and suffix wrap the category title and reminder phrase, joined by
        // "... ".
        assertEquals("播报开始... 学习的预估时间到了... 播报结束", speaker.getLastSpokenText());
    }

    /**
     * Records every BusEvent posted on the default bus while registered; EventBus requires the
     * subscriber method to be public.
     */
    public static class Collector {
        final List<BusEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(BusEvent event) {
            events.add(event);
        }
    }

    @Test
    public void savingACategoryReloadsItAndPostsItsFlag() throws InterruptedException {
        Collector collector = new Collector();
        // Unregistered in the finally block, so a failed wait does not leave the collector on the
        // bus for later tests.
        EventBus.getDefault().register(collector);
        try {
            EventTypeItem read = new EventTypeItem();
            read.setLocalId("read");
            read.setTitle("阅读");
            // Saved with true, unlike the seeding in type(), which is the save this test expects
            // to reload the map and post an event.
            EventTypeDBHelper.INSTANCE.save(read, true);
            waitFor(() -> DataManager.holder.getInstance().eventTypeMap.containsKey("read"));
            // Waits for a bus event of type 0 whose flags include bit 2.
            waitFor(() -> collector.events.stream().anyMatch(e -> e.getType() == 0 && (e.getFlags() & 2) != 0));
            // The save also stores a non-empty hash for the categories under md5_event_type.
            assertFalse(((String) AppUtils.get("", "md5_event_type")).isEmpty());
        } finally {
            EventBus.getDefault().unregister(collector);
        }
    }

    @Test
    public void voiceSettingsAreSavedAndUsedBySpeaking() throws InterruptedException {
        TTSActivity activity = Robolectric.buildActivity(TTSActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_text_start)).setText("注意");
        ((EditText) activity.findViewById(R.id.et_text_end)).setText("加油");
        ((EditText) activity.findViewById(R.id.et_test)).setText("你好");
        SeekBar pitch = activity.findViewById(R.id.seek_bar_pitch);
        // Calls the listener directly, as a user drag would; progress 15 shows as 1.5, so the
        // shown pitch is progress divided by ten.
        shadowOf(pitch).getOnSeekBarChangeListener().onProgressChanged(pitch, 15, true);
        assertEquals("1.5", ((TextView) activity.findViewById(R.id.tv_pitch)).getText().toString());

        // The test button speaks the prefix, the test text and the suffix, joined by "... ".
        click(activity.findViewById(R.id.btn_test));
        ShadowTextToSpeech speaker = Shadow.extract(TextSpeaker.getInstance().tts);
        assertEquals("注意... 你好... 加油", speaker.getLastSpokenText());

        // Submitting stores every field and closes the screen.
        click(activity.findViewById(R.id.tv_submit));
        assertTrue(activity.isFinishing());
        assertEquals("注意", AppUtils.get("", "speak_text_start"));
        assertEquals("加油", AppUtils.get("", "speak_text_end"));
        assertEquals("你好", AppUtils.get("", "speak_text_test"));
        // Read back as a Number because the stored type is not assumed; the float must match
        // exactly.
        assertEquals(1.5f, ((Number) AppUtils.get(1f, "speak_pitch")).floatValue(), 0);

        // The estimate reminder speaks with the saved prefix and suffix.
        AppUtils.put(true, "estimate_remind_by_speak");
        TimingManager.getInstance().startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() > 0);
        Event event = running();
        // The estimate is the elapsed time plus 1.5 seconds, so it is reached during the two
        // ticks.
        event.setEstimateTime(System.currentTimeMillis() - event.getStartTime() + 1500);
        EventDBHelper.INSTANCE.save(event, false);
        TimingManager.getInstance().runTiming();
        tick();
        tick();
        assertEquals("注意... 学习的预估时间到了... 加油", speaker.getLastSpokenText());

        // Reset restores the defaults on the screen.
        TTSActivity again = Robolectric.buildActivity(TTSActivity.class).setup().get();
        click(again.findViewById(R.id.tv_reset));
        assertEquals("播报开始", ((EditText) again.findViewById(R.id.et_text_start)).getText().toString());
        assertEquals("1.0", ((TextView) again.findViewById(R.id.tv_pitch)).getText().toString());
    }

    @Test
    public void timerNotificationIsSwitchedOnForVipAndItsActionsDriveTiming() throws Exception {
        NotifyTimerActivity activity = Robolectric.buildActivity(NotifyTimerActivity.class).setup().get();
        Switch toggle = activity.findViewById(R.id.switch_notification);
        // For a non-VIP the switch refuses to turn on, and nothing is stored.
        click(toggle);
        assertFalse(toggle.isChecked());
        assertFalse((Boolean) AppUtils.get(false, "config_show_notification"));

        // A new VIP account; the manager is not cleared here, so its loop keeps running.
        signIn(true);
        // Without this grant the notification would not be posted.
        shadowOf(App.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Rebuilt so the screen reads the new account's VIP state.
        activity = Robolectric.buildActivity(NotifyTimerActivity.class).setup().get();
        toggle = activity.findViewById(R.id.switch_notification);
        click(toggle);
        assertTrue(toggle.isChecked());
        assertTrue((Boolean) AppUtils.get(false, "config_show_notification"));

        TimingManager.getInstance().runTiming();
        tick();
        // Notification 23 shows the current category even before any timing has started.
        assertEquals("学习", text(notification(23), R.id.tv_type));

        broadcast(new Intent("solitude_action_begin"));
        waitFor(() -> running().getStartTime() > 0);
        // Started outside a screen, the type choice comes up in the translucent host.
        waitFor(() -> shadowOf(App.instance).peekNextStartedActivity() != null);
        Intent choice = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals(0, choice.getIntExtra("type", -1));
        // Next moves to the following category in sort order, from study to sport.
        broadcast(new Intent("solitude_action_next"));
        waitFor(() -> "sport".equals(running().getTypeId()));
        // The notification picks up the new category only on the next tick.
        tick();
        assertEquals("运动", text(notification(23), R.id.tv_type));
        broadcast(new Intent("solitude_action_pre"));
        waitFor(() -> "study".equals(running().getTypeId()));
        // Backdated one minute so the finished event is not empty.
        ranFor(MIN);
        broadcast(new Intent("solitude_action_end"));
        // Ending finishes study and leaves an unstarted study event as the next one.
        waitFor(() -> finished("study") != null && "study".equals(running().getTypeId()));
        assertEquals(0, running().getStartTime());

        click(toggle);
        // Turning the switch off cancels notification 23.
        assertNull(notification(23));
    }

    @Test
    public void multiTypeNotificationSwitchesToTheTappedCategoryAndPages() throws Exception {
        signIn(true);
        shadowOf(App.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Four more categories sort after the seeded three, seven in all, so the multi-type
        // notification has more than fits at once.
        for (int i = 0; i < 4; i++) type("more" + i, "类别" + i, 10 + i);
        // Re-initialised so the data manager's maps include the new categories.
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        NotifyTimerActivity activity = Robolectric.buildActivity(NotifyTimerActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_set_type));
        assertTrue(hasDialog(activity));   // the type choice
        Switch toggle = activity.findViewById(R.id.switch_notification2);
        click(toggle);
        assertTrue(toggle.isChecked());
        assertTrue((Boolean) AppUtils.get(false, "config_show_notification_timer2"));
        // Notification 24 is posted on the tick after the switch is turned on.
        tick();
        Notification shown = notification(24);
        assertNotNull(shown);
        assertEquals("运动", text(shown, R.id.tv_type3));

        // Tapping a category in the notification sends its id, which switches to and starts that
        // category.
        broadcast(new Intent("solitude_update_type_id").putExtra("typeId", "sport"));
        waitFor(() -> "sport".equals(running().getTypeId()) && running().getStartTime() > 0);

        broadcast(new Intent("solitude_arrow_right"));
        // A right arrow moves the stored page position from 0 to 1.
        assertEquals(1, (int) AppUtils.get(0, "notification_timing2_type_position"));
        assertEquals("类别2", text(notification(24), R.id.tv_type2));
        broadcast(new Intent("solitude_arrow_right"));
        // A further right arrow leaves the position at 1, so paging stops there with seven
        // categories.
        assertEquals(1, (int) AppUtils.get(0, "notification_timing2_type_position"));
        broadcast(new Intent("solitude_arrow_left"));
        // A left arrow goes back to the first page, which shows study first.
        assertEquals("学习", text(notification(24), R.id.tv_type2));
    }

    /** The views of the float window's panel, in layout order. */
    private static List<View> floatViews() {
        List<View> views = new ArrayList<>();
        List<View> queue = new ArrayList<>();
        // Collects breadth-first from the float window's panel, including the groups themselves;
        // it is only valid while the window is open.
        queue.add(PermissionUtils.floatingState.touchListener.layout);
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) queue.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return views;
    }

    private static TextView floatText(String text) {
        for (View view : floatViews()) {
            // The first TextView in the panel whose whole text matches, or null if there is none.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        }
        return null;
    }

    @Test
    public void floatWindowShowsTheRunningTimingAndIsClosedAndRestored() throws Exception {
        signIn(true);
        // The overlay permission is granted through the settings shadow, so the window can be
        // added.
        ShadowSettings.setCanDrawOverlays(true);
        FloatActivity activity = Robolectric.buildActivity(FloatActivity.class).setup().get();
        Switch toggle = activity.findViewById(R.id.switch_float);
        click(toggle);
        // Turning the switch on both stores it and opens the window, which shows the current
        // category.
        assertTrue((Boolean) AppUtils.get(false, "timing_float_switch"));
        assertNotNull(floatText("学习"));

        // Its button starts the timing, and the panel follows on the tick.
        click(floatText("开始"));
        waitFor(() -> running().getStartTime() > 0);
        // The panel's button changes to the finish label only after the tick.
        tick();
        assertNotNull(floatText("完成"));

        // Closing leaves a notice whose tap brings the window back through the main screen.
        click(floatText("×"));
        // Closing clears the shared floating state and posts notification 2412.
        assertNull(PermissionUtils.floatingState);
        assertEquals("点击恢复计时悬浮窗", notification(2412).extras.getString(Notification.EXTRA_TITLE));
        broadcast(new Intent("solitude_action_restore_float"));
        // The restore broadcast starts an activity carrying the restore action.
        Intent restore = shadowOf(App.instance).getNextStartedActivity();
        assertEquals("action_restore_float", restore.getAction());
        // The main screen (single task) is running and gets the intent anew.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(restore);
        // Idled so that the main screen's handling of the intent reopens the window.
        ShadowLooper.idleMainLooper();
        assertNotNull(floatText("学习"));
        // The switch is on again, so the window also comes back at the next start.
        assertTrue((Boolean) AppUtils.get(false, "timing_float_switch"));
    }

    /**
     * The exact text searched for in the trial-over dialog.
     */
    private static final String TRIAL_OVER = "【翻页计时】的10分钟体验时间已过，可购买会员继续使用哦";

    private static String flip(TimingFlipActivity activity, int id) {
        // Reads the face a FlipLayout currently shows.
        return ((FlipLayout) activity.findViewById(id)).frontView.getText().toString();
    }

    /** Opens the flip clock from the focus screen's flip button, as the user does. */
    private static TimingFlipActivity openFlip() {
        TimingActivity focus = Robolectric.buildActivity(TimingActivity.class).setup().get();
        // The focus screen closes itself, and the flip clock is opened from the intent it started,
        // so it gets the same extras.
        click(focus.findViewById(R.id.tv_flip));
        assertTrue(focus.isFinishing());
        Intent intent = shadowOf(focus).getNextStartedActivity();
        assertEquals(TimingFlipActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TimingFlipActivity.class, intent).setup().get();
    }

    /** The trial counts from the activity's creation on the wall clock, which the test can't move: its start is moved back. */
    private static void openedAgo(TimingFlipActivity activity, long millis) throws Exception {
        // getField finds createdAt as a public field; writing it with wall time minus millis makes
        // the activity count as opened that long ago.
        java.lang.reflect.Field createdAt = TimingFlipActivity.class.getField("createdAt");
        createdAt.setAccessible(true);
        createdAt.setLong(activity, System.currentTimeMillis() - millis);
    }

    private static boolean hasDialog(android.app.Activity activity) {
        // Searches DialogBuilder's static stack for a dialog owned by this activity.
        return DialogBuilder.dialogStack.stream().anyMatch(d -> d.activity == activity);
    }

    @Test
    public void flipClockShowsTheTimingAndEndsTheTrialOfANonVipAfterTenMinutes() throws Exception {
        TimingManager.getInstance().startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() > 0);
        // Five minutes three seconds, so the minute face reads 05.
        ranFor(5 * MIN + 3000);
        TimingFlipActivity activity = openFlip();
        assertEquals("学习", ((TextView) activity.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("05", flip(activity, R.id.flip_minute));
        assertEquals("预", flip(activity, R.id.flip_1));
        // For a non-VIP, a dialog comes up within two seconds of opening.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(hasDialog(activity));   // the VIP intro

        // Within the trial the clock keeps running; past ten minutes the prompt comes, once.
        openedAgo(activity, 10 * MIN - 5000);
        TimingManager.getInstance().runTiming();
        tick();
        assertNull(find(activity.getWindow().getDecorView(), TRIAL_OVER));
        // Now 10 minutes 1 second, past the trial, so the next tick shows the prompt.
        openedAgo(activity, 10 * MIN + 1000);
        tick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);   // the dialog fades in
        assertNotNull(find(activity.getWindow().getDecorView(), TRIAL_OVER));
        // The flag records that the prompt was shown, so later ticks do not show it again.
        assertTrue(activity.reminderShown);
        click(find(activity.getWindow().getDecorView(), "去购买"));
        // Buying closes the flip clock and opens the VIP screen.
        assertTrue(activity.isFinishing());
        assertEquals(VipActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flipClockHasNoTrialForAVip() throws Exception {
        signIn(true);
        TimingFlipActivity activity = openFlip();
        // Opening the flip clock as a VIP stores lock_style 1.
        assertEquals(1, (int) AppUtils.get(0, "lock_style"));   // a VIP's centre button opens the flip clock from now on
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(hasDialog(activity));
        // Eleven minutes in, well past where a non-VIP would be stopped.
        openedAgo(activity, 11 * MIN);
        TimingManager.getInstance().runTiming();
        tick();
        assertFalse(hasDialog(activity));
        assertFalse(activity.isFinishing());
    }

    private static View hostView(android.app.Activity host, int id) {
        // Searches from the root view of the host's window.
        return host.getWindow().getDecorView().getRootView().findViewById(id);
    }

    @Test
    public void remarkHostAndTimingDialogHostSaveTheRemarkOnTheRunningEvent() throws InterruptedException {
        TimingManager.getInstance().startTiming(null, null, null, null, null, null, null);
        waitFor(() -> running().getStartTime() > 0);
        ranFor(MIN);

        // Type 2, the widget's remark: the typed remark is saved on the running event.
        DialogActivity remark = Robolectric.buildActivity(DialogActivity.class, DialogActivity.createIntent(App.instance, 2)).setup().get();
        ShadowLooper.idleMainLooper();
        // The title shows the running category's name in brackets.
        assertEquals("[学习] 的备注", ((TextView) hostView(remark, R.id.tv_title)).getText().toString());
        ((EditText) hostView(remark, R.id.et_input)).setText("专注");
        click(hostView(remark, R.id.tv_ok));
        // The save may be posted, so the looper is run for a second and then the database is
        // polled.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        waitFor(() -> "专注".equals(running().getRemark()));
        // Saving the remark does not stop the running timing.
        assertTrue(running().getStartTime() > 0);
        assertTrue(remark.isFinishing());

        // Type 4, the timing dialog the notification opens: its remark is saved on the running event too.
        broadcast(new Intent("solitude_timing"));
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("type", -1));
        DialogActivity timing = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The dialog opens pre-filled with the remark saved above.
        assertEquals("专注", ((EditText) hostView(timing, R.id.et_input)).getText().toString());
        ((EditText) hostView(timing, R.id.et_input)).setText("复习");
        click(hostView(timing, R.id.tv_ok));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        waitFor(() -> "复习".equals(running().getRemark()));
        // Only the remark changes; the category and the start stay as they were.
        assertEquals("study", running().getTypeId());
        assertTrue(running().getStartTime() > 0);
        assertTrue(timing.isFinishing());
    }
}
