/*
 * Tests the persistence layer under Robolectric. Each test signs in, writes entities through the
 * singleton DB helpers, and reads them back through the same helpers to check sync status codes,
 * user stamping and query filters. Two tests first build raw SQLite files by hand and then sign
 * in. One checks that the shared database is copied into the user's own file, and the other checks
 * that a version 1 schema is upgraded. The DataManager tests check that saved rows reach its
 * in-memory maps and lists, both through a direct init call and through the asynchronous reload
 * that a save with true starts.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import app.manager.DataManager;
import app.manager.DataManagerInitKt;
import app.manager.UserManager;
import app.model.Category;
import app.model.ChartConfig;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.Note;
import app.model.Plan;
import app.model.Punch;
import app.model.Tag2;
import app.model.Task;
import app.model.TaskBean;
import app.log.PathConstants;
import common.AppUtils;
import kotlin.Unit;
import me.selvinix.solitude.data.dao.ActionChainDao;
import me.selvinix.solitude.data.dao.ActionFolderDao;
import me.selvinix.solitude.data.dao.DaoMaster;
import me.selvinix.solitude.data.dao.EventDao;
import me.selvinix.solitude.data.dao.WidgetBeanDao;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import me.selvinix.solitude.data.db.AnalysisDBHelper;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTagDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.data.db.NfcTagDBHelper;
import me.selvinix.solitude.data.db.PlanDBHelper;
import me.selvinix.solitude.data.db.PlanPunchDBHelper;
import me.selvinix.solitude.data.db.SummaryDBHelper;
import me.selvinix.solitude.data.db.TaskDBHelper;

/** The user's database, the DB helpers over their DAOs, the schema upgrade and DataManager's load. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * One hour in milliseconds (60 × 60 × 1000), used to space the start and end times of events.
     */
    private static final long H = 3_600_000L;
    /**
     * Fixed epoch-millisecond origin, so event times do not depend on the clock; events are laid
     * out as BASE + n·H.
     */
    private static final long BASE = 1_700_000_000_000L;

    /**
     * Runs before every test, so each test starts signed in as "u1", the user id that the helpers
     * write into saved rows, as several assertions check.
     */
    @Before
    public void signedIn() {
        // A backup just made keeps the reloads' auto backup (external storage, absent here) from running.
        signIn("u1");
        AppUtils.put(System.currentTimeMillis(), PathConstants.lastPushTimeKey());
    }

    /**
     * Builds an unsaved Event with only its times set; the running-event case below passes 0 as
     * the end, and queryTimingEvent picks that event out.
     */
    private static Event event(long start, long end) {
        Event event = new Event();
        event.setStartTime(start);
        event.setEndTime(end);
        return event;
    }

    /**
     * Opens or creates a SQLite file in the app's database directory without going through the DAO
     * layer, so a test can shape the schema and rows before the app opens the file. mkdirs runs
     * first so the open does not fail on a sandbox where the directory is not there yet.
     */
    private static SQLiteDatabase openRaw(String name) {
        File file = App.instance.getDatabasePath(name);
        file.getParentFile().mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    @Test
    public void initDatabaseOpensTheUsersFileCopiedOnceFromTheSharedDatabase() {
        // The shared file is built at the current schema version, so opening it needs no upgrade;
        // its one row belongs to user "legacy".
        SQLiteDatabase shared = openRaw("solitude");
        DaoMaster.createAllTables(new StandardDatabase(shared), false);
        shared.setVersion(DaoMaster.SCHEMA_VERSION);
        shared.execSQL("INSERT INTO EVENT (LOCAL_ID, CREATE_TIME, UPDATE_TIME, USER_ID, DATA_STATUS, START_TIME, END_TIME,"
                + " ATTR, ESTIMATE_TIME) VALUES (?, 0, 0, ?, 0, ?, ?, 0, 0)", new Object[] {"old", "legacy", BASE, BASE + H});
        shared.close();

        // Signing in as "legacy" opens "legacy.bak", which must now exist and already hold the row
        // copied from the shared file.
        signIn("legacy");
        assertEquals("legacy.bak", UserManager.chartManager.getInstance().getDatabaseFile().getName());
        assertTrue(UserManager.chartManager.getInstance().getDatabaseFile().exists());
        assertEquals("old", EventDBHelper.INSTANCE.queryByUser().get(0).getLocalId());

        // A second open keeps the user's own rows: the shared file is only copied when the user file is missing.
        EventDBHelper.INSTANCE.save(event(BASE + H, BASE + 2 * H), false);
        App.instance.initDatabase();
        // The expected 2 is the copied "old" row plus the event saved just above; a fresh copy
        // would have dropped the count back to 1.
        assertEquals(2, EventDBHelper.INSTANCE.queryCount());
    }

    @Test
    public void eventsAreSavedQueriedUpdatedAndDeleted() {
        // No local id is set here, and the query after the save reads first.getLocalId(), so save
        // fills the id in on the passed object.
        Event first = event(BASE, BASE + H);
        first.setRemark("a");
        EventDBHelper.INSTANCE.save(first, false);
        Event stored = EventDBHelper.INSTANCE.queryById(first.getLocalId());
        // Status 2 is what save gives a new row that has never been synced.
        assertEquals(2, stored.getDataStatus());
        assertEquals("u1", stored.getUserId());
        assertEquals(1, EventDBHelper.INSTANCE.queryCount());

        // A synced row (status 0) becomes 3 when edited, and is only marked 4 when deleted.
        stored.setDataStatus(0);
        // pureUpdate stores status 0 directly, so the row looks synced before the edit that
        // follows.
        EventDBHelper.INSTANCE.pureUpdate(stored);
        stored.setRemark("b");
        EventDBHelper.INSTANCE.save(stored, false);
        stored = EventDBHelper.INSTANCE.queryById(first.getLocalId());
        assertEquals(3, stored.getDataStatus());
        assertEquals("b", stored.getRemark());
        EventDBHelper.INSTANCE.delete(stored, false);
        assertEquals(4, EventDBHelper.INSTANCE.queryById(first.getLocalId()).getDataStatus());
        // queryByUser hides the status-4 tombstone, while queryByUserNotFilterDelete still returns
        // it.
        assertTrue(EventDBHelper.INSTANCE.queryByUser().isEmpty());
        assertEquals(1, EventDBHelper.INSTANCE.queryByUserNotFilterDelete().size());

        // A row never synced (status 2) is erased.
        Event second = event(BASE + H, BASE + 2 * H);
        EventDBHelper.INSTANCE.save(second, false);
        EventDBHelper.INSTANCE.delete(second, false);
        assertNull(EventDBHelper.INSTANCE.queryById(second.getLocalId()));

        // An end time of 0 marks the event as still running, and it comes back from
        // queryTimingEvent; the comparison relies on Event.equals.
        Event running = event(BASE + 3 * H, 0);
        EventDBHelper.INSTANCE.save(running, false);
        assertEquals(running, EventDBHelper.INSTANCE.queryTimingEvent());
    }

    @Test
    public void eventTypesAreSavedUpdatedAndDeleted() {
        EventTypeItem study = new EventTypeItem();
        study.setLocalId("t1");
        study.setTitle("学习");
        EventTypeDBHelper.INSTANCE.save(study, false);
        EventTypeItem stored = EventTypeDBHelper.INSTANCE.queryById("t1");
        assertEquals(2, stored.getDataStatus());
        assertEquals("u1", stored.getUserId());
        // No sort was set, so the positive value shows that save assigns one.
        assertTrue(stored.getSort() > 0);

        stored.setDataStatus(0);
        EventTypeDBHelper.INSTANCE.pureUpdate(stored);
        stored.setTitle("读书");
        EventTypeDBHelper.INSTANCE.save(stored, false);
        assertEquals(3, EventTypeDBHelper.INSTANCE.queryById("t1").getDataStatus());
        assertEquals("读书", EventTypeDBHelper.INSTANCE.queryByUser().get(0).getTitle());

        // Even the one-argument delete keeps a synced row as a status-4 tombstone instead of
        // erasing it.
        EventTypeDBHelper.INSTANCE.delete(stored);
        assertEquals(4, EventTypeDBHelper.INSTANCE.queryById("t1").getDataStatus());
        assertTrue(EventTypeDBHelper.INSTANCE.queryByUser().isEmpty());
    }

    @Test
    public void tasksAreSavedQueriedByParentUpdatedAndDeleted() {
        Task project = new Task();
        project.setLocalId("p1");
        project.setTitle("项目");
        project.setSort(5);
        TaskDBHelper.INSTANCE.save(project, false);
        Task step = new Task();
        step.setLocalId("s1");
        step.setLocalParentId("p1");
        step.setSort(6);
        TaskDBHelper.INSTANCE.save(step, false);
        assertEquals(2, TaskDBHelper.INSTANCE.queryByUser().size());
        assertEquals("s1", TaskDBHelper.INSTANCE.queryByParentId("p1").get(0).getLocalId());

        step.setTitle("步骤");
        TaskDBHelper.INSTANCE.save(step, false);
        assertEquals("步骤", TaskDBHelper.INSTANCE.queryById("s1").getTitle());
        // Re-saving a row that was never synced keeps status 2; only the synced case in the event
        // test moves to 3.
        assertEquals(2, TaskDBHelper.INSTANCE.queryById("s1").getDataStatus());

        // The step was never synced, so delete erases it, and it also drops out of its parent's
        // children.
        TaskDBHelper.INSTANCE.delete(step);
        assertNull(TaskDBHelper.INSTANCE.queryById("s1"));
        assertTrue(TaskDBHelper.INSTANCE.queryByParentId("p1").isEmpty());
    }

    @Test
    public void plansAndPunchesAreSavedQueriedAndDeleted() {
        Plan plan = new Plan();
        plan.setLocalId("plan");
        plan.setTitle("跑步");
        PlanDBHelper.INSTANCE.save(plan, false);
        assertEquals(2, PlanDBHelper.INSTANCE.queryById("plan").getDataStatus());
        assertEquals("u1", PlanDBHelper.INSTANCE.queryByUser().get(0).getUserId());

        Punch punch = new Punch();
        punch.setLocalId("k1");
        punch.setPlanId("plan");
        punch.setPunchCount(1.5);
        PlanPunchDBHelper.INSTANCE.save(punch, false);
        // A second save of the same local id updates the punch in place: one row reading 2.5, not
        // two rows.
        punch.setPunchCount(2.5);
        PlanPunchDBHelper.INSTANCE.save(punch, false);
        assertEquals(2.5, PlanPunchDBHelper.INSTANCE.queryByPlanId("plan").get(0).getPunchCount(), 0);

        // A synced punch stays as a tombstone that queryByPlanId still returns.
        Punch synced = PlanPunchDBHelper.INSTANCE.queryById("k1");
        synced.setDataStatus(0);
        PlanPunchDBHelper.INSTANCE.pureUpdate(synced);
        PlanPunchDBHelper.INSTANCE.delete(synced, false);
        assertTrue(PlanPunchDBHelper.INSTANCE.queryByUser().isEmpty());
        assertEquals(4, PlanPunchDBHelper.INSTANCE.queryByPlanId("plan").get(0).getDataStatus());

        // The plan was never synced, so delete erases its row.
        PlanDBHelper.INSTANCE.delete(plan);
        assertNull(PlanDBHelper.INSTANCE.queryById("plan"));
    }

    @Test
    public void tagsAndNfcTagsAreSavedQueriedAndDeleted() {
        EventType tag = new EventType();
        tag.setLocalId("tag");
        tag.setName("专注");
        EventTagDBHelper.INSTANCE.save(tag, false);
        assertEquals("专注", EventTagDBHelper.INSTANCE.queryByUser().get(0).getName());
        EventTagDBHelper.INSTANCE.delete(tag);
        assertNull(EventTagDBHelper.INSTANCE.queryById("tag"));

        Tag2 nfc = new Tag2();
        nfc.setLocalId("n1");
        nfc.setNfcId("04:A1");
        NfcTagDBHelper.INSTANCE.save(nfc, false);
        assertEquals("n1", NfcTagDBHelper.INSTANCE.queryByNfcId("04:A1").getLocalId());
        // An unknown NFC id yields null rather than an empty result or an exception.
        assertNull(NfcTagDBHelper.INSTANCE.queryByNfcId("04:B2"));
        NfcTagDBHelper.INSTANCE.delete(nfc);
        assertNull(NfcTagDBHelper.INSTANCE.queryByNfcId("04:A1"));
    }

    @Test
    public void actionChainsAndFoldersAreSavedQueriedAndDeleted() {
        Category folder = new Category();
        folder.setLocalId("f1");
        folder.setTitle("早晨");
        // The folder and chain helpers take no sync flag, and their delete leaves nothing behind
        // for queryAll.
        ActionFolderDBHelper.INSTANCE.save(folder);
        TaskBean action = new TaskBean();
        action.setLocalId("a1");
        action.setFolderId("f1");
        ActionChainDBHelper.INSTANCE.save(action);
        assertEquals("a1", ActionChainDBHelper.INSTANCE.queryByFolderId("f1").get(0).getLocalId());
        // queryByFolderId only returns chains whose folder id matches exactly.
        assertTrue(ActionChainDBHelper.INSTANCE.queryByFolderId("f2").isEmpty());
        assertEquals("早晨", ActionFolderDBHelper.INSTANCE.queryByUser().get(0).getTitle());

        ActionChainDBHelper.INSTANCE.delete(action);
        ActionFolderDBHelper.INSTANCE.delete(folder);
        assertTrue(ActionChainDBHelper.INSTANCE.queryAll().isEmpty());
        assertTrue(ActionFolderDBHelper.INSTANCE.queryAll().isEmpty());
    }

    @Test
    public void notesAndChartsGetFreshIdsWhenNewAndAreDeleted() {
        Note note = new Note();
        note.setLocalId("mine");
        note.setTitle("日记");
        SummaryDBHelper.INSTANCE.save(note, false);
        // A note's save replaces the caller's local id with a fresh one even when one was already
        // set.
        assertFalse("mine".equals(note.getLocalId()));
        assertEquals("日记", SummaryDBHelper.INSTANCE.queryByUser().get(0).getTitle());

        ChartConfig chart = new ChartConfig();
        chart.setTitle("本周");
        AnalysisDBHelper.INSTANCE.save(chart, false);
        // The chart had no local id, so save assigned one on the passed object.
        assertNotNull(chart.getLocalId());
        assertEquals("本周", AnalysisDBHelper.INSTANCE.queryByUser().get(0).getTitle());

        SummaryDBHelper.INSTANCE.delete(note, false);
        AnalysisDBHelper.INSTANCE.delete(chart);
        // Both rows were never synced, so delete erases them instead of leaving tombstones.
        assertTrue(SummaryDBHelper.INSTANCE.queryAll().isEmpty());
        assertTrue(AnalysisDBHelper.INSTANCE.queryAll().isEmpty());
    }

    @Test
    public void dataManagerLoadsWhatWasSaved() {
        // Seeds a parent and child category, a project, a plan with two punches and one finished
        // event. It then checks that initDataManager builds the cached structures from them.
        EventTypeItem parent = new EventTypeItem();
        parent.setLocalId("type");
        EventTypeDBHelper.INSTANCE.save(parent, false);
        EventTypeItem child = new EventTypeItem();
        child.setLocalId("child");
        child.setLocalParentId("type");
        EventTypeDBHelper.INSTANCE.save(child, false);
        Task project = new Task();
        project.setLocalId("p1");
        project.setSort(5);
        TaskDBHelper.INSTANCE.save(project, false);
        Plan plan = new Plan();
        plan.setLocalId("plan");
        PlanDBHelper.INSTANCE.save(plan, false);
        // The loop makes punch ids "k0.1" and "k0.2", so the two punches are distinct rows.
        for (double count : new double[] {0.1, 0.2}) {
            Punch punch = new Punch();
            punch.setLocalId("k" + count);
            punch.setPlanId("plan");
            punch.setPunchCount(count);
            PlanPunchDBHelper.INSTANCE.save(punch, false);
        }
        Event event = event(BASE, BASE + H);
        event.setTypeId("type");
        event.setRemark("晨跑");
        EventDBHelper.INSTANCE.save(event, false);

        DataManager manager = DataManager.holder.getInstance();
        DataManagerInitKt.initDataManager(manager);
        assertTrue(manager.eventTypeMap.containsKey("child"));
        // The child appears under the root's child list, so the load links child types to their
        // parents by localParentId.
        assertEquals("child", manager.rootEventTypes.get(0).getChildList().get(0).getLocalId());
        assertEquals("p1", manager.projects.get(0).getLocalId());
        assertEquals(2, manager.planMap.get("plan").getPunchedSize());
        // Zero tolerance: plain double addition 0.1 + 0.2 gives 0.30000000000000004, so this
        // asserts a total of exactly 0.3.
        assertEquals(0.3, manager.planMap.get("plan").getPunchedCount(), 0);
        assertEquals(event, manager.finishedEvents.get(0));
        // remarks holds the event's remark text as a list.
        assertEquals(Arrays.asList("晨跑"), manager.remarks);
    }

    @Test
    public void savingAnEventReloadsDataManagersEvents() throws InterruptedException {
        DataManager manager = DataManager.holder.getInstance();
        // A one-slot array, because the lambda can only write to a captured variable through a
        // reference.
        boolean[] done = {false};
        manager.tempList.add(() -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        Event event = event(BASE, BASE + H);
        // true makes the save also start DataManager's asynchronous reload, which runs the
        // tempList callback.
        EventDBHelper.INSTANCE.save(event, true);
        // Waits up to 400 × 50 ms = 20 s. The main looper is idled on each pass so results posted
        // back to the main thread are delivered.
        for (int i = 0; i < 400 && !(done[0] && manager.finishedEvents.contains(event)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(manager.finishedEvents.contains(event));
        assertFalse(manager.loading);
    }

    @Test
    public void openingAVersion1DatabaseUpgradesItAndKeepsItsRows() {
        // The file is named for user "old". The four tables made by the current DAOs stand
        // alongside EVENT_TYPE and TASK, written with an older column set that lacks later
        // columns.
        SQLiteDatabase old = openRaw("old.bak");
        Database db = new StandardDatabase(old);
        EventDao.createTable(db, false);
        ActionChainDao.createTable(db, false);
        ActionFolderDao.createTable(db, false);
        WidgetBeanDao.createTable(db, false);
        old.execSQL("CREATE TABLE \"EVENT_TYPE\" (\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL ,"
                + "\"UPDATE_TIME\" INTEGER NOT NULL ,\"DATA_STATUS\" INTEGER NOT NULL ,\"USER_ID\" TEXT,\"COLOR_ARGB\" TEXT,"
                + "\"LOCAL_PARENT_ID\" TEXT,\"ICON_ID\" TEXT,\"TITLE\" TEXT,\"REMARK\" TEXT,\"SORT\" INTEGER NOT NULL );");
        old.execSQL("CREATE TABLE \"TASK\" (\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL ,"
                + "\"UPDATE_TIME\" INTEGER NOT NULL ,\"USER_ID\" TEXT,\"DATA_STATUS\" INTEGER NOT NULL ,\"LOCAL_PARENT_ID\" TEXT,"
                + "\"TAGS\" TEXT,\"TITLE\" TEXT,\"REMARK\" TEXT,\"IMPORTANCE\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,"
                + "\"STATUS\" INTEGER NOT NULL ,\"REPEAT_RULE\" TEXT,\"START_TIME\" INTEGER NOT NULL ,\"END_TIME\" INTEGER NOT NULL ,"
                + "\"REMIND_TIME\" INTEGER NOT NULL ,\"OVER_TIME\" INTEGER NOT NULL );");
        // Values follow the column order of the CREATE TABLE above: id, two times, status, user,
        // colour, parent, icon, title, remark, sort.
        old.execSQL("INSERT INTO EVENT_TYPE VALUES ('t1', 0, 0, 0, 'old', 'FF000000', '', '', '学习', '', 1)");
        old.execSQL("INSERT INTO TASK VALUES ('p1', 0, 0, 'old', 0, '', '', '项目', '', 0, 0, 0, '', 0, 0, 0, 0)");
        // Version 1 below DaoMaster.SCHEMA_VERSION makes the open at sign-in run the upgrade from
        // 1.
        old.setVersion(1);
        old.close();

        signIn("old");
        EventTypeItem type = EventTypeDBHelper.INSTANCE.queryByUser().get(0);
        assertEquals("学习", type.getTitle());
        // The upgrade fills the added columns with "" for text and 0 for integers on existing
        // rows.
        assertEquals("", type.getTagIds());
        assertEquals(0, type.getStatus());
        Task project = TaskDBHelper.INSTANCE.queryByUser().get(0);
        assertEquals("项目", project.getTitle());
        assertEquals("", project.getGroupName());

        // The tables added by the later versions take rows.
        Note note = new Note();
        SummaryDBHelper.INSTANCE.save(note, false);
        EventType tag = new EventType();
        tag.setLocalId("tag");
        EventTagDBHelper.INSTANCE.save(tag, false);
        Tag2 nfc = new Tag2();
        nfc.setLocalId("n1");
        NfcTagDBHelper.INSTANCE.save(nfc, false);
        Plan plan = new Plan();
        plan.setLocalId("plan");
        PlanDBHelper.INSTANCE.save(plan, false);
        Punch punch = new Punch();
        punch.setLocalId("k1");
        PlanPunchDBHelper.INSTANCE.save(punch, false);
        ChartConfig chart = new ChartConfig();
        chart.setColorArgb("FF123456");
        AnalysisDBHelper.INSTANCE.save(chart, false);
        assertEquals(1, SummaryDBHelper.INSTANCE.queryByUser().size());
        assertEquals(1, EventTagDBHelper.INSTANCE.queryByUser().size());
        assertEquals(1, NfcTagDBHelper.INSTANCE.queryByUser().size());
        assertEquals(1, PlanDBHelper.INSTANCE.queryByUser().size());
        assertEquals(1, PlanPunchDBHelper.INSTANCE.queryByUser().size());
        assertEquals("FF123456", AnalysisDBHelper.INSTANCE.queryByUser().get(0).getColorArgb());
    }
}
