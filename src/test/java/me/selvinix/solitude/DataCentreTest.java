/*
 * Runs the data centre screen end to end against a local SolitudeServer, started once per class on
 * the port taken from the solitude.api system property. Each test signs in through the local
 * signIn, which also starts a DataManager reload. It then seeds events or archive files, opens
 * DataActivity2, and waits until its adapter has groups. names reads the groups by index: 0 holds
 * archive files, 1 exported files and 2 cloud files. Views are found by walking the whole decor
 * view and taking the last match, so dialogs win. Results are polled with await before database
 * rows, file contents or toasts are asserted.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.manager.DataManager;
import app.manager.SyncManager;
import app.manager.UserManager;
import app.model.Event;
import app.model.FileItem;
import app.model.UserInfo;
import app.util.DateUtils;
import common.AppUtils;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.feature.data.DataActivity2;
import server.SolitudeServer;

/** The data centre screen, Excel export, spreadsheet import, local backup and restore, the cloud archive. */
@RunWith(RobolectricTestRunner.class)
// Tall enough that the three file groups and their rows are all laid out below the hint row.
@Config(qualifiers = "h800dp")
public class DataCentreTest {
    /**
     * One hour in milliseconds. Every event added here lasts H, and start times are spaced in
     * multiples of it.
     */
    private static final long H = 3_600_000L;

