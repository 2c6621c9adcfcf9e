/*
 * Drives the category, tag, action-chain and colour screens under Robolectric and checks what each
 * flow leaves in the database helpers and in DataManager. Every test starts from signedIn, which
 * signs in the account "cat", stores the current time under the last-push key and initialises
 * DataManager. A test that saves rows straight through a DB helper calls initDataManager again so
 * the screens it opens next can see them. Screen changes go through started, which builds the
 * activity the previous one asked for. settle alternates short real sleeps with main-looper idling
 * so background loads can post their results back before the test reads them.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import app.event3.EventTypeGridAdapter;
import app.eventtype.click.ShowOptionsAction;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import app.log.PathConstants;
import app.manager.DataManager;
import app.manager.DataManagerInitKt;
import app.model.EventTypeItem;
import common.AppUtils;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2;
import me.selvinix.solitude.feature.eventtype.EventTypeDragActivity;
import me.selvinix.solitude.feature.eventtype.ParentRequiredMessage2;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import me.selvinix.solitude.data.db.EventDBHelper;
import app.model.ActionEvent;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import app.model.EventType;
import me.selvinix.solitude.data.db.EventTagDBHelper;
import me.selvinix.solitude.feature.tag.EventTagEditActivity2;
import app.model.Category;
import app.model.Event;
import app.model.TaskBean;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import me.selvinix.solitude.feature.color.ColorSystemEditActivity;

/** Categories, tags, action chains, colours and palettes. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * OR-ing in 0xFF000000 forces the alpha byte to full, so the value matches the eight-digit
     * ARGB text a saved category holds; a preset of 0x3366CC, for example, becomes 0xFF3366CC and
     * formats as FF3366CC.
     */
    private static final int PRESET = ColorPickerDialog.PRESET_COLORS[0] | 0xFF000000;

    @Before
    public void signedIn() {
        signIn("cat");
        AppUtils.put(System.currentTimeMillis(), PathConstants.lastPushTimeKey());
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
    }

    /**
     * Each round sleeps 50 ms of real time so background threads can run, then runs whatever they
     * posted to the main looper; times is the number of rounds, so settle(20) waits about one
     * second.
     */
    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Builds a category of the "cat" account with only id, title and colour set and the other
     * fields zero, empty or null, and saves it at once. DataManager's lists do not include it
     * until initDataManager runs again.
     */
    private static EventTypeItem category(String id, String title, String color) {
        EventTypeItem item = new EventTypeItem(id, 0, 0, 0, "cat", color, "", null, title, "", 0, "", 0);
        EventTypeDBHelper.INSTANCE.save(item, false);
        return item;
    }

    /**
     * Takes the next started intent not yet taken from the given activity, checks that it targets
     * type, and builds the new activity from that intent so any extras the app put in it reach the
     * screen. The two idle calls run posts that are due now and then those delayed by up to one
     * second.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    /** The view with this id shown last on the screen (the app's dialogs are added to the decor view). */
    private static View lastById(View view, int id) {
        View found = null;
        // A visible match returns at once, without searching its children. Hidden matches are
        // skipped.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = lastById(group.getChildAt(i), id);
                // A later child's match replaces an earlier one, so the result is the view added
                // last, which is where dialogs sit.
                if (child != null) found = child;
            }
        }
        return found;
    }

    private static View onScreen(Activity activity, int id) {
        return lastById(activity.getWindow().getDecorView(), id);
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 pixels so that RecyclerView rows exist as
     * children before getChildAt reads them.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void clickFirstRow(RecyclerView recycler) {
        layOut(recycler);
        // Child 0 is the top row that was laid out, which is the first item while the list is
        // unscrolled.
        click(recycler.getChildAt(0));
    }

    /** Clicks the recycler row that shows this text. */
    private static void clickRow(RecyclerView recycler, String text) {
        layOut(recycler);
        // Only the rows that fit in the 1920 pixel layout are searched, so a row further down ends
        // in the AssertionError below.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (hasText(row, text)) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the first preset colour in the app's colour picker and confirms. */
    private static void pickPreset() {
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The neutral button is pressed first, before the preset area is read from the dialog's
        // custom view.
        click(picker.getButton(AlertDialog.BUTTON_NEUTRAL));
        View grid = ((ViewGroup) picker.getButton(AlertDialog.BUTTON_NEUTRAL).getRootView().findViewById(android.R.id.custom)) ;
        // The path assumed is custom view, then its first child, then that child's second child. A
        // change to the picker's layout breaks this chain of casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) grid).getChildAt(0);
        View presets = root.getChildAt(1);
        // A single ACTION_UP at (5, 5), inside the top-left corner of the presets view, is what
        // selects the first preset, the PRESET_COLORS[0] that PRESET is built from.
        presets.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void categoryWithParentAndColourIsSavedAndOfferedForTiming() throws InterruptedException {
        category("parent", "工作", "FF3366CC");
        // Reloads so that the list and the parent picker include the category saved just above.
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        EventTypeActivity2 list = Robolectric.buildActivity(EventTypeActivity2.class).setup().get();
        // ShowOptionsAction on the list screen starts the edit screen, and started then picks that
        // screen up from the list's intents.
        new ShowOptionsAction(list).invoke();
        EventTypeEditActivity2 edit = started(list, EventTypeEditActivity2.class);
        // settle(4) waits about 200 ms so the edit screen's data is in place before its tabs are
        // clicked.
        settle(4);

        // The second tab: tab ids are list indexes plus one.
        click(edit.getTab_view().findViewById(2));
        click(edit.getLl_parent());
        // The parent picker shows on the edit screen's decor view, and its first row is 工作, the
        // only category there is.
        clickFirstRow((RecyclerView) onScreen(edit, R.id.recycler_view));
        assertEquals("工作", edit.getTv_parent().getText().toString());
        click(edit.getLl_color());
        pickPreset();
        edit.getEt_title().setText("写代码");
        click(edit.getTv_ok());
        assertEquals("添加成功", toastText());
        assertTrue(edit.isFinishing());

        EventTypeItem saved = null;
        // Finds the new row by its title. If several rows match, the last one queried wins.
        for (EventTypeItem item : EventTypeDBHelper.INSTANCE.queryByUser()) if ("写代码".equals(item.getTitle())) saved = item;
        assertNotNull(saved);
        assertEquals("parent", saved.getLocalParentId());
        // The colour is stored as eight upper-case hex digits of the ARGB value, which is why
        // PRESET carries a full alpha byte.
        assertEquals(String.format("%08X", PRESET), saved.getColorArgb());
        // About one second, so that the work the save started has finished before the picker reads
        // the categories.
        settle(20);

        // The timing picker's type grid offers it, and picking it there sets the running event's category.
        AppUtils.showEventTypePicker(list, null);
        settle(4);
        // tv_list_grid switches the picker to its grid; the adapter type is checked next.
        click(onScreen(list, R.id.tv_list_grid));
        RecyclerView grid = (RecyclerView) onScreen(list, R.id.recycler_view);
        assertTrue(grid.getAdapter() instanceof EventTypeGridAdapter);
        clickRow(grid, "写代码");
        // The picker was opened with no event, so the category picked goes to TimingManager's
        // current event.
        assertEquals(saved.getLocalId(), TimingManager.getInstance().getCurrentEvent().getTypeId());
    }

    @Test
    public void typeDialogOffersExpandAllForTheTreeAndNotTheGrid() throws InterruptedException {
        category("parent", "工作", "FF3366CC");
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        EventTypeActivity2 list = Robolectric.buildActivity(EventTypeActivity2.class).setup().get();
        // Storing 0 under this key makes the dialog open in its tree, where expand-all shows.
        // Clicking tv_list_grid then moves it to the grid, where expand-all is hidden.
        AppUtils.put(0, "dialog_event_type_list_grid");
        // The callback returns kotlin.Unit.INSTANCE because it is a Kotlin function type called
        // from Java.
        AppUtils.showEventTypeDialog(list, null, false, null, null, item -> kotlin.Unit.INSTANCE, 0);
        settle(4);
        View dialog = topDialog(list);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_expand_all).getVisibility());
        click(dialog.findViewById(R.id.tv_list_grid));
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_expand_all).getVisibility());
    }

    @Test
    public void dragToTheTopSavesTheNewOrder() throws Exception {
        EventTypeItem a = category("a", "A", "FF3366CC");
        // Each category is saved twice. category() saves it with sort 0, and the second save
        // stores the sort 1, 2 or 3 that makes A, B, C the starting order.
        a.setSort(1);
        EventTypeDBHelper.INSTANCE.save(a, false);
        EventTypeItem b = category("b", "B", "FF3366CC");
        b.setSort(2);
        EventTypeDBHelper.INSTANCE.save(b, false);
        EventTypeItem c = category("c", "C", "FF3366CC");
        c.setSort(3);
        EventTypeDBHelper.INSTANCE.save(c, false);
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        EventTypeDragActivity drag = Robolectric.buildActivity(EventTypeDragActivity.class).setup().get();
        RecyclerView recycler = drag.findViewById(R.id.recycler_view);
        layOut(recycler);
        // All three rows must be laid out so that view holders exist for positions 0 and 2.
        assertEquals(3, recycler.getChildCount());

        // What ItemTouchHelper does for a drag of C over A and a drop.
        java.lang.reflect.Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        // mCallback is private in ItemTouchHelper, so it is read by reflection from the activity's
        // touchHelper.
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(drag.touchHelper);
        RecyclerView.ViewHolder moved = recycler.findViewHolderForAdapterPosition(2);
        // Moving position 2 onto position 0 puts C above A, so A B C becomes C A B. clearView then
        // plays the drop, after which the order is saved.
        callback.onMove(recycler, moved, recycler.findViewHolderForAdapterPosition(0));
        layOut(recycler);
        callback.clearView(recycler, moved);
        settle(20);

        StringBuilder order = new StringBuilder();
        // Reads the order back from DataManager after the reload rather than from the adapter, so
        // the test checks what was stored.
        for (Object item : DataManager.holder.getInstance().rootEventTypes) order.append(((EventTypeItem) item).getTitle());
        assertEquals("CAB", order.toString());
    }

    @Test
    public void categoryNeedsATitleAndASecondLevelOneAParent() {
        EventTypeActivity2 list = Robolectric.buildActivity(EventTypeActivity2.class).setup().get();
        new ShowOptionsAction(list).invoke();
        EventTypeEditActivity2 edit = started(list, EventTypeEditActivity2.class);
        // A title of spaces only counts as empty and is refused with the title prompt.
        edit.getEt_title().setText("  ");
        click(edit.getTv_ok());
        assertEquals("请输入标题", toastText());

        edit.getEt_title().setText("读书");
        // The second tab: tab ids are list indexes plus one.
        click(edit.getTab_view().findViewById(2));
        click(edit.getTv_ok());
        // A second-level category with no parent picked is refused with ParentRequiredMessage2's
        // text. The screen stays open and nothing is saved.
        assertEquals(ParentRequiredMessage2.INSTANCE.invoke(), toastText());
        assertFalse(edit.isFinishing());
        assertTrue(EventTypeDBHelper.INSTANCE.queryByUser().isEmpty());
    }

    private static TaskBean step(String id, String typeId, long sort) {
        // Makes one step of folder "morning" for category typeId; sort sets its place in the
        // chain. 600_000 ms, ten minutes, is the estimate the chain test expects on the next step.
        TaskBean step = new TaskBean(id, 0, 0, "cat", 0, "", typeId, "morning", 0, 600_000L, sort);
        ActionChainDBHelper.INSTANCE.save(step);
        return step;
    }

    @Test
    public void endingAChainStepStartsTheNextOne() throws InterruptedException {
        category("read", "读书", "FF3366CC");
        category("run", "跑步", "FF33CC66");
        // The folder's id "morning" is the folder id that every step() row carries.
        Category folder = new Category("morning", 0, 0, "cat", "", 0, "FF3366CC", null, "早晨", "", 0, false);
        ActionFolderDBHelper.INSTANCE.save(folder);
        TaskBean first = step("s1", "read", 1);
        TaskBean second = step("s2", "run", 2);
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());

        // The timing picker's action list posts the picked step to the running event.
        TimingManager timing = TimingManager.getInstance();
        // The step is posted before timing starts, so the running event begins as step s1.
        timing.post(new ActionEvent(first));
        timing.startTiming(null, null, null, null, null, null, null);
        settle(10);
        Event running = timing.getCurrentEvent();
        assertEquals("s1", running.getActionId());
        assertTrue(running.isTiming());

        // Moves the shadow clock on five minutes so the first event has a length, and also sleeps
        // just over a second of real time before the second start.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        Thread.sleep(1100);
        // Calling startTiming while s1 runs ends it. As asserted below, it then starts s2, the
        // next step by sort, with s2's category and estimate.
        timing.startTiming(null, null, null, null, null, null, null);
        settle(10);
        Event next = timing.getCurrentEvent();
        assertEquals("s2", next.getActionId());
        assertEquals("run", next.getTypeId());
        assertEquals(600_000L, next.getEstimateTime());
        assertTrue(next.isTiming());
        // The ended event keeps its row, now with an end time set.
        assertTrue(EventDBHelper.INSTANCE.queryById(running.getLocalId()).getEndTime() > 0);
    }

    @Test
    public void tagIsMadeAndGoesOnTheEventsOfItsCategory() throws InterruptedException {
        EventTagEditActivity2 edit = Robolectric.buildActivity(EventTagEditActivity2.class).setup().get();
        // Runs the main-thread posts due within one second so the edit screen is ready for input.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ((EditText) edit.findViewById(R.id.et_title)).setText("专注");
        click(edit.findViewById(R.id.tv_ok));
        List<EventType> tags = EventTagDBHelper.INSTANCE.queryByUser();
        assertEquals(1, tags.size());
        assertEquals("专注", tags.get(0).getName());

        // A category carrying the tag puts it on the event it is given to.
        EventTypeItem type = category("study", "学习", "FF3366CC");
        // The category carries the new tag's id. Its event's getTags is compared with that same id
        // below.
        type.setTagIds(tags.get(0).getLocalId());
        EventTypeDBHelper.INSTANCE.save(type, false);
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        Event event = new Event();
        // The event lasts one hour: 1_700_003_600_000 minus 1_700_000_000_000 is 3_600_000 ms.
        event.setStartTime(1_700_000_000_000L);
        event.setEndTime(1_700_003_600_000L);
        EventDBHelper.INSTANCE.save(event, false);
        // Opening the picker for this event makes the picked row apply to the event rather than to
        // the running one.
        AppUtils.showEventTypePicker(edit, event);
        settle(4);
        clickRow((RecyclerView) onScreen(edit, R.id.recycler_view), "学习");
        assertEquals(tags.get(0).getLocalId(), EventDBHelper.INSTANCE.queryById(event.getLocalId()).getTags());
    }

    @Test
    public void paletteRecoloursEveryCategory() {
        // Both categories start black, so any change made by the palette shows.
        category("a", "A", "FF000000");
        category("b", "B", "FF000000");
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        ColorSetActivity colors = Robolectric.buildActivity(ColorSetActivity.class,
                new Intent(App.instance, ColorSetActivity.class).putExtra("type", 0)).setup().get();
        ShadowLooper.idleMainLooper();
        // Lays out the whole screen so its views have sizes before ll_set_all is clicked.
        layOut(colors.getWindow().getDecorView());
        click(colors.getLl_set_all());
        // The asserts below expect palette entry 0 on category a and entry 1 on category b after
        // saving.
        List<String> palette = colors.colorSetAdapter.getData();
        click(colors.getTv_save());
        assertEquals(palette.get(0), EventTypeDBHelper.INSTANCE.queryById("a").getColorArgb());
        assertEquals(palette.get(1), EventTypeDBHelper.INSTANCE.queryById("b").getColorArgb());
    }

    @Test
    public void paletteIsMadeAndOfferedInColorSet() {
        ColorSetActivity colors = Robolectric.buildActivity(ColorSetActivity.class,
                new Intent(App.instance, ColorSetActivity.class).putExtra("type", 0)).setup().get();
        ShadowLooper.idleMainLooper();
        click(colors.getTv_color_system());
        RecyclerView systems = (RecyclerView) onScreen(colors, R.id.recycler_view);
        // The first child of the palette list's footer is the entry that starts
        // ColorSystemEditActivity.
        click(((BaseQuickAdapter) systems.getAdapter()).getFooterLayout().getChildAt(0));
        ColorSystemEditActivity edit = started(colors, ColorSystemEditActivity.class);
        // Two footer clicks, each confirmed in the colour dialog without changes, add two colours.
        // The last assertion expects two FF000000 entries from them.
        for (int i = 0; i < 2; i++) {
            click(edit.footer);
            click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        }
        // Saving without a name is refused with the name prompt.
        click(edit.findViewById(R.id.tv_save));
        assertEquals("请输入配色名称", toastText());
        ((EditText) edit.findViewById(R.id.et_title)).setText("我的配色");
        click(edit.findViewById(R.id.tv_save));
        assertTrue(edit.isFinishing());

        click(colors.getTv_color_system());
        systems = (RecyclerView) onScreen(colors, R.id.recycler_view);
        layOut(systems);
        for (int i = 0; i < systems.getChildCount(); i++) {
            // Clicks the colour card of the row showing the new palette's name. That choice sets
            // the screen's palette title and the adapter's colours, as checked next.
            if (hasText(systems.getChildAt(i), "我的配色")) click(systems.getChildAt(i).findViewById(R.id.color_card));
        }
        assertEquals("我的配色", colors.getTv_color_system().getText().toString());
        assertEquals(java.util.Arrays.asList("FF000000", "FF000000"), colors.colorSetAdapter.getData());
    }
}
