/*
 * Robolectric tests that drive the timeline on MainActivity, the event dialog, multi-select batch
 * edits, search, text edit, the day menu, the morning note and the contrast view. Each test starts
 * from setup, which signs in user u13 without the server, creates its default event types and
 * builds a fresh MainActivity showing the day before today, held in `day`. Events are recorded
 * through the dialog that the timeline's "+" opens, then checked in the database through
 * EventDBHelper and in the fields the timeline views keep. Every tap goes through the local click,
 * and every wait goes through idle, so that posted work reaches the main looper before the asserts
 * run.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.dialog.EventDialogKt;
import app.log.PathConstants;
import app.manager.DataManager;
import app.manager.DataManagerInitKt;
import app.model.Event;
import app.model.EventType;
import app.util.DateUtils;
import common.AppUtils;
import event.edit.MultiSelectView;
import event.edit.RemoveTagsAction;
import kotlin.Triple;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.event.EventWeekView;
import me.selvinix.solitude.feature.event.FastEventEditActivity;
import me.selvinix.solitude.feature.event.day.DayView;
import me.selvinix.solitude.feature.search.SearchActivity;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;

/** The timeline views, the event edit dialog and its cover rule, batch edit and search. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    /**
     * One hour in milliseconds; every time is written as day + n * H, so day + 9 * H is 09:00 on
     * the day shown.
     */
    private static final long H = 3_600_000L;
    /**
     * Rebuilt in each setup; the dialogs are found as the children of its decor view.
     */
    private MainActivity activity;
    /**
     * Start of the day the timeline shows; timelineOn reassigns it, so later calls to timeline()
     * go to that day.
     */
    private long day;

    @Before
    public void signedIn() {
        // These steps come before MainActivity is built, so the activity starts with the user, its
        // database and the default event types already in place.
        signIn("u13");
        // System toasts, which ShadowToast reads, are shown while notifications are off.
        Shadows.shadowOf(App.instance.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Same stamp that TestSupport.signIn(boolean) writes after opening the database.
        AppUtils.put(System.currentTimeMillis(), PathConstants.lastPushTimeKey());
        DataManager.createDefaultEventTypes("u13");
        // The data manager loads the types just created; recordedEventShowsOnEachTimelineView
        // relies on rootEventTypes.get(0) being the type at position 0 in the dialog's list.
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
        // Twenty-four hours back lands in yesterday, and getFirst is the start of that day, so day
        // + 9 * H to day + 13 * H are all in the past, as the dialog requires the end not to be
        // after now.
        day = DateUtils.dayRange(DateUtils.now() - 24 * H).getFirst();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Eight rounds of a 40 ms sleep and a drain of the main looper, about 320 ms in all; unlike
     * TestSupport.await it has no condition, so it always waits the full time.
     */
    private static void idle() {
        for (int i = 0; i < 8; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so the helpers and tests need no throws clause.
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The newest dialog: DialogBuilder adds each one as the last child of the decor view. */
    private View top() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // With no child, getChildAt(-1) gives null, and the caller's findViewById then throws.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /**
     * Unlike TestSupport.click, it asserts that performClick returned true, which fails the test
     * when the view has no click listener; the one-second advance is for the same tap guard.
     */
    private static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Laying the list out at 1000 by 4000 binds view holders for the rows that fit; a position
     * outside that height has no holder and ends in a NullPointerException.
     */
    private static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Linear scan over the user's events that returns the first match, or null; the tests give
     * each record a distinct remark.
     */
    private static Event byRemark(String remark) {
        for (Event e : EventDBHelper.INSTANCE.queryByUser()) {
            if (remark.equals(e.getRemark())) return e;
        }
        return null;
    }

    /** Opens the dialog as the timeline "+" does on a past day; picks a category (unless -1) and writes the remark. */
    private View openDialog(long start, long end, int category, String remark) {
        // No existing event is passed, so the dialog creates a new record for the given range.
        EventDialogKt.showEventDialog(activity, null, start, end, 0);
        idle();
        View dialog = top();
        // A category of -1 skips the pick, which is how
        // emptyCategoryReversedRangeAndFutureEndGetTheAppsMessage provokes the missing-category
        // message.
        if (category >= 0) clickItem(dialog.findViewById(R.id.rv_type), category);
        ((TextView) dialog.findViewById(R.id.et_input)).setText(remark);
        return dialog;
    }

    private Event record(long start, long end, String remark) {
        click(openDialog(start, end, 0, remark).findViewById(R.id.tv_ok));
        Event event = byRemark(remark);
        // The failure message carries the latest toast, so a rejected save shows the app's reason.
        assertNotNull("not saved: " + ShadowToast.getTextOfLatestToast(), event);
        return event;
    }

    private EventListView2 timeline() {
        // Nav bar 0 holds the timeline; MONTH from java.util.Calendar is zero-based, hence the + 1
        // below.
        EventListView2 view = (EventListView2) activity.getNavBars().get(0).view;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        ((CalendarView) view.findViewById(R.id.calendar_view)).c(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        idle();
        return view;
    }

    /**
     * Looks through every list in a block view's mapData and matches on local id, so another Event
     * instance of the same record still counts.
     */
    private static boolean has(java.util.Map<Integer, List<Triple<Long, Long, Event>>> map, Event event) {
        for (List<Triple<Long, Long, Event>> list : map.values()) {
            for (Triple<Long, Long, Event> t : list) {
                if (t.getThird().getLocalId().equals(event.getLocalId())) return true;
            }
        }
        return false;
    }

    @Test
    public void recordedEventShowsOnEachTimelineView() {
        Event event = record(day + 9 * H, day + 10 * H, "读书");
        assertEquals(day + 9 * H, event.getStartTime());
        assertEquals(day + 10 * H, event.getEndTime());
        // Position 0 in the dialog's type list is the first root event type.
        assertEquals(DataManager.holder.getInstance().rootEventTypes.get(0).getLocalId(), event.getTypeId());

        EventListView2 view = timeline();
        // Types 0 to 3 are checked in turn, each in the place that view keeps its data: the
        // adapter list, the block view, the week view and the day view.
        view.applyViewType(0);
        idle();
        assertTrue(view.getAdapter().getData().contains(event));

        view.applyViewType(1);
        idle();
        assertTrue(has(((BlockView2) view.findViewById(R.id.event_block_view).findViewById(R.id.block_view)).mapData, event));

        view.applyViewType(2);
        idle();
        assertTrue(has(((EventWeekView) view.findViewById(R.id.week_block)).mapData, event));

        view.applyViewType(3);
        idle();
        assertTrue(((DayView) view.findViewById(R.id.day_view)).list.contains(event));
    }

    @Test
    public void typeIconOpensTheViewTypeBarAndAChosenTypeClosesIt() {
        EventListView2 view = timeline();
        View bar = view.findViewById(R.id.ll_view_type);
        assertEquals(View.GONE, bar.getVisibility());
        click(view.findViewById(R.id.tv_block));
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(view.findViewById(R.id.ll_type_list));
        assertEquals(View.GONE, bar.getVisibility());
    }

    private View row(EventListView2 view, Event event) {
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // The header rows come before the data in adapter positions, so the header count is added
        // to the data index.
        int position = view.getAdapter().getData().indexOf(event) + view.getAdapter().getHeaderLayoutCount();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // The height of 20000 lays out enough rows that a record further down the list still gets
        // a holder.
        list.layout(0, 0, 1000, 20000);
        // The tests tap and long-press this child of the row, and click asserts that it handles
        // the tap.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_content);
    }

    @Test
    public void tappedEventIsEditedAndOverlapsAreCoveredAsCover2Says() {
        Event a = record(day + 9 * H, day + 10 * H, "a");
        Event b = record(day + 10 * H, day + 11 * H, "b");
        EventListView2 view = timeline();
        view.applyViewType(0);
        idle();
        // Tapping a's row opens the edit dialog for that record.
        click(row(view, a));
        // Earlier remarks are offered in the field's drop-down.
        android.widget.AutoCompleteTextView input = top().findViewById(R.id.et_input);
        assertTrue(input.getAdapter().getCount() > 0);
        assertNotNull(input.getAdapter().getView(0, null, (android.view.ViewGroup) input.getParent()));
        input.setText("a2");
        click(top().findViewById(R.id.tv_ok));
        assertEquals("a2", EventDBHelper.INSTANCE.queryById(a.getLocalId()).getRemark());

        // A partial overlap trims the neighbours at once: no record is wholly covered.
        record(day + 9 * H + H / 2, day + 10 * H + H / 2, "c");
        // Worked numbers: c runs 09:30 to 10:30, so a (09:00 to 10:00) now ends at 09:30 and b
        // (10:00 to 11:00) now starts at 10:30.
        assertEquals(day + 9 * H + H / 2, EventDBHelper.INSTANCE.queryById(a.getLocalId()).getEndTime());
        assertEquals(day + 10 * H + H / 2, EventDBHelper.INSTANCE.queryById(b.getLocalId()).getStartTime());

        // Wholly covered records are only deleted once the warning is confirmed.
        click(openDialog(day + 8 * H, day + 12 * H, 0, "d").findViewById(R.id.tv_ok));
        View confirm = top();
        assertEquals("危险操作警告", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // Before the confirm, a, b and c are all still stored.
        assertEquals(3, EventDBHelper.INSTANCE.queryDataByUser().size());
        click(confirm.findViewById(R.id.tv_ok));
        List<Event> left = EventDBHelper.INSTANCE.queryDataByUser();
        // d runs 08:00 to 12:00 and covers all three, so only d is left.
        assertEquals(1, left.size());
        assertEquals("d", left.get(0).getRemark());
    }

    @Test
    public void emptyCategoryReversedRangeAndFutureEndGetTheAppsMessage() {
        View dialog = openDialog(day + 9 * H, day + 10 * H, -1, "x");
        click(dialog.findViewById(R.id.tv_ok));
        // No category was picked, and the record is not saved.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        clickItem(dialog.findViewById(R.id.rv_type), 0);
        SpanTimePicker picker = dialog.findViewById(R.id.span_time_picker);
        // Start at 11:00 against an end of 10:00 gives a reversed range.
        picker.startPicker.scrollToTime(false, 11, 0);
        picker.startPicker.notifySelected();
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("结束时间不能小于起始时间", ShadowToast.getTextOfLatestToast());
        assertNull(byRemark("x"));

        // Start back at 09:00 makes the range valid again, so the hint is hidden before the end is
        // pushed two days past now.
        picker.startPicker.scrollToTime(false, 9, 0);
        picker.startPicker.notifySelected();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_hint).getVisibility());
        picker.setEndTime(DateUtils.now() + 2 * 24 * H, false);
        picker.endPicker.notifySelected();
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("结束时间不能大于现在", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt stored a record.
        assertNull(byRemark("x"));
    }

    /** Selects a with a long press on its row on the list view and b with a tap. */
    private MultiSelectView select(Event a, Event b) {
        EventListView2 view = timeline();
        view.applyViewType(0);
        idle();
        // A long press bypasses click, so the clock is advanced here to clear the tap guard by
        // hand.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(row(view, a).performLongClick());
        idle();
        click(row(view, b));
        // The adapter's selection helper now holds both a and b.
        return view.getAdapter().selectionHelper;
    }

    @Test
    public void selectedEventsGetANewRemarkTogether() {
        Event a = record(day + 9 * H, day + 10 * H, "a");
        Event b = record(day + 10 * H, day + 11 * H, "b");
        MultiSelectView select = select(a, b);
        assertEquals(2, select.selected.size());

        click(select.findViewById(R.id.ll_update));
        // The list and text dialogs show only what their binders handle: no 确定, no flomo row.
        assertNull(top().findViewById(R.id.tv_ok));
        // Position 4 of the batch list leads to the text dialog used in the next lines.
        clickItem(top().findViewById(R.id.recycler_view), 4);
        assertNull(top().findViewById(R.id.ll_flomo_send));
        ((TextView) top().findViewById(R.id.et_input)).setText("批量");
        click(top().findViewById(R.id.tv_ok));
        assertEquals("批量", EventDBHelper.INSTANCE.queryById(a.getLocalId()).getRemark());
        assertEquals("批量", EventDBHelper.INSTANCE.queryById(b.getLocalId()).getRemark());
    }

    @Test
    public void removingATagFromSelectedEventsKeepsTheirOtherTags() {
        Event a = record(day + 9 * H, day + 10 * H, "a");
        Event b = record(day + 10 * H, day + 11 * H, "b");
        MultiSelectView select = select(a, b);
        // a holds tag t1 and tag t12; b holds none.
        for (Event e : select.selected) e.setTags(e.getLocalId().equals(a.getLocalId()) ? "t1,t12" : null);
        EventType t12 = new EventType();
        t12.setLocalId("t12");
        new RemoveTagsAction(select).invoke(List.of(t12));
        // "t1" is a prefix of "t12" yet stays, so the tag is matched whole, not by prefix.
        assertEquals("t1", EventDBHelper.INSTANCE.queryById(a.getLocalId()).getTags());
    }

    @Test
    public void mergingANewEventWithTheNextLeavesTheRecords() {
        Event a = record(day + 9 * H, day + 10 * H, "a");
        Event b = record(day + 10 * H, day + 11 * H, "b");
        // c lies after both a and b, so merging it with the next record must leave both of them
        // stored.
        click(openDialog(day + 12 * H, day + 13 * H, 0, "c").findViewById(R.id.tv_merge_next));
        assertNotNull(EventDBHelper.INSTANCE.queryById(a.getLocalId()));
        assertNotNull(EventDBHelper.INSTANCE.queryById(b.getLocalId()));
    }

    @Test
    public void searchFindsEventsByRemark() {
        Event a = record(day + 9 * H, day + 10 * H, "晨跑 公园");
        record(day + 10 * H, day + 11 * H, "读书");
        EventListView2 view = timeline();
        click(view.findViewById(R.id.iv_search));
        // Robolectric records the started intent without opening the screen, so the test builds
        // SearchActivity from that intent.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.et_input)).setText("晨跑");
        click(search.findViewById(R.id.iv_search));
        // Only the first remark contains 晨跑, hence one result.
        assertTrue(((TextView) search.findViewById(R.id.tv_hint)).getText().toString().startsWith("共搜索到 ( 1 ) 条结果"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().contains(a));
    }

    @Test
    public void textEditRegeneratesTheEventsAndRejectsABadTime() {
        Event a = record(day + 9 * H, day + 10 * H, "a");
        Event b = record(day + 10 * H, day + 11 * H, "b");
        // The ids extra is a comma-separated list of local ids.
        Intent intent = new Intent(activity, FastEventEditActivity.class).putExtra("ids", a.getLocalId() + "," + b.getLocalId());
        FastEventEditActivity edit = Robolectric.buildActivity(FastEventEditActivity.class, intent).setup().get();
        idle();
        EditText content = edit.findViewById(R.id.et_content);
        String text = content.getText().toString();
        // The screen writes each event as key:value lines, one of them remark:<text>.
        assertTrue(text, text.contains("remark:a\n") && text.contains("remark:b\n"));

        // The regex replaces only the value of the first start line, leaving that line malformed.
        content.setText(text.replaceFirst("start:[^\n]*", "start:tomorrow"));
        click(edit.findViewById(R.id.tv_generate));
        // The hint quotes the bad line in 【】.
        assertEquals("【start:tomorrow】时间格式输入有误", ((TextView) edit.findViewById(R.id.tv_hint)).getText().toString());

        // Back to the original text, with only a's remark renamed.
        content.setText(text.replace("remark:a\n", "remark:甲\n"));
        click(edit.findViewById(R.id.tv_generate));
        ViewGroup decor = (ViewGroup) edit.getWindow().getDecorView().getRootView();
        // The newest child of the decor is the confirm dialog that the first tap opened.
        click(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.tv_generate));
        // The records in the range overlap: the first choice of the warning covers them.
        View cover = decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.cl_1);
        // cl_1 is driven with a raw down and up at (1, 1) instead of performClick.
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // a is replaced by 甲, which keeps a's start, and b keeps its end.
        assertNull(byRemark("a"));
        assertEquals(day + 9 * H, byRemark("甲").getStartTime());
        assertEquals(day + 11 * H, byRemark("b").getEndTime());
    }

    private EventListView2 timelineOn(long dayStart) {
        // Reassigning day before calling timeline moves the calendar to that day.
        day = dayStart;
        return timeline();
    }

    @Test
    public void dayMenuCopiesTheDayAsTextAndPastesItOntoAnotherDay() {
        Event event = record(day + 9 * H, day + 10 * H, "读书");
        EventListView2 view = timeline();
        view.applyViewType(0);
        idle();
        click(view.findViewById(R.id.iv_menu));
        click(top().findViewById(R.id.ll_export_today));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        String text = App.instance.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The exported text counts the one record and lists its remark.
        assertTrue(text, text.contains("您一共记录了1个事件\n") && text.contains("读书\n"));

        click(view.findViewById(R.id.iv_menu));
        click(top().findViewById(R.id.ll_no_record));
        // The no-record entry turns on filling the gaps between records in the adapter.
        assertTrue(view.getAdapter().fillGaps);

        click(view.findViewById(R.id.iv_menu));
        click(top().findViewById(R.id.ll_copy));
        assertEquals("已复制当前选中天的所有事件", ShadowToast.getTextOfLatestToast());
        // source keeps the copied day; before is the day earlier.
        long source = day, before = day - 24 * H;
        timelineOn(before);
        // view is the same timeline object, now showing the day before.
        click(view.findViewById(R.id.iv_menu));
        click(top().findViewById(R.id.ll_paste));
        assertEquals("粘贴成功", ShadowToast.getTextOfLatestToast());
        // The paste keeps the time of day: 09:00 on the earlier day, while the original record
        // stays on its own day.
        List<Event> pasted = collections.ArrayUtils.queryEvents(before, before + 24 * H, false);
        assertEquals(1, pasted.size());
        assertEquals("读书", pasted.get(0).getRemark());
        assertEquals(before + 9 * H, pasted.get(0).getStartTime());
        assertEquals(source + 9 * H, EventDBHelper.INSTANCE.queryById(event.getLocalId()).getStartTime());
    }

    @Test
    public void dailyNoteShowsOnItsDayOnly() {
        EventListView2 view = timeline();
        view.applyViewType(0);
        idle();
        // The morning view opens the daily note dialog for the day shown.
        click(view.getMorningView());
        assertEquals("晨间日志", ((TextView) top().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) top().findViewById(R.id.et_input)).setText("早起");
        click(top().findViewById(R.id.tv_ok));
        long noted = day;
        timelineOn(noted - 24 * H);
        // The note is not shown on the day before.
        assertEquals("", view.getTvMorning().getText().toString());
        timelineOn(noted);
        assertEquals("早起", view.getTvMorning().getText().toString());
    }

    @Test
    public void contrastViewShowsThePlannedTasksBesideTheEvents() {
        Event event = record(day + 9 * H, day + 10 * H, "读书");
        app.model.Task task = new app.model.Task();
        task.setLocalId(AppUtils.newLocalId());
        task.setTitle("计划读书");
        task.setTags("FF3366FF");
        // The task's times are offsets from midnight, here 09:00 to 11:00.
        task.setStartTime(9 * H);
        task.setEndTime(11 * H);
        // The rule's startDate is the day stamp of the day shown, so the task falls on that day.
        task.setRepeatRule("{\"type\":0,\"startDate\":" + DateUtils.toDayStamp(day) + "}");
        me.selvinix.solitude.data.db.TaskDBHelper.INSTANCE.save(task, false);
        // Reloading makes the data manager pick up the task saved directly through TaskDBHelper.
        DataManager.holder.getInstance().reloadProject();
        EventListView2 view = timeline();
        click(view.findViewById(R.id.ll_type_contrast));
        // The contrast entry sets view type 4, which uses the event block view.
        assertEquals(Integer.valueOf(4), view.getViewType());
        BlockView2 blocks = view.findViewById(R.id.event_block_view).findViewById(R.id.block_view);
        assertEquals(View.VISIBLE, view.findViewById(R.id.event_block_view).getVisibility());
        assertTrue(has(blocks.mapData, event));
        // Drawn, the plan takes the left column and the records the right one.
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        blocks.layout(0, 0, 1000, 2400);
        // The rect maps are read only after this measured, laid-out and drawn pass.
        blocks.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1000, 2400, android.graphics.Bitmap.Config.ARGB_8888)));
        android.graphics.RectF planned = null;
        for (java.util.Map.Entry<android.graphics.RectF, app.model.Task> e : blocks.taskRectMap.entrySet()) {
            if (e.getValue().getLocalId().equals(task.getLocalId())) planned = e.getKey();
        }
        assertNotNull(planned);
        assertTrue(blocks.rectMap.containsValue(event));
        // Every record's rect starts at or to the right of the plan's right edge.
        for (android.graphics.RectF done : blocks.rectMap.keySet()) assertTrue(planned.right <= done.left);
    }
}
