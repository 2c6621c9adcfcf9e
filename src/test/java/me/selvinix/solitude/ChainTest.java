/*
 * Walks the action-chain screens from the main screen: the mine tab, the chain entry, a new
 * folder, and a step dialog that adds two steps; it then checks the stored steps and the folder
 * row's count. signedIn saves two categories for the "chain" account before initialising
 * DataManager, so the step dialog's category picker can list them. Taps go through a local click
 * that moves the shadow clock and waits on DataManager.loading. started and pickCategory both
 * build on click, so each step leaves the screen settled before the next one.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log.PathConstants;
import app.manager.DataManager;
import app.manager.DataManagerInitKt;
import app.model.Category;
import app.model.EventTypeItem;
import app.model.TaskBean;
import common.AppUtils;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.feature.action.ActionFolderActivity;
import me.selvinix.solitude.feature.action.ActionFolderEditActivity;

/** An action chain is made on its screens, from the mine page. */
@RunWith(RobolectricTestRunner.class)
public class ChainTest {
    @Before
    public void signedIn() {
        signIn("chain");
        AppUtils.put(System.currentTimeMillis(), PathConstants.lastPushTimeKey());
        // Categories read and run, titled 读书 and 跑步, are the rows that pickCategory looks for.
        EventTypeDBHelper.INSTANCE.save(new EventTypeItem("read", 0, 0, 0, "chain", "FF3366CC", "", null, "读书", "", 0, "", 0), false);
        EventTypeDBHelper.INSTANCE.save(new EventTypeItem("run", 0, 0, 0, "chain", "FF33CC66", "", null, "跑步", "", 0, "", 0), false);
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
    }

    private static void click(View view) throws InterruptedException {
        // Moves the shadow clock one second before each tap, so successive taps are a second apart
        // on the clock the app reads.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // The app's dialogs show themselves 50 ms after they are added.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settled();
    }

    /** Waits until the data reload a save started has finished and its list update has run. */
    private static void settled() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // Polls every 25 ms, up to 800 times or about 20 seconds, while DataManager.loading is
        // true, idling the main looper after each sleep. On timeout it carries on without failing,
        // and the test's asserts catch the result.
        for (int i = 0; i < 800 && DataManager.holder.getInstance().loading; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // One more round after loading clears runs anything posted as the reload finished.
        Thread.sleep(25);
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Waits with settled instead of fixed idles, so a reload the new screen starts finishes
        // first.
        settled();
        return activity;
    }

    /** The view with this id in the dialog shown last (the app's dialogs are added to the decor view). */
    private static View inDialog(Activity activity, int id) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Searches only the decor view's last child, where the latest dialog was added.
        return decor.getChildAt(decor.getChildCount() - 1).findViewById(id);
    }

    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Opens the step's category picker and picks the row with this title. */
    private static void pickCategory(Activity activity, String title) throws InterruptedException {
        click(inDialog(activity, R.id.tv_event_type));
        // The picker's RecyclerView is laid out so that its rows exist as children before they are
        // searched.
        RecyclerView picker = (RecyclerView) layOut(inDialog(activity, R.id.recycler_view));
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (hasText(picker.getChildAt(i), title)) {
                click(picker.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no category " + title);
    }

    @Test
    public void chainIsMadeWithTwoStepsOnItsScreens() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settled();
        // Nav bar index 3 opens the mine page, which holds ll_chain.
        click(main.getNavBars().get(3));
        // Drops the intents started so far, so that started() next reads the chain screen's
        // intent.
        shadowOf(main).clearNextStartedActivities();
        click(main.findMineView().findViewById(R.id.ll_chain));
        ActionFolderActivity folders = started(main, ActionFolderActivity.class);

        // tv_empty_btn belongs to the empty list, which is what shows while no folder exists.
        click(folders.findViewById(R.id.tv_empty_btn));
        ActionFolderEditActivity edit = started(folders, ActionFolderEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_title)).setText("早晨");
        click(edit.findViewById(R.id.tv_submit));
        assertTrue(edit.isFinishing());
        List<Category> saved = ActionFolderDBHelper.INSTANCE.queryByUser();
        assertEquals(1, saved.size());
        assertEquals("早晨", saved.get(0).getTitle());

        // The new folder's row offers 添加行为, which opens the step dialog.
        RecyclerView list = (RecyclerView) layOut(folders.findViewById(R.id.recycler_view));
        View row = list.getChildAt(0);
        assertTrue(hasText(row, "早晨"));
        RecyclerView steps = (RecyclerView) row.findViewById(R.id.recycler_view);
        // The step list's footer opens the step dialog on the folder screen.
        click(((BaseQuickAdapter<?, ?>) steps.getAdapter()).getFooterLayout());
        pickCategory(folders, "读书");
        // tv_ok_continue saves the 读书 step and leaves the dialog open for the next one. tv_ok
        // saves 跑步 as the last step.
        click(inDialog(folders, R.id.tv_ok_continue));
        pickCategory(folders, "跑步");
        click(inDialog(folders, R.id.tv_ok));

        // The steps come back in the order they were added, read first and then run.
        List<TaskBean> stored = ActionChainDBHelper.INSTANCE.queryByFolderId(saved.get(0).getLocalId());
        assertEquals(2, stored.size());
        assertEquals("read", stored.get(0).getTypeId());
        assertEquals("run", stored.get(1).getTypeId());
        layOut(list);
        row = list.getChildAt(0);
        // After the reload the laid-out row counts both steps.
        assertEquals("2个", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
    }
}
