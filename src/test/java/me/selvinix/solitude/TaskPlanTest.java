/*
 * Drives screens for to-dos and plans under Robolectric the way a user would: building activities,
 * clicking views, following started intents and reading dialogs out of window view trees. Each
 * test signs in with a random user id, then seeds rows through the DB helpers or the DAO and
 * reloads DataManager's caches. Saves and reloads finish off the test's own flow, so assertions go
 * through waitFor from TestSupport instead of checking right after a click. settle forces a full
 * reload for rows written straight into the tables. The to-do tests cover repeat rules, finishing
 * and un-finishing through the archive, starting timing from a task bound to a category, editing,
 * deleting and the editor's validation toasts. The plan tests cover creating, punching, the
 * linked-event detail, archiving and validation.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.log.PathConstants;
import app.manager.DataManager;
import app.manager.TimingManager;
import app.manager.UserManager;
import app.model.Event;
import app.model.EventTypeItem;
import app.model.Plan;
import app.model.Task;
import app.util.DateUtils;
import collections.ArrayUtils;
import common.AppUtils;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.PlanDBHelper;
import me.selvinix.solitude.data.db.TaskDBHelper;
import me.selvinix.solitude.feature.plan.PlanActivity;
import me.selvinix.solitude.feature.plan.PlanArchivedActivity;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import me.selvinix.solitude.feature.plan.PlanView;
import me.selvinix.solitude.feature.task.TaskArchivedActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity2;
import me.selvinix.solitude.feature.task.TaskView;
import me.selvinix.solitude.widget.FloatButton;

/** To-dos (create with repeat, finish/archive, start timing) and plans (create, punch, detail, archive). */
@RunWith(RobolectricTestRunner.class)
public class TaskPlanTest {
    /**
     * The DataManager singleton fetched after sign-in; helpers and assertions read its maps and
     * lists.
     */
    private DataManager data;

    @Before
    public void signedIn() {
        // A random user id per test, so rows that earlier tests wrote belong to another user.
        signIn(UUID.randomUUID().toString());
        // Recording a push time of now keeps the reloads from starting the auto backup.
        AppUtils.put(System.currentTimeMillis(), PathConstants.lastPushTimeKey());
        data = DataManager.holder.getInstance();
        // The three reloads fill the category, project and plan caches for the new user before any
        // screen reads them.
        data.reloadEventType();
        data.reloadProject();
        data.reloadPlan();
    }