    @BeforeClass
    public static void startServer() throws IOException {
        SolitudeServer.start(URI.create(System.getProperty("solitude.api")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        SolitudeServer.stop();
    }

    @Before
    public void storageGranted() {
        // Clears the current user so that every test signs in afresh.
        UserManager.chartManager.getInstance().currentUser = null;
        // With notifications off the app shows its messages as system toasts, which can be read back.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Registers an external storage directory and grants the storage permissions so that the
        // archive folders can be written.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs in a new account (VIP for a month when asked) and reloads its data. */
    private static UserInfo signIn(boolean vip) throws IOException {
        UserInfo user = TestSupport.signIn(vip);
        DataManager.holder.getInstance().launchReload();
        return user;
    }

    private static Event addEvent(long start, String remark) {
        // Saves a one-hour event with this remark. remarks() later tells the events apart by their
        // remarks.
        Event event = new Event();
        event.setStartTime(start);
        event.setEndTime(start + H);
        event.setRemark(remark);
        EventDBHelper.INSTANCE.save(event, false);
        return event;
    }

    private static List<String> remarks() {
        // Lists the remarks in query order. Tests compare whole lists, so an extra or a missing
        // event fails.
        List<String> remarks = new ArrayList<>();
        for (Object event : EventDBHelper.INSTANCE.queryByUser()) remarks.add(((Event) event).getRemark());
        return remarks;
    }

    private static DataActivity2 dataCentre() throws InterruptedException {
        DataActivity2 activity = Robolectric.buildActivity(DataActivity2.class).setup().get();
        // Waits for the adapter's groups, because names() indexes into them.
        await(() -> false == activity.adapter.getData().isEmpty());
        return activity;
    }

    private static void collect(View view, List<View> out) {
        // Depth first, with each parent before its children, so views added later also come later
        // in the list.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<View> views(DataActivity2 activity) {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        return all;
    }

    /** The last view with this id: dialogs are added on top of the screen, so theirs comes last. */
    private static View last(DataActivity2 activity, int id) {
        View found = null;
        for (View view : views(activity)) if (view.getId() == id) found = view;
        return found;
    }

    /** Taps the list row (a file row or a menu entry) whose text is this. */
    private static boolean tapRow(DataActivity2 activity, String text) throws InterruptedException {
        // Lists refresh after their files load: wait for the row to be drawn.
        await(() -> views(activity).stream().anyMatch(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())));
        // The last match: a dialog's rows and the cloud group come after the local lists.
        View found = null;
        // Takes the last TextView with exactly this text.
        for (View view : views(activity)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found = view;
        }
        if (found == null) return false;
        while (!(found.getParent() instanceof RecyclerView)) found = (View) found.getParent();
        click(found);
        return true;
    }

    /** The data centre's ⋯ menu. */
    private static void menu(DataActivity2 activity, int rowId) {
        click(activity.findViewById(R.id.iv_more));
        // The menu entry is taken by last(), because the menu's rows are added after the screen's
        // views.
        click(last(activity, rowId));
    }

    private static List<String> names(DataActivity2 activity, int group) {
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.adapter.getData().get(group).getFiles()) {
            // Entries of path type 2 are named by getRemoteFileName, and all others by their local
            // file's name. The cloud tests read group 2 this way.
            names.add(item.getPathType() == 2 ? item.getRemoteFileName() : item.getFile().getName());
        }
        return names;
    }

    private static String toastText() {
        // Returns null until a toast has been shown, so the await conditions can compare it
        // directly.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    private static File autoBackup() {
        // The automatic backup's path: the device model followed by (自动备份).bak in the archive dir,
        // so a model X gives X(自动备份).bak.
        return new File(SyncManager.getArchiveDir(), android.os.Build.MODEL + "(自动备份).bak");
    }

    @Test
    public void dataCentreListsArchivesAndGatesTheCloud() throws Exception {
        signIn(false);
        SyncManager.getArchiveDir().mkdirs();
        // The file's content is never read here; only its name has to appear in group 0.
        Files.write(new File(SyncManager.getArchiveDir(), "存档-1.bak").toPath(), new byte[]{1});
        DataActivity2 activity = dataCentre();
        await(() -> names(activity, 0).contains("存档-1.bak"));
        assertEquals(List.of("存档-1.bak"), names(activity, 0));
        // The cloud group offers VIP instead of the list; the Excel export shows the VIP intro.
        assertFalse(activity.adapter.getData().get(2).getHasAction());
        menu(activity, R.id.ll_export);
        TextView title = (TextView) last(activity, R.id.tv_title);
        // The dialog that opens is titled 导出到Excel, the VIP intro, not an export.
        assertEquals("导出到Excel", title.getText().toString());
    }

    @Test
    public void excelExportHoldsTheEvents() throws Exception {
        signIn(true);
        // Two events starting three and two hours ago, each one hour long.
        long start = DateUtils.now() - 3 * H;
        addEvent(start, "读书");
        addEvent(start + H, "跑步");
        DataActivity2 activity = dataCentre();
        menu(activity, R.id.ll_export);
        File[] exported = new File[1];
        await(() -> {
            // The export is the first .xls in the outer dir. The wait also needs group 1 to list
            // it, so the sheet is only read after the list has updated.
            File[] files = activity.getOuterDir().listFiles((dir, name) -> name.endsWith(".xls"));
            exported[0] = files == null || files.length == 0 ? null : files[0];
            return exported[0] != null && names(activity, 1).contains(exported[0].getName());
        });
        assertNotNull(exported[0]);
        assertTrue(exported[0].getName().startsWith("导出-" + UserManager.chartManager.getInstance().currentUser.getEmail() + "("));
        Workbook book = Workbook.getWorkbook(exported[0]);
        Sheet sheet = book.getSheet("事件");
        // A header row plus the two events. Column 3 holds the remark and column 0 the start time,
        // formatted with dateTime().
        assertEquals(3, sheet.getRows());
        assertEquals("读书", sheet.getCell(3, 1).getContents());
        assertEquals("跑步", sheet.getCell(3, 2).getContents());
        assertEquals(DateUtils.format(start, app.date.DateFormatter.INSTANCE.dateTime()), sheet.getCell(0, 1).getContents());
        book.close();
    }

    /** A workbook in the archive folder whose EVENT sheet holds one event (写作) starting at this cell's text. */
    private static void eventSheet(String name, String start) throws Exception {
        File xls = new File(SyncManager.getArchiveDir(), name);
        xls.getParentFile().mkdirs();
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("EVENT", 0);
        // The 14 cells make one event row, with the start at index 3. The only cell the import
        // tests read back is 写作 at index 7.
        String[] row = {"e-1", "1", "2", start, "1700003600000", "t", "0", "写作", "", "", "", "", "0", "0"};
        for (int c = 0; c < row.length; c++) {
            // Row 0 gets the headers h0 to h13, and the event goes in row 1.
            sheet.addCell(new Label(c, 0, "h" + c));
            sheet.addCell(new Label(c, 1, row[c]));
        }
        book.write();
        book.close();
    }

    @Test
    public void spreadsheetImportsBackIntoEvents() throws Exception {
        UserInfo user = signIn(false);
        addEvent(DateUtils.now() - 5 * H, "旧的");
        eventSheet("导入.xls", "1700000000000");

        DataActivity2 activity = dataCentre();
        await(() -> names(activity, 0).contains("导入.xls"));
        assertTrue(tapRow(activity, "导入.xls"));
        // 导入使用 in the file's menu imports the sheet. The old event 旧的 is replaced, since remarks
        // then holds only 写作.
        assertTrue(tapRow(activity, "导入使用"));
        await(() -> remarks().contains("写作"));
        assertEquals(List.of("写作"), remarks());
        // The imported event belongs to the signed-in user.
        assertEquals(user.getUuid(), ((Event) EventDBHelper.INSTANCE.queryByUser().get(0)).getUserId());
        await(() -> "导入成功".equals(toastText()));
        assertEquals("导入成功", toastText());
    }

    @Test
    public void spreadsheetWithABadCellLeavesTheEvents() throws Exception {
        signIn(false);
        addEvent(DateUtils.now() - 5 * H, "旧的");
        // 昨天 in the start cell is not digits like the other sheet's, so the import must fail and
        // 旧的 must stay.
        eventSheet("坏格.xls", "昨天");
        DataActivity2 activity = dataCentre();
        await(() -> names(activity, 0).contains("坏格.xls"));
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The toast list grows as toasts are shown, so counting before and waiting for growth
        // catches the failure message whatever its text.
        int before = toasts.size();
        assertTrue(tapRow(activity, "坏格.xls"));
        assertTrue(tapRow(activity, "导入使用"));
        await(() -> toasts.size() > before);
        assertEquals(List.of("旧的"), remarks());
    }

    @Test
    public void backupRestoresTheDatabaseAfterAChange() throws Exception {
        signIn(false);
        addEvent(DateUtils.now() - 5 * H, "备份前");
        DataActivity2 activity = dataCentre();
        // Little local data: the app warns before the backup, then makes it once confirmed.
        menu(activity, R.id.ll_sync);
        click(last(activity, R.id.tv_ok));
        File backup = autoBackup();
        await(() -> names(activity, 0).contains(backup.getName()));
        // The backup is only checked to be non-empty.
        assertTrue(backup.length() > 0);

        addEvent(DateUtils.now() - 3 * H, "备份后");
        // There are now two events. Restoring the backup taken before 备份后 must leave only the
        // first.
        assertEquals(2, remarks().size());
        assertTrue(tapRow(activity, backup.getName()));
        assertTrue(tapRow(activity, "导入使用"));
        await(() -> remarks().size() == 1);
        assertEquals(List.of("备份前"), remarks());
    }

    /** One event 留着, and an archive file of this name holding plain text, tapped in the data centre. */
    private static DataActivity2 textFileTapped(String name) throws Exception {
        // Signs in without VIP, so only the local groups take part.
        signIn(false);
        addEvent(DateUtils.now() - 5 * H, "留着");
        SyncManager.getArchiveDir().mkdirs();
        Files.write(new File(SyncManager.getArchiveDir(), name).toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        DataActivity2 activity = dataCentre();
        await(() -> names(activity, 0).contains(name));
        assertTrue(tapRow(activity, name));
        return activity;
    }

    @Test
    public void fileThatIsNotABackupGetsTheMessage() throws Exception {
        DataActivity2 activity = textFileTapped("说明.txt");
        assertTrue(tapRow(activity, "导入使用"));
        await(() -> "无法识别的文件类型".equals(toastText()));
        assertEquals("无法识别的文件类型", toastText());
        // The unrecognised file leaves the events untouched.
        assertEquals(List.of("留着"), remarks());
    }

    @Test
    public void xlsThatIsNoWorkbookLeavesTheEventsAndReportsOnce() throws Exception {
        DataActivity2 activity = textFileTapped("坏的.xls");
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        int before = toasts.size();
        assertTrue(tapRow(activity, "导入使用"));
        await(() -> toasts.size() > before);
        // Waits a further 300 ms after the first new toast so that a second one would be counted;
        // exactly one is expected.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, toasts.size());
        assertEquals(List.of("留着"), remarks());
    }

    @Test
    public void cloudArchiveUploadsListsRestoresAndDeletes() throws Exception {
        signIn(true);
        addEvent(DateUtils.now() - 5 * H, "云端");
        SyncManager.getArchiveDir().mkdirs();
        File bak = new File(SyncManager.getArchiveDir(), "存档-云.bak");
        // Copies the live database file as the backup, so it holds the event 云端.
        Files.copy(UserManager.chartManager.getInstance().getDatabaseFile().toPath(), bak.toPath());
        DataActivity2 activity = dataCentre();
        await(() -> names(activity, 0).contains(bak.getName()));

        assertTrue(tapRow(activity, bak.getName()));
        assertTrue(tapRow(activity, "上传到云端"));
        // The upload has finished once group 2 lists the same name.
        await(() -> names(activity, 2).contains(bak.getName()));
        assertEquals(List.of(bak.getName()), names(activity, 2));

        // Download and use it after a change: the change is gone.
        addEvent(DateUtils.now() - 3 * H, "改动");
        // With the local copy deleted, the only row with this name is the cloud one, which offers
        // 下载并使用.
        bak.delete();
        assertTrue(tapRow(activity, bak.getName()));
        assertTrue(tapRow(activity, "下载并使用"));
        await(() -> remarks().size() == 1);
        assertEquals(List.of("云端"), remarks());

        assertTrue(tapRow(activity, bak.getName()));
        assertTrue(tapRow(activity, "删除"));
        // The delete asks for confirmation in a dialog, and tv_ok confirms it.
        click(last(activity, R.id.tv_ok));
        await(() -> names(activity, 2).isEmpty());
        assertTrue(names(activity, 2).isEmpty());
    }

    @Test
    public void rotatingBackupKeepsTheNewestFiles() throws Exception {
        UserInfo user = signIn(false);
        // Keeps at most two rotating files. With two old ones present, writing today's file
        // removes one of them, the oldest by last-modified time.
        AppUtils.put(2, "data_cycle_backup_count");
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "TimeLogger/" + user.getEmail() + "/循环备份");
        dir.mkdirs();
        File oldest = new File(dir, "备份(1).bak");
        File older = new File(dir, "备份(2).bak");
        Files.write(oldest.toPath(), new byte[]{1});
        Files.write(older.toPath(), new byte[]{2});
        // Ages of 48 and 24 hours, not the names, decide which file is oldest.
        oldest.setLastModified(DateUtils.now() - 48 * H);
        older.setLastModified(DateUtils.now() - 24 * H);
        // Each backup of the data (after login, a save, or the data menu) also writes the day's rotating file.
        SyncManager.autoBackup(true);
        // Today's rotating file is named after the date formatted with shortDate().
        File today = new File(dir, "备份(" + DateUtils.format(DateUtils.now(), app.date.DateFormatter.INSTANCE.shortDate()) + ").bak");
        // The rotating file is complete once it matches the database file's size.
        await(() -> today.length() == UserManager.chartManager.getInstance().getDatabaseFile().length());
        assertEquals(UserManager.chartManager.getInstance().getDatabaseFile().length(), today.length());
        assertFalse(oldest.exists());
        assertTrue(older.exists());
    }

    @Test
    public void accountSignedInAfterAnotherMakesItsOwnAutoBackup() throws Exception {
        TestSupport.signIn(false);
        // the next account has never backed up; the first one just did
        TestSupport.signIn(0, 0);
        // Re-initialises the database after the second sign-in, before that account's backup is
        // checked.
        App.instance.initDatabase();
        File backup = autoBackup();
        // The first account's backup does not show up at this path for the second account.
        assertFalse(backup.exists());
        SyncManager.autoBackup(false);
        await(() -> backup.length() > 0);
        assertTrue(backup.length() > 0);
    }

    @Test
    public void autoPushUploadsTheBackupOfAVipWithEnoughData() throws Exception {
        signIn(true);
        long start = DateUtils.now() - 200 * H;
        // 100 one-hour events, one each hour, starting 200 hours ago.
        for (int i = 0; i < 100; i++) addEvent(start + i * H, "第" + i);
        DataManager.holder.getInstance().launchReload();
        // Waits until the reload holds at least 100 finished events, so the sync sees all of them.
        await(() -> DataManager.holder.getInstance().finishedEvents.size() >= 100);
        DataActivity2 activity = dataCentre();
        // For a VIP with this much data, the sync menu uploads the automatic backup. It then shows
        // in the cloud group, and the success toast is shown.
        menu(activity, R.id.ll_sync);
        String name = autoBackup().getName();
        await(() -> names(activity, 2).contains(name));
        assertEquals(List.of(name), names(activity, 2));
        assertEquals("同步到服务器成功", toastText());
    }
}
