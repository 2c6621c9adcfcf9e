/*
 * Base activity that fixes the setup order for its subclasses: onCreate is final, makes the status
 * bar transparent, calls setContentView(getLayoutId()), then calls overridable hooks in groups
 * (views, intent and data, loading and refreshing, listeners). Back presses go first to the shared
 * DialogBuilder.dialogStack, then to a one-shot backInterceptor, then to the default handler. The
 * activity serves as its own CoroutineScope backed by a MainScope whose job onDestroy cancels. It
 * also shows one non-cancelable loading dialog at a time, and getResources keeps the font scale at
 * 1 unless the config_system_font_size setting is on.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.AppUtils;
import app.util.DeviceMetrics;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.log.Logger2;
import app.timing.TimingConfig;

import org.greenrobot.eventbus.EventBus;

import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlinx.coroutines.internal.ContextScope;

import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.R;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements CoroutineScope {
    /**
     * Main-thread scope used as this activity's coroutine context; its job is cancelled in
     * onDestroy, so coroutines started here stop with the activity.
     */
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.MainScope();

    public static int lastOrientation;

    /**
     * Set only by the initializer inside showLoading and cleared by hideLoading; while it is
     * non-null, showLoading does nothing.
     */
    public DialogBuilder loadingDialog;

    public void initViews() {
    }

    public void bindListeners() {
    }

    // Same hooks under the names some subclasses override; onCreate calls each group in order.
    public void initView() {}
    public void setupViews() {}
    public void initData() {}
    public void loadData() {}
    public void refreshUi() {}
    public void refreshList() {}
    public void refreshView() {}
    public void refreshViews() {}
    public void refreshData() {}
    public void refreshPreview() {}
    public void refreshDisplayOptions() {}
    public void applyDisplaySettings() {}
    public void initListener() {}
    public void initListeners() {}
    public void initStatusBar() {}

    /**
     * Passed to setContentView in onCreate before any view hook runs, so it must name a valid
     * layout.
     */
    public abstract int getLayoutId();

    /**
     * 返回 true 时拦截返回键，拦截后清空
     */
    public Function0<Boolean> backInterceptor;


    @Override
    public void onBackPressed() {
        //优先级: 第一: dialog; 第二: activity intercept; 第三: default
        boolean hasDialog = false;
        // dialogStack is static and shared by every activity, so this scan only decides whether
        // any open dialog belongs to this activity.
        for (DialogBuilder dialog : DialogBuilder.dialogStack) {
            if (Intrinsics.areEqual(dialog.activity, this)) {
                hasDialog = true;
                break;
            }
        }
        if (hasDialog) {
            ArrayList<DialogBuilder> dialogs = DialogBuilder.dialogStack;
            // Only the top of the shared dialogStack list is examined. If it is not cancelable,
            // back is still consumed and nothing closes.
            if (dialogs.get(dialogs.size() - 1).cancelable) {
                if (dialogs.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // The dialog leaves the stack before its listeners run, so a listener that reads
                // dialogStack no longer finds it; the cancel listener runs first, then the dismiss
                // listener, then the actual dismiss.
                DialogBuilder lastDialog = dialogs.remove(dialogs.size() - 1);
                Function0<Unit> onCancelListener = lastDialog.onCancelListener;
                if (onCancelListener != null) {
                    onCancelListener.invoke();
                }
                Function0<Unit> onDismissListener = lastDialog.onDismiss;
                if (onDismissListener != null) {
                    onDismissListener.invoke();
                }
                DialogBuilder.dismiss(lastDialog);
            }
            return;
        }
        boolean didIntercept;
        if (backInterceptor == null) {
            didIntercept = false;
        } else {
            // The interceptor runs on every back press while set; if it returns false, it stays
            // installed and the default back handling below still runs.
            didIntercept = backInterceptor.invoke();
        }
        if (didIntercept) {
            //回调成功拦截后
            backInterceptor = null;
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before the framework's onCreate and before any window or content setup.
        beforeCreate();
        super.onCreate(savedInstanceState);

        // 透明状态栏，内容延伸到状态栏下
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        // The layout flags let content draw under the status bar, and colour 0 makes the bar fully
        // transparent over it.
        window.getDecorView().setSystemUiVisibility(systemUiVisibility
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(0);

        // 非夜间模式时使用深色状态栏图标
        Window statusWindow = getWindow();
        // Dark status-bar icons are used unless the night bit is set; for example, in night mode
        // the light-status-bar flag is cleared and the icons stay light. The flag only exists from
        // API 23, hence the version check.
        boolean lightStatusBar = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = statusWindow.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(lightStatusBar
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initStatusBar();

        // Registration and the matching unregister in onDestroy are both gated by allowsBack, so
        // the two checks must stay the same.
        if (allowsBack()) {
            EventBus.getDefault().register(this);
        }
        // Each group of hooks relies on the earlier ones: views exist before handleIntent and
        // initData, data before the load and refresh hooks, and those before listeners are bound.
        setContentView(getLayoutId());
        initViews();
        initView();
        setupViews();

        handleIntent();
        initData();

        loadTabs();
        loadData();
        refreshUi();
        refreshList();
        refreshView();
        refreshViews();
        refreshData();
        refreshPreview();
        refreshDisplayOptions();
        applyDisplaySettings();

        bindListeners();
        initListener();
        initListeners();

        // The status_bar view is resized only after every hook has run, so a hook that measures it
        // sees its layout height, not the real status-bar height.
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            statusBar.getLayoutParams().height = DeviceMetrics.getStatusBarHeight(this);
        }

        View ivBack = findViewById(R.id.iv_back);
        // Clicking the back icon goes through onBackPressed, so the same dialog-then-interceptor
        // priority applies to it.
        if (ivBack != null)
            ivBack.setOnClickListener(v -> onBackPressed());

        int orientation = getResources().getConfiguration().orientation;
        // lastOrientation is static, so it records the orientation of the activity created most
        // recently; it starts at 0 (ORIENTATION_UNDEFINED), so the first activity with a defined
        // orientation always updates it.
        if (lastOrientation != orientation) {
            if (TimingConfig.timings.get("timing_small") != null) {
            }
            lastOrientation = orientation;
        }
    }

    @Override
    public void onDestroy() {
        if (allowsBack()) {
            EventBus.getDefault().unregister(this);// unregister this subscriber if subscribed
        }

        // A MainScope always carries a job, so for this scope the exception below is not reached;
        // cancelling before super.onDestroy stops the activity's coroutines while it is still
        // being torn down.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(
                    Intrinsics.stringPlus("Scope cannot be cancelled because it does not have a job: ", this));
        }
        job.cancel(null);
        super.onDestroy();
    }

    /**
     * True only for MainActivity, which makes it the only activity that registers on the EventBus.
     */
    public boolean allowsBack() {
        return this instanceof MainActivity;
    }

    public void loadTabs() {
    }

    /**
     * Bit 1 of flags replaces msg with the default text and bit 2 sets the dim to 0.4, otherwise
     * 0; for example, showLoading() passes 3 and gets both, while flags 2 keeps msg and dims by
     * 0.4.
     */
    public static void showLoadingWithDefaults(BaseActivity self, String msg, int flags) {
        if ((flags & 1) != 0) msg = "加载中";
        float dimAmount = 0;
        if ((flags & 2) != 0) dimAmount = 0.4f;

        self.showLoading(msg, dimAmount);
    }

    /**
     * 不跟随系统字体大小时，重置字体缩放
     */
    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        // The setting defaults to false, so unless it is turned on, any font scale other than 1 is
        // reset. setToDefaults resets every field, and the defaults replace the resources' whole
        // configuration. Once the scale is 1, later calls skip the update.
        if (!(Boolean) AppUtils.get(Boolean.FALSE, "config_system_font_size")
                && resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Logger2.log("LOGCAT", "onConfigurationChanged");
        // getResources is called only for its side effect, resetting the font scale before the
        // framework handles the new configuration.
        if (newConfig.fontScale != 1.0F) getResources();
        super.onConfigurationChanged(newConfig);
    }

    public void handleIntent() {

    }

    public void showLoading(String msg, float dimAmount) {
        // loadingDialog is assigned only inside the initializer that covert receives, not when the
        // builder is created.
        if (this.loadingDialog != null) return; //已在显示 loading 时不重复创建
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.config(new LoadingConfig(dimAmount));
        // Captures msg and this activity, so the message view shows the requested text and the
        // shown builder is stored for hideLoading.
        class LoadingInitializer extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
            LoadingInitializer() {
                super(2);
            }

            @Override
            public Unit invoke(DialogHolder holder, DialogBuilder dialog) {
                ((TextView) holder.getView(R.id.tv_message)).setText(msg);

                BaseActivity.this.loadingDialog = dialog;
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }

        dialog.covert(R.layout.dialog_loading, new LoadingInitializer());
        dialog.show();
    }

    public void beforeCreate() {
    }

    public void showLoading() {
        showLoadingWithDefaults(this, null, 3);
    }

    public void hideLoading() {
        // With no loading dialog showing, this only clears the field; clearing it lets the next
        // showLoading create a new one.
        if (loadingDialog != null) {
            DialogBuilder.dismiss(loadingDialog);
        }
        loadingDialog = null;
    }

    /**
     * Applied through config in showLoading: it centres the dialog, makes it non-cancelable and
     * dims behind it by the given amount.
     */
    static final class LoadingConfig extends Lambda<Unit>
            implements Function1<DialogBuilder, Unit> {
        private final float dimAmount;

        LoadingConfig(float dimAmount) {
            super(1);
            this.dimAmount = dimAmount;
        }


        @Override
        public Unit invoke(DialogBuilder dialog) {
            dialog.gravity = Gravity.CENTER;
            // Being non-cancelable, a back press while loading is consumed by onBackPressed but
            // closes nothing, so only hideLoading removes it.
            dialog.cancelable = false;
            dialog.background.dimAmount = dimAmount;
            return Unit.INSTANCE;
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