    /** Lets a dispatch take in the rows a test wrote straight into the tables. */
    private void settle() throws InterruptedException {
        data.launchReload();
        // loading is read as DataManager's busy flag, so a false value means the launched reload
        // has finished.
        waitFor(() -> !data.loading);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private EventTypeItem category(String title) {
        // Inserts through the DAO rather than a helper, stamped with the signed-in user's uuid so
        // user queries return it. It then reloads categories so DataManager sees the new row.
        EventTypeItem type = new EventTypeItem(AppUtils.newLocalId(), 0, 0, 0,
                UserManager.chartManager.getInstance().currentUser.getUuid(), "#ff3366ff", null, null, title, "", 0, "", 0);
        App.DaoProvider.getEventTypeDao2().insert(type);
        data.reloadEventType();
        return type;
    }

    private Task task(String title, String attributes) {
        Task task = new Task();
        task.setLocalId(AppUtils.newLocalId());
        task.setTitle(title);
        // attributes land in public1; the timing tests pass {"t":"<category id>"} there to bind
        // the task to a category.
        task.setPublic1(attributes);
        TaskDBHelper.INSTANCE.save(task, false);
        data.reloadProject();
        return task;
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * TextView whose text contains the string, or null when there is none; the tests use it to
     * find dialogs by their message.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> titles(List<Task> tasks) {
        List<String> titles = new ArrayList<>();
        for (Task task : tasks) titles.add(task.getTitle());
        return titles;
    }

    /** Whether the empty-list hint under root shows: it and its parents up to root are visible. */
    private static boolean emptyHintShown(View root) {
        // Walks from the hint up through its parents and stops before root, so root's own
        // visibility is not checked.
        for (View v = root.findViewById(R.id.tv_empty_title); v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static TaskView taskView() {
        // The main looper is idled after setup so the task view's first load can post its results
        // before the view is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main.findTaskView();
    }

    // ---- to-dos ----

    @Test
    public void repeatingTaskCreatedFromTheListShowsOnItsWeekdays() throws InterruptedException {
        TaskView view = taskView();
        click(view.findViewById(R.id.iv_add));
        // The add icon starts TaskEditActivity2, which follow builds from the started Intent.
        TaskEditActivity2 edit = follow(view.getContext_());
        ((EditText) edit.findViewById(R.id.et_title)).setText("跑步");
        ((CheckBox) edit.findViewById(R.id.checkbox_time)).setChecked(true);
        // Starts at epoch day 20000 and steps forward to the first Monday, so the weekday checks
        // below hold whatever the clock says.
        int day = 20000;
        while (java.time.LocalDate.ofEpochDay(day).getDayOfWeek() != java.time.DayOfWeek.MONDAY) day++;
        final int monday = day;
        // what the repeat dialog hands back: every week on Monday and Wednesday
        edit.cycle.setStartDate(monday);
        edit.cycle.setType(2);
        edit.cycle.setFreq(1);
        edit.cycle.setRule("1,3");
        edit.refreshUi();
        click(edit.findViewById(R.id.tv_submit));
        // A valid submit finishes the editor.
        assertTrue(edit.isFinishing());
        waitFor(() -> titles(ArrayUtils.getTasks(monday)).contains("跑步"));
        // Day checks: monday+1 is Tuesday (absent), +2 Wednesday (present), +3 Thursday (absent),
        // +7 the next Monday (present).
        assertFalse(titles(ArrayUtils.getTasks(monday + 1)).contains("跑步"));
        assertTrue(titles(ArrayUtils.getTasks(monday + 2)).contains("跑步"));
        assertFalse(titles(ArrayUtils.getTasks(monday + 3)).contains("跑步"));
        assertTrue(titles(ArrayUtils.getTasks(monday + 7)).contains("跑步"));
    }

    @Test
    public void finishingMovesTheTaskToTheArchiveAndBack() throws InterruptedException {
        task("写周报", null);
        TaskView view = taskView();
        waitFor(() -> titles(view.getAdapter().getData()).contains("写周报"));
        assertFalse(emptyHintShown(view));
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // Row 0 is the seeded task, since the random user has no other tasks.
        View checkbox = row(list, 0).findViewById(R.id.checkbox);
        assertEquals(View.VISIBLE, checkbox.getVisibility());
        click(checkbox);
        waitFor(() -> !titles(view.getAdapter().getData()).contains("写周报"));

        // The archive screen loads its list asynchronously, hence the waitFor before reading it.
        TaskArchivedActivity archive = Robolectric.buildActivity(TaskArchivedActivity.class).setup().get();
        waitFor(() -> archive.getArchivedAdapter().getData().stream()
                .anyMatch(item -> item instanceof Task && "写周报".equals(((Task) item).getTitle())));
        assertFalse(emptyHintShown(archive.findViewById(android.R.id.content)));
        int position = 0;
        while (!(archive.getArchivedAdapter().getItem(position) instanceof Task)) position++;
        // the list dialog's first entry is 取消完成
        new me.selvinix.solitude.feature.task.TaskArchivedActivity.TaskOptionMenuAction(
                (Task) archive.getArchivedAdapter().getItem(position), archive, "完成").invoke(0);
        // The task reappears in the TaskView built earlier, so that view picks up the change
        // without being rebuilt.
        waitFor(() -> titles(view.getAdapter().getData()).contains("写周报"));
    }

    @Test
    public void startsTimingFromATaskBoundToACategory() throws InterruptedException {
        EventTypeItem type = category("阅读");
        // Binds the task to the new category through the JSON attribute that task() stores.
        Task task = task("读书", "{\"t\":\"" + type.getLocalId() + "\"}");
        TaskView view = taskView();
        waitFor(() -> titles(view.getAdapter().getData()).contains("读书"));
        View start = row(view.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_switch);
        // The start icon shows on the bound task's row.
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        // the app asks first: 是否开始为【读书】计时？
        View ask = withText(view.getContext_().getWindow().getDecorView().getRootView(), "是否开始为【读书】计时");
        assertNotNull(ask);
        while (ask.findViewById(R.id.tv_ok) == null) ask = (View) ask.getParent();
        click(ask.findViewById(R.id.tv_ok));
        TimingManager timing = TimingManager.getInstance();
        // Waits until the current event is running and carries the bound category's id as its
        // type.
        waitFor(() -> timing.getCurrentEvent().isTiming() && type.getLocalId().equals(timing.getCurrentEvent().getTypeId()));
        // The task's id is kept in the started event's location field.
        assertTrue(timing.getCurrentEvent().getLocation().contains(task.getLocalId()));
    }

    @Test
    public void timingDeclinedWithDontRemindIsAskedAgain() throws InterruptedException {
        EventTypeItem type = category("阅读");
        task("读书", "{\"t\":\"" + type.getLocalId() + "\"}");
        TaskView view = taskView();
        waitFor(() -> titles(view.getAdapter().getData()).contains("读书"));
        click(row(view.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_switch));
        View ask = withText(view.getContext_().getWindow().getDecorView().getRootView(), "是否开始为【读书】计时");
        while (ask.findViewById(R.id.tv_no) == null) ask = (View) ask.getParent();
        ((CheckBox) ask.findViewById(R.id.checkbox)).setChecked(true);
        click(ask.findViewById(R.id.tv_no));
        // 不再提醒 with 取消 is no yes: the next tap asks again instead of starting
        click(row(view.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_switch));
        // Finding the question again after the second tap shows that timing was not started
        // silently.
        assertNotNull(withText(view.getContext_().getWindow().getDecorView().getRootView(), "是否开始为【读书】计时"));
    }

    private static void pickTime(View row, int hour, int minute) {
        // The row click must open a TimePickerDialog, or the cast fails. updateTime sets the
        // picked time, and the positive button confirms it.
        click(row);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void tappingATaskOpensItsEditorWhichSavesAndDeletes() throws InterruptedException {
        task("买菜", null);
        TaskView view = taskView();
        waitFor(() -> titles(view.getAdapter().getData()).contains("买菜"));
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // Tapping the row's panel opens TaskEditActivity with the task's fields filled in.
        click(row(list, 0).findViewById(R.id.panel));
        TaskEditActivity edit = follow(view.getContext_());
        assertEquals("买菜", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("买水果");
        ((CheckBox) edit.findViewById(R.id.checkbox_time)).setChecked(true);
        // With checkbox_time ticked, the start and end rows open time pickers; here they give
        // 09:30 and 10:45.
        pickTime(edit.findViewById(R.id.ll_start_time), 9, 30);
        pickTime(edit.findViewById(R.id.ll_end_time), 10, 45);
        click(edit.findViewById(R.id.tv_submit));
        assertTrue(edit.isFinishing());
        waitFor(() -> titles(view.getAdapter().getData()).contains("买水果"));
        assertFalse(titles(view.getAdapter().getData()).contains("买菜"));
        View shown = row(list, 0);
        assertEquals("买水果", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // The row's repeat label shows the chosen range as "09:30-10:45".
        assertTrue(((TextView) shown.findViewById(R.id.tv_repeat)).getText().toString().contains("09:30-10:45"));

        click(shown.findViewById(R.id.panel));
        TaskEditActivity again = follow(view.getContext_());
        // Delete first asks for confirmation; the editor only finishes after the OK in that
        // dialog.
        click(again.findViewById(R.id.tv_delete));
        // 删除任务: 删除后不可恢复，确认要删除吗？
        View ask = withText(again.getWindow().getDecorView().getRootView(), "删除后不可恢复");
        assertNotNull(ask);
        while (ask.findViewById(R.id.tv_ok) == null) ask = (View) ask.getParent();
        click(ask.findViewById(R.id.tv_ok));
        assertTrue(again.isFinishing());
        waitFor(() -> !titles(view.getAdapter().getData()).contains("买水果"));
    }

    @Test
    public void taskEditorRejectsEmptyTitleAndEndBeforeStart() {
        TaskEditActivity2 edit = Robolectric.buildActivity(TaskEditActivity2.class).setup().get();
        // An empty title is rejected first, and the editor stays open.
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入标题", toastText());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.et_title)).setText("开会");
        ((CheckBox) edit.findViewById(R.id.checkbox_time)).setChecked(true);
        click(edit.findViewById(R.id.tv_tag_date_span));
        // Times are set on the entity directly: start at 10 h and end at 9 h, which trips the
        // end-before-start toast.
        edit.getEntity().setStartTime(10 * DateUtils.HOUR_MILLIS);
        edit.getEntity().setEndTime(9 * DateUtils.HOUR_MILLIS);
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("结束时间不能小于起始时间", toastText());

        // With the times fixed at 10 h to 11 h, a repeat that starts on day 20010 and ends on day
        // 20005 trips the date-order toast.
        edit.getEntity().setEndTime(11 * DateUtils.HOUR_MILLIS);
        edit.cycle.setStartDate(20010);
        edit.cycle.setEndData(20005);
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("重复结束日期不能小于起始日期", toastText());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void importanceChoicesReadAsTheImportanceTheyPick() {
        TaskEditActivity2 edit = Robolectric.buildActivity(TaskEditActivity2.class).setup().get();
        // Each pass reopens the importance popup, clicks one choice found from the window root,
        // and checks that the editor's importance label now shows that choice's text.
        for (int id : new int[]{R.id.tv_4, R.id.tv_3, R.id.tv_2, R.id.tv_1}) {
            click(edit.findViewById(R.id.ll_importance));
            TextView choice = edit.getWindow().getDecorView().getRootView().findViewById(id);
            String word = choice.getText().toString();
            click(choice);
            assertEquals(word, ((TextView) edit.findViewById(R.id.tv_importance)).getText().toString());
        }
    }

    @Test
    public void newRepeatRuleReadsEveryOneDayAndSavesIt() {
        TaskEditActivity2 edit = Robolectric.buildActivity(TaskEditActivity2.class).setup().get();
        // The repeat dialog for a new task opens with a frequency of 1 and the unit 天, and OK
        // stores type 1 with freq 1.
        click(edit.findViewById(R.id.ll_repeat));
        View dialog = edit.getWindow().getDecorView().getRootView();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_freq)).getText().toString());
        assertEquals("天", ((TextView) dialog.findViewById(R.id.tv_unit)).getText().toString());
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals(1, edit.cycle.getType());
        assertEquals(1, edit.cycle.getFreq());
    }

    // ---- plans ----

    private static PlanView planView() {
        // The main looper is idled after setup so the plan list's load runs, and the PlanView is
        // then found by searching the decor view tree.
        PlanActivity activity = Robolectric.buildActivity(PlanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return findPlanView(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first PlanView under the given view, or null.
     */
    private static PlanView findPlanView(View view) {
        if (view instanceof PlanView) return (PlanView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PlanView found = findPlanView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Seeds a plan with a total of 10 and unit 次. In the tests, type 0 is bound to a category id,
     * type 2 to a comma list of tag ids, and type 1 to nothing.
     */
    private Plan plan(String title, int planType, String bindId) {
        Plan plan = new Plan();
        plan.setLocalId(AppUtils.newLocalId());
        plan.setTitle(title);
        plan.setPlanType(planType);
        plan.setBindId(bindId);
        plan.setTotal(10);
        plan.setUnit("次");
        plan.setColorArgb("#ff3366ff");
        plan.setCycleJson("{\"type\":6,\"rule\":\"\"}");
        // A direct save bypasses DataManager, so the plan cache is reloaded right after.
        PlanDBHelper.INSTANCE.save(plan, false);
        data.reloadPlan();
        return plan;
    }

    @Test
    public void planCreatedFromThePlanListIsSaved() throws InterruptedException {
        EventTypeItem type = category("学习");
        // settle makes DataManager take in the new category before the plan screen reads it.
        settle();
        PlanView view = planView();
        LinearLayout toolbar = view.findViewById(R.id.ll_toolbar);
        // The add action is the toolbar's last child.
        click(toolbar.getChildAt(toolbar.getChildCount() - 1));
        PlanEditActivity edit = follow(view.getContext_());
        ((EditText) edit.findViewById(R.id.et_title)).setText("学满十小时");
        ((EditText) edit.findViewById(R.id.et_total)).setText("10");
        edit.plan.setBindId(type.getLocalId());
        click(edit.findViewById(R.id.tv_submit));
        assertTrue(edit.isFinishing());
        waitFor(() -> view.getAdapter().getData().stream().anyMatch(p -> "学满十小时".equals(p.getTitle())));
        // The entered 10 is stored as 10 × HOUR_MILLIS for a plan bound to a category; it is the
        // user's only plan, so it sits at index 0.
        assertEquals(10 * DateUtils.HOUR_MILLIS, data.plans.get(0).getTotal(), 0.5);
    }

    @Test
    public void punchFromThePlanDetailCounts() throws InterruptedException {
        Plan plan = plan("喝水", 1, null);
        settle();
        PlanView view = planView();
        View row = row(view.findViewById(R.id.recycler_view), 0);
        click(row);
        PlanDetailActivity detail = follow(view.getContext_());
        // a tap on the floating button (it reports taps through clickListener)
        ((FloatButton) detail.findViewById(R.id.float_button)).getClickListener().invoke();
        ShadowLooper.idleMainLooper();
        View dialog = detail.getWindow().getDecorView().getRootView().findViewById(R.id.et_punch_count);
        ((EditText) dialog).setText("2");
        while (dialog.findViewById(R.id.tv_ok) == null) dialog = (View) dialog.getParent();
        click(dialog.findViewById(R.id.tv_ok));
        waitFor(() -> data.planMap.get(plan.getLocalId()).getPunchedSize() == 1);
        assertEquals(2.0, data.planMap.get(plan.getLocalId()).getPunchedCount(), 0.001);
        // The detail reads "1次": one punch followed by the plan's unit 次.
        waitFor(() -> "1次".equals(((TextView) detail.findViewById(R.id.tv_punch_size)).getText().toString()));
        waitFor(() -> !emptyHintShown(detail.findViewById(android.R.id.content)));
        assertFalse(emptyHintShown(detail.findViewById(android.R.id.content)));
    }

    /** Opens the first plan's details from the plan list and returns the events they show. */
    private static List<Event> detailEvents(PlanView view, String title) throws InterruptedException {
        click(row(view.findViewById(R.id.recycler_view), 0));
        PlanDetailEventActivity detail = follow(view.getContext_());
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The title is waited on before the adapter is read, and the loop skips list items that
        // are not events.
        waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        List<Event> shown = new ArrayList<>();
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof Event) shown.add((Event) item);
        }
        return shown;
    }

    @Test
    public void tagPlanCountsAnEventWithTwoOfItsTagsOnce() throws InterruptedException {
        Plan plan = plan("读写", 2, "tagA,tagB");
        Event event = new Event();
        event.setTags("tagA,tagB");
        // One event, running from two hours ago to one hour ago, carries both of the plan's tags.
        long start = DateUtils.now() - 2 * DateUtils.HOUR_MILLIS;
        event.setStartTime(start);
        event.setEndTime(start + DateUtils.HOUR_MILLIS);
        EventDBHelper.INSTANCE.save(event, false);
        settle();
        assertEquals(1, detailEvents(planView(), "读写").size());
        // the plan list's totals come from the recount after each event reload
        data.reloadEvent();
        waitFor(() -> data.planMap.get(plan.getLocalId()).getPunchedSize() > 0);
        assertEquals(1, data.planMap.get(plan.getLocalId()).getPunchedSize());
        // The event counts once, and its total equals its duration of one hour.
        assertEquals(DateUtils.HOUR_MILLIS, data.planMap.get(plan.getLocalId()).getPunchedCount(), 0.5);
    }

    @Test
    public void eventPlanDetailListsTheLinkedEventsAndArchives() throws InterruptedException {
        EventTypeItem type = category("健身");
        EventTypeItem other = category("睡觉");
        Plan plan = plan("多运动", 0, type.getLocalId());
        long start = DateUtils.now() - 3 * DateUtils.HOUR_MILLIS;
        // One event per category in consecutive hours; only the one for the bound category should
        // show in the plan's detail.
        for (EventTypeItem t : new EventTypeItem[]{type, other}) {
            Event event = new Event();
            event.setTypeId(t.getLocalId());
            event.setStartTime(start);
            event.setEndTime(start + DateUtils.HOUR_MILLIS);
            EventDBHelper.INSTANCE.save(event, false);
            start += DateUtils.HOUR_MILLIS;
        }
        settle();
        PlanView view = planView();
        List<Event> shown = detailEvents(view, "多运动");
        assertEquals(1, shown.size());
        assertEquals(type.getLocalId(), shown.get(0).getTypeId());

        // archive from the plan's editor: it leaves the list for the archive
        PlanEditActivity edit = Robolectric.buildActivity(PlanEditActivity.class,
                new Intent().putExtra("entity", data.planMap.get(plan.getLocalId()))).setup().get();
        click(edit.findViewById(R.id.iv_archived));
        waitFor(() -> view.getAdapter().getData().isEmpty());
        PlanArchivedActivity archived = Robolectric.buildActivity(PlanArchivedActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        waitFor(() -> archived.getAdapter().getData().stream().anyMatch(p -> "多运动".equals(((Plan) p).getTitle())));
        assertFalse(emptyHintShown(archived.findViewById(android.R.id.content)));
    }

    @Test
    public void planEditorRejectsEmptyTitleAndEndBeforeStart() {
        PlanEditActivity edit = Robolectric.buildActivity(PlanEditActivity.class).setup().get();
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入计划名称", toastText());

        ((EditText) edit.findViewById(R.id.et_title)).setText("早起");
        ((EditText) edit.findViewById(R.id.et_total)).setText(".");
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入目标值", toastText());

        ((EditText) edit.findViewById(R.id.et_total)).setText("5");
        // With a bound category and valid total, a cycle ending on day 20005 before its start on
        // day 20010 trips the date toast.
        edit.plan.setBindId(category("起床").getLocalId());
        edit.cycle.setStartDate(20010);
        edit.cycle.setEndData(20005);
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("结束日期必须大于起始日期", toastText());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void detailsOfAPlanThatIsGoneClose() throws InterruptedException {
        // The detail screen gets an id that no plan has and finishes within the 200 ms the looper
        // is idled.
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class,
                new Intent(App.instance, PlanDetailActivity.class).putExtra("entity_id", "gone")).setup().get();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(detail.isFinishing());
        // The event detail screen takes the id under the key "entityId" and closes too, so the
        // test waits for it.
        PlanDetailEventActivity events = Robolectric.buildActivity(PlanDetailEventActivity.class,
                new Intent(App.instance, PlanDetailEventActivity.class).putExtra("entityId", "gone")).setup().get();
        waitFor(events::isFinishing);
    }

    @Test
    public void planWithoutDatesShowsNoDayCount() throws InterruptedException {
        plan("喝水", 1, null);
        settle();
        View row = row(planView().findViewById(R.id.recycler_view), 0);
        assertTrue(row.findViewById(R.id.tv_title).isShown());
        // isShown also checks ancestors, so it checks that the day count is actually hidden on
        // screen while the title stays visible.
        assertFalse(row.findViewById(R.id.tv_day_count).isShown());
    }
}
