/*
 * Drives the account screens and the server-backed helpers under Robolectric against a
 * SolitudeServer on port 18765, which runs once for the whole class. Every test starts signed out,
 * with notifications disabled so app messages surface as ShadowToast text, and with an external
 * storage dir so backups have somewhere to go. Accounts are made either through the register
 * screen or directly with HttpUser.register (signedUp). Each test then acts through an activity
 * and checks three places: the UI, UserManager's current user with the local DB helpers, and the
 * server itself via serverLogin, resetCode, memos and outbox. Because server state lasts across
 * tests, every test that signs up uses its own email.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.dialog.EventDialogKt;
import app.manager.SendEmailCoroutineKt;
import app.manager.UserManager;
import app.model.Category;
import app.model.EventTypeItem;
import app.model.Message;
import app.model.Task;
import app.net.HttpUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import common.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.data.db.TaskDBHelper;
import me.selvinix.solitude.feature.notification.NotificationActivity;
import me.selvinix.solitude.feature.user.account.AccountActivity;
import me.selvinix.solitude.feature.user.account.ResetPasswordActivity;
import me.selvinix.solitude.feature.user.account.UsernameSubmitAction;
import me.selvinix.solitude.feature.user.sign.LoginActivity;
import me.selvinix.solitude.feature.user.sign.RegisterActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SolitudeServer;

/** Account jobs and server messages against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One server serves every test in the class, so accounts created by earlier tests are still
     * there for later ones.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        // The port must match the hard-coded URLs in serverLogin and in the flomo tests.
        SolitudeServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        SolitudeServer.stop();
    }

    /**
     * Runs before each test, so every test starts with no user; the tests that need one create it
     * themselves.
     */
    @Before
    public void signedOutWithSystemToasts() {
        UserManager.chartManager.getInstance().currentUser = null;
        // With notifications off the app shows its messages as system toasts, which can be read back.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Robolectric starts with no external storage dir, and Environment.isExternalStorageManager() (asked by
        // the backup that follows a data reload) reads the first one.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Casts without checking, so it is only used on views that are TextViews.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Sends credentials straight to the server's /login with a fresh OkHttpClient, leaving the app
     * out, so a test can check which password the server now accepts.
     */
    private static boolean serverLogin(String email, String password) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:18765/login")
                .post(RequestBody.create(account(email, password), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Success means the body contains "code":200; any other code, such as a refusal, gives
            // false. The try block closes the response.
            return response.body().string().contains("\"code\":200");
        }
    }

    /** Registers through the app's HTTP client, which signs the new user in. */
    private static void signedUp(String email, String password) throws InterruptedException {
        // runBlocking runs the suspend register on the test thread, and the lambda passes its
        // continuation as register's last argument; a null result fails the test.
        assertNotNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> HttpUser.INSTANCE.register(email, password, continuation)));
    }

    // ---- register ----

    @Test
    public void registerSignsInAndSeedsDefaultData() throws Exception {
        // Uses the UI path, so the seeding and the reload that follow sign-up really run.
        RegisterActivity activity = register("dan@example.com", "secret1");
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("dan@example.com", UserManager.chartManager.getInstance().currentUser.getEmail());

        // Sign-up seeds one action folder holding 13 action chains, 12 to-dos and a set of
        // categories that includes a work one.
        List<Category> folders = ActionFolderDBHelper.INSTANCE.queryByUser();
        assertEquals(1, folders.size());
        assertEquals("工作日", folders.get(0).getTitle());
        assertEquals(13, ActionChainDBHelper.INSTANCE.queryByFolderId(folders.get(0).getLocalId()).size());
        List<Task> tasks = TaskDBHelper.INSTANCE.queryByUser();
        assertEquals(12, tasks.size());
        // Counts are indexed by getImportance, which must lie in 0..3; 12 to-dos spread evenly
        // give [3, 3, 3, 3].
        int[] perQuadrant = new int[4];
        for (Task task : tasks) {
            perQuadrant[task.getImportance()]++;
        }
        assertEquals("[3, 3, 3, 3]", java.util.Arrays.toString(perQuadrant));
        // |= keeps the flag true once any category matches.
        boolean hasWork = false;
        for (EventTypeItem type : EventTypeDBHelper.INSTANCE.queryByUser()) {
            hasWork |= "工作".equals(type.getTitle());
        }
        assertTrue(hasWork);
        // The reload after seeding ends in a forced backup, copied to external storage in the background.
        File backups = new File(Environment.getExternalStorageDirectory(), "TimeLogger/dan@example.com");
        // list() returns null while the folder does not exist yet, hence both checks.
        await(() -> backups.list() != null && backups.list().length > 0);
        assertTrue(backups.list().length > 0);
    }

    @Test
    public void registerWithEmptyEmailAsksForIt() throws Exception {
        // An empty email is rejected before any request, so idling the main looper is enough to
        // see the toast.
        RegisterActivity activity = register("", "secret1");
        ShadowLooper.idleMainLooper();
        assertEquals("请在上方邮箱输入框中输入你的注册邮箱哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(UserManager.chartManager.getInstance().currentUser);
    }

    @Test
    public void registerWithTakenEmailIsRefused() throws Exception {
        // Creating eve directly and then clearing the user lets the register screen try to
        // register an address that is already taken.
        signedUp("eve@example.com", "secret1");
        UserManager.chartManager.getInstance().currentUser = null;
        RegisterActivity activity = register("eve@example.com", "other12");
        TextView button = activity.findViewById(R.id.tv_register);
        // The server's refusal is shown as a toast, and the button comes back.
        await(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()) && button.isEnabled());
        assertEquals("该邮箱已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(UserManager.chartManager.getInstance().currentUser);
        // The button label is back to its idle text.
        assertEquals("注册", text(button));
        // The server still accepts the first password, so the refused sign-up changed nothing
        // there.
        assertTrue(serverLogin("eve@example.com", "secret1"));
    }

    // ---- reset password ----

    private static ResetPasswordActivity resetScreen(String email) {
        // The email goes in as the "email" extra, and setup() takes the activity through to
        // resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("email", email);
        return Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
    }

    /**
     * Fills the code and new password, then taps submit; each test idles or waits for the result
     * itself.
     */
    private static void submit(ResetPasswordActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void resetPasswordWithMailedCode() throws Exception {
        await(register("fay@example.com", "secret1")::isFinishing);
        // Signed out, the app is back on the temporary user's database.
        UserManager.chartManager.getInstance().currentUser = null;
        App.instance.initDatabase();
        ResetPasswordActivity activity = resetScreen("fay@example.com");
        // The email extra pre-fills the email field.
        assertEquals("fay@example.com", text(activity.findViewById(R.id.et_email)));
        click(activity.findViewById(R.id.btn_code));
        // Waits until the server holds a code and the button has left its loading label, so the
        // state checked next is final.
        await(() -> SolitudeServer.resetCode("fay@example.com") != null && !"获取中…".equals(text(activity.findViewById(R.id.btn_code))));
        String code = SolitudeServer.resetCode("fay@example.com");
        assertNotNull(code);
        // Once the code is sent, the button stays disabled.
        assertFalse(activity.findViewById(R.id.btn_code).isEnabled());

        submit(activity, code, "newpass2");
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("fay@example.com", UserManager.chartManager.getInstance().currentUser.getEmail());
        // Her own to-dos, seeded at sign-up, are back.
        assertEquals(12, TaskDBHelper.INSTANCE.queryByUser().size());
        // The new password works on the server and the old one no longer does.
        assertTrue(serverLogin("fay@example.com", "newpass2"));
        assertFalse(serverLogin("fay@example.com", "secret1"));
    }

    @Test
    public void resetPasswordWithEmptyCodeAsksForIt() throws Exception {
        // This address is never registered: the empty code is refused before any request is sent.
        ResetPasswordActivity activity = resetScreen("gus@example.com");
        submit(activity, "", "newpass2");
        ShadowLooper.idleMainLooper();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetPasswordWithWrongCodeIsRefused() throws Exception {
        signedUp("hal@example.com", "secret1");
        UserManager.chartManager.getInstance().currentUser = null;
        ResetPasswordActivity activity = resetScreen("hal@example.com");
        click(activity.findViewById(R.id.btn_code));
        await(() -> SolitudeServer.resetCode("hal@example.com") != null);
        // Picks a code that surely differs from the real one: if the real code is "000000", it
        // sends "111111".
        String wrong = "000000".equals(SolitudeServer.resetCode("hal@example.com")) ? "111111" : "000000";
        submit(activity, wrong, "newpass2");
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(UserManager.chartManager.getInstance().currentUser);
        // A wrong code leaves the old password valid on the server.
        assertTrue(serverLogin("hal@example.com", "secret1"));
    }

    // ---- account management ----

    @Test
    public void renameLogOut() throws Exception {
        signedUp("ida@example.com", "secret1");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("ida@example.com", text(activity.findViewById(R.id.tv_email)));
        // What the username dialog hands on when it is confirmed.
        new UsernameSubmitAction(activity).invoke("Ida Lane");
        await(() -> "Ida Lane".equals(text(activity.findViewById(R.id.tv_username))));
        assertEquals("Ida Lane", text(activity.findViewById(R.id.tv_username)));
        assertEquals("Ida Lane", UserManager.chartManager.getInstance().currentUser.getUsername());

        // Logging out takes effect at once: the checks run straight after the click, with no
        // waiting.
        click(activity.findViewById(R.id.tv_logout));
        assertNull(UserManager.chartManager.getInstance().currentUser);
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyUsernameIsRefused() throws Exception {
        signedUp("jon@example.com", "secret1");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The name is captured first so the test can show that a refused rename leaves it
        // unchanged.
        String before = text(activity.findViewById(R.id.tv_username));
        new UsernameSubmitAction(activity).invoke("");
        await(() -> "用户名长度应为1到32个字符".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名长度应为1到32个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(activity.findViewById(R.id.tv_username)));
        assertEquals(before, UserManager.chartManager.getInstance().currentUser.getUsername());
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() throws Exception {
        signedUp("kim@example.com", "secret1");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Deleting takes three dialogs: the more menu, then a risks dialog whose checkbox must be
        // ticked before OK, then a last warning.
        click(activity.findViewById(R.id.iv_more));
        click(topDialog(activity).findViewById(R.id.ll_cancel));
        View risks = topDialog(activity);
        ((CheckBox) risks.findViewById(R.id.checkbox)).setChecked(true);
        click(risks.findViewById(R.id.tv_ok));
        // The last "确定注销" warning.
        View warning = topDialog(activity);
        assertEquals("确定注销", text(warning.findViewById(R.id.tv_ok)));
        // The last warning has no checkbox, which tells it apart from the risks dialog.
        assertNull(warning.findViewById(R.id.checkbox));
        click(warning.findViewById(R.id.tv_ok));
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNull(UserManager.chartManager.getInstance().currentUser);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Afterwards the server no longer accepts the account's credentials.
        assertFalse(serverLogin("kim@example.com", "secret1"));
    }

    // ---- in-app messages ----

    @Test
    @SuppressWarnings("unchecked")
    public void notificationsListServerMessagesNewestFirst() throws Exception {
        signedUp("lea@example.com", "secret1");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Messages load in the background, so the test waits for the adapter to fill.
        await(() -> list.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<Message, ?> adapter = (BaseQuickAdapter<Message, ?>) list.getAdapter();
        // The server holds three messages for a new user; the one titled for the 1.7.0 update must
        // come first.
        assertEquals(3, adapter.getData().size());
        assertEquals("1.7.0 更新", adapter.getItem(0).getTitle());
        // The empty-state view is hidden once the list has items.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    // ---- flomo ----

    @Test
    public void eventTextGoesToFlomo() throws Exception {
        // Points the flomo URL setting at the local server's /flomo path; LoginActivity only
        // serves as a context.
        AppUtils.put("http://127.0.0.1:18765/flomo/abc", "config_flomo_url");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventDialogKt.sendFlomo(activity, "读完第三章 #读书");
        // The memo lands on the server before the app's reply toast is posted.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(SolitudeServer.memos().contains("读完第三章 #读书"));
        assertEquals("flomo:已记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flomoWithoutUrlSendsNothing() throws Exception {
        // With an empty URL, the app only shows a toast asking the user to configure it.
        AppUtils.put("", "config_flomo_url");
        int before = SolitudeServer.memos().size();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventDialogKt.sendFlomo(activity, "读完第三章");
        // The sleep gives any background send time to run, and the idle delivers the toast; an
        // unchanged memo count shows nothing was sent.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("你还未配置flomo链接，请前去个性化中配置", ShadowToast.getTextOfLatestToast());
        assertEquals(before, SolitudeServer.memos().size());
    }

    @Test
    public void emptyTextIsNotSentToFlomo() throws Exception {
        AppUtils.put("http://127.0.0.1:18765/flomo/abc", "config_flomo_url");
        int before = SolitudeServer.memos().size();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty text is refused locally, with the same sleep-and-idle check as above.
        EventDialogKt.sendFlomo(activity, "");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, SolitudeServer.memos().size());
    }

    // ---- diagnostic email ----

    @Test
    public void diagnosticEmailCarriesTheUser() throws Exception {
        signedUp("max@example.com", "secret1");
        // Sends to the local server's outbox, where the mail is found by its title.
        SendEmailCoroutineKt.sendEmail("dev@example.com", "问题反馈");
        await(() -> SolitudeServer.outbox().stream().anyMatch(m -> "问题反馈".equals(m.get("title"))));
        Map<String, String> mail = SolitudeServer.outbox().stream().filter(m -> "问题反馈".equals(m.get("title"))).findFirst().get();
        assertEquals("dev@example.com", mail.get("email"));
        // The body carries the signed-in user's email and uuid, each after its label.
        assertTrue(mail.get("content").contains("用户邮箱：max@example.com"));
        assertTrue(mail.get("content").contains("用户id：" + UserManager.chartManager.getInstance().currentUser.getUuid()));
    }
}
