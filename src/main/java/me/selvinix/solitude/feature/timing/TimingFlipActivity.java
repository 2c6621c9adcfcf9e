/*
 * Full-screen flip-clock page for the shared TimingManager's current event. bindListeners adds a
 * tick callback to the manager's listeners, and onDestroy removes it; every tick runs
 * refreshTimeDisplay. That method draws two rows of FlipLayout cards: the top row shows the wall
 * clock when idle or the elapsed time when running, and the bottom row shows the estimate as
 * remaining or overrun time. applyDisplaySettings reads the stored preferences (category,
 * background, simple mode, keep-screen-on) and applies them; the option, color and bus-event
 * handlers call it again after a change. Views come from findCachedViewById, which fills
 * viewCache.
 */
package me.selvinix.solitude.feature.timing;

import app.timing.TimingFlipClick;
import app.timing.TimingFlipFinishAction;
import app.timing.TimingFlipVipAction;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import me.selvinix.solitude.App;

import app.click2.ClickDispatcher;

import kotlin.collections.ArraysKt;

import common.AppUtils;

import kotlin.Unit;

import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;

import app.dialog2.DialogBuilder;

import org.greenrobot.eventbus.Subscribe;

import app.event4.BusEvent;

import app.event2.TaskUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;

import app.manager.DataManager;
import app.manager.TimingManager;
import app.manager.UserManager;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.flip.FlipLayout;

import app.model.Event;
import app.model.EventTypeItem;
import app.model.UserInfo;

import org.greenrobot.eventbus.ThreadMode;

import hooks.ActivityHooks;

import app.date.BarUtils;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import util.ColorUtils;
import app.util.DateUtils;

import ui.ViewUtils;

/**
 * 翻页计时页面（全屏翻页显示计时时间）
 */
public final class TimingFlipActivity extends BaseActivity implements ActivityHooks {

    /**
     * The callback is kept so onDestroy can remove this same instance from timer.listeners. It
     * stays null until bindListeners runs.
     */
    public TimerTickCallback tickListener;
    /**
     * Construction time in ms. refreshTimeDisplay compares it with now for the ten-minute trial
     * prompt shown to non-VIP users.
     */
    public final long createdAt;

    /**
     * Filled only by findCachedViewById, keyed by view id.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int defaultValue = 0;
    /**
     * Shared TimingManager singleton. It is the source of the current event and owns the listener
     * list used for ticks.
     */
    public final TimingManager timer;
    /**
     * Shared DataManager singleton. Its eventTypeMap resolves the current event's typeId to a
     * category.
     */
    public final DataManager configStore;

    /**
     * Set once the trial dialog has been shown, so the per-tick refresh doesn't show it again for
     * this activity instance.
     */
    public boolean reminderShown;

    public TimingFlipActivity() {
        createdAt = System.currentTimeMillis();
        Calendar.getInstance();
        this.timer = TimingManager.Companion.getInstance();
        this.configStore = DataManager.holder.getInstance();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_timing_flip;
    }

    @Override
    public final void bindListeners() {
        // Each tick of the manager will call refreshTimeDisplay through this callback.
        tickListener = new TimerTickCallback();
        timer.listeners.add(tickListener);

        // The root and the countdown area both use TimingFlipClick and are told apart by the
        // second argument, 0 or 1.
        findCachedViewById(R.id.root).setOnClickListener(new TimingFlipClick(this, 0));
        findCachedViewById(R.id.tv_remark).setOnClickListener(new ClickDispatcher(23, this));
        findCachedViewById(R.id.tv_type_name).setOnClickListener(new ClickListener(23, this));

        // The start/stop button goes through SwitchClickListener, which hands the press to
        // TimingManager.startTiming.
        ViewUtils.setOnClick((ImageView) findCachedViewById(R.id.iv_switch), new SwitchClickListener());

        findCachedViewById(R.id.ll_count_down).setOnClickListener(new TimingFlipClick(this, 1));
    }

    @Override
    public final void setupViews() {
        boolean flipLand = (Boolean) AppUtils.get(false, "flip_land");
        // Orientation is set from flip_land before the layout is inflated, in the same way as
        // option 1 of OptionActionListener.
        setRequestedOrientation(flipLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_timing_flip);
        // The unnumbered lines after this give the four estimate-row cards 1dp divider lines and
        // faces tinted #0B0B0B.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ((FlipLayout) (findCachedViewById(R.id.flip_1))).linePaint.setStrokeWidth(ColorUtils.dpF(1));
        ((FlipLayout) (findCachedViewById(R.id.flip_hour2))).linePaint.setStrokeWidth(ColorUtils.dpF(1));
        ((FlipLayout) (findCachedViewById(R.id.flip_minute2))).linePaint.setStrokeWidth(ColorUtils.dpF(1));
        ((FlipLayout) (findCachedViewById(R.id.flip_second2))).linePaint.setStrokeWidth(ColorUtils.dpF(1));
        ((FlipLayout) (findCachedViewById(R.id.flip_1))).backView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        ((FlipLayout) (findCachedViewById(R.id.flip_1))).frontView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        ((FlipLayout) (findCachedViewById(R.id.flip_hour2))).backView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        ((FlipLayout) (findCachedViewById(R.id.flip_hour2))).frontView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        ((FlipLayout) (findCachedViewById(R.id.flip_minute2))).backView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        ((FlipLayout) (findCachedViewById(R.id.flip_minute2))).frontView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        ((FlipLayout) (findCachedViewById(R.id.flip_second2))).backView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        ((FlipLayout) (findCachedViewById(R.id.flip_second2))).frontView.setBackgroundDrawable(ColorUtils.tint(Color.parseColor("#0B0B0B"), ColorUtils.getDrawable(R.drawable.shape_white_radius_8)));
        UserInfo user = UserManager.chartManager.getInstance().currentUser;
        // A user counts as VIP when vipType is 4 or the VIP end time is still in the future. No
        // logged-in user counts as non-VIP.
        boolean isVip = user != null &&
                (user.getVipType() == 4 || DateUtils.toMillis(user.getVipEndTime()) > DateUtils.now());
        if (!isVip) {
            // After 2000 ms non-VIP users get the VIP intro dialog. VipIntroRunnable checks first
            // whether the activity was destroyed in the meantime.
            ColorUtils.postDelayed(2000L, new VipIntroRunnable());
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that comes before bindListeners ever ran.
        if (tickListener != null) {
            timer.listeners.remove(tickListener);
        }
        super.onDestroy();
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    @Override
    public final void applyDisplaySettings() {
        EventTypeItem item = configStore.eventTypeMap.get(timer.getCurrentEvent().getTypeId());
        // An event whose typeId has no category entry shows the label 无分类 on a gray-tinted
        // background.
        if (item == null) {
            ((TextView) findCachedViewById(R.id.tv_type_name)).setText("无分类");
            ColorUtils.tint(ColorUtils.getColor(R.color.r_gray_c), ((TextView) findCachedViewById(R.id.tv_type_name)).getBackground());
        } else {
            ((TextView) findCachedViewById(R.id.tv_type_name)).setText(item.getTitle());
            ((TextView) findCachedViewById(R.id.tv_type_name)).setTextColor(TaskUtilsKt.getTextColor(item));
            // The label background takes the category color and the text takes
            // TaskUtilsKt.getTextColor of the item.
            ColorUtils.tint(ColorUtils.parseColor(item.getColorArgb()), ((TextView) findCachedViewById(R.id.tv_type_name)).getBackground());
        }
        // "0" shows a wallpaper image, "1" plain white and "2" plain black. Any other value is the
        // 8-digit hex color that onColorSelected stored.
        String background = (String) AppUtils.get("0", "flip_background");
        switch (background) {
            case "0":
                String wallpaperPath = (String) AppUtils.get("", "config_wallpaper_path");
                RequestManager requestManager = Glide.with(this);
                // An empty wallpaper path falls back to the bundled ic_wallpaper resource.
                // Otherwise Glide loads the stored path.
                Object model = (wallpaperPath.length() == 0) ? Integer.valueOf(R.mipmap.ic_wallpaper) : wallpaperPath;
                RequestBuilder<Drawable> requestBuilder = requestManager.load(model);
                requestBuilder.into((ImageView) findCachedViewById(R.id.iv_wallpaper));
                break;
            case "1":
                ((ImageView) findCachedViewById(R.id.iv_wallpaper)).setImageDrawable(ColorUtils.tint(Color.WHITE, ColorUtils.getDrawable(R.drawable.shape_white)));
                break;
            case "2":
                ((ImageView) findCachedViewById(R.id.iv_wallpaper)).setImageDrawable(ColorUtils.tint(Color.BLACK, ColorUtils.getDrawable(R.drawable.shape_white)));
                break;
            // For example, opaque black picked in the color dialog is stored as FF000000 and drawn
            // here as a black fill.
            default:
                ((ImageView) findCachedViewById(R.id.iv_wallpaper)).setImageDrawable(ColorUtils.tint(ColorUtils.parseColor(background), ColorUtils.getDrawable(R.drawable.shape_white)));
        }

        // This local Boolean shadows the static field. It is also written back as the offset
        // marker when the bars are hidden.
        Boolean defaultValue = Boolean.FALSE;
        boolean simple = (Boolean) AppUtils.get(defaultValue, "flip_simple");
        // Simple mode hides the toolbar and the countdown area and turns the system bars off.
        // Normal mode shows them.
        ViewUtils.setGone(findCachedViewById(R.id.ll_toolbar), simple);
        ViewUtils.setGone(findCachedViewById(R.id.ll_count_down), simple);
        boolean showBars = !simple;

        // show or hide the status bar and shift the offset view by its height
        Window window = getWindow();
        if (showBars) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View statusBarView = ((ViewGroup) window.getDecorView()).findViewWithTag("TAG_STATUS_BAR");
            if (statusBarView != null) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            View offsetView = window.getDecorView().findViewWithTag("TAG_OFFSET");
            // The view tag -123 records whether the status bar height is already added to the top
            // margin, so repeated calls never add it twice. For example, with a 24 px bar a top
            // margin of 0 becomes 24 here and goes back to 0 when the bars are hidden.
            if (offsetView != null) {
                offsetView.setTag("TAG_OFFSET");
                Object tag = offsetView.getTag(-123);
                if (tag == null || !(Boolean) tag) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
                    int leftMargin = layoutParams.leftMargin;
                    int topMargin = layoutParams.topMargin;
                    layoutParams.setMargins(leftMargin, BarUtils.getStatusBarHeight() + topMargin, layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                    offsetView.setTag(-123, Boolean.TRUE);
                }
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View statusBarView = ((ViewGroup) window.getDecorView()).findViewWithTag("TAG_STATUS_BAR");
            if (statusBarView != null) {
                statusBarView.setVisibility(View.GONE);
            }
            View offsetView = window.getDecorView().findViewWithTag("TAG_OFFSET");
            if (offsetView != null) {
                Object tag = offsetView.getTag(-123);
                // The margin is reduced only if the marker says it was raised, and the marker is
                // then reset to false.
                if (tag != null && (Boolean) tag) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin - BarUtils.getStatusBarHeight(),
                            layoutParams.rightMargin, layoutParams.bottomMargin);
                    offsetView.setTag(-123, defaultValue);
                }
            }
        }

        // show or hide the navigation bar background
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        int childCount = decorView.getChildCount();
        // The navigation bar background child is found by its resource entry name. An id with no
        // resource name throws, leaves the name empty and is skipped.
        for (int i = 0; i < childCount; i++) {
            View child = decorView.getChildAt(i);
            int id = child.getId();
            if (id != View.NO_ID) {
                String entryName = "";
                try {
                    entryName = App.appContext.getResources().getResourceEntryName(id);
                } catch (Exception e) {
                    // entry name stays empty
                }
                if ("navigationBarBackground".equals(entryName)) {
                    // INVISIBLE, not GONE, is used, so the child keeps its place in the layout.
                    child.setVisibility(showBars ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
        int navigationFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // The three navigation flags are ORed in for simple mode or masked out otherwise. All
        // other system UI bits are kept.
        decorView.setSystemUiVisibility(showBars ? decorView.getSystemUiVisibility() & ~navigationFlags
                : decorView.getSystemUiVisibility() | navigationFlags);
        // The time is redrawn at once, so the new layout shows without waiting for the next tick.
        refreshTimeDisplay();

        // keep screen on
        if ((Boolean) AppUtils.get(false, "lock_timing_screen_light")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Draws both card rows and updates the start/stop button for the current event, then may show
     * the one-time trial prompt. It is called on every tick, after settings change and on bus
     * event type 8.
     */
    public final void refreshTimeDisplay() {
        Event event = timer.getCurrentEvent();
        boolean hideSecond = (boolean) AppUtils.get(false, "config_hide_timing_second");
        String hour;
        String minute;
        String second;
        // A start time of 0 means nothing is running, so the top row shows the wall clock in
        // 24-hour form.
        if (event.getStartTime() == 0) {
            Calendar calendar = Calendar.getInstance();
            hour = DateUtils.padZero(calendar.get(Calendar.HOUR_OF_DAY));
            minute = DateUtils.padZero(calendar.get(Calendar.MINUTE));
            second = DateUtils.padZero(calendar.get(Calendar.SECOND));
            ViewUtils.setGone(findCachedViewById(R.id.flip_hour), false);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - event.getStartTime();
            hour = DateUtils.padZero(DateUtils.getHours(elapsed));
            minute = DateUtils.padZero(DateUtils.getMinutes(elapsed));
            // Seconds are the remainder within one minute. With a minute of 60000 ms, an elapsed
            // time of 125000 leaves 5000, which shows as 05.
            second = DateUtils.padZero((int) ((elapsed % DateUtils.MINUTE_MILLIS / 1000)));
            // The hour card hides at 00 only while seconds are shown, so hours and minutes stay
            // visible when seconds are turned off. In clock mode the hour card is always shown.
            ViewUtils.setGone(findCachedViewById(R.id.flip_hour), "00".equals(hour) && !hideSecond);
        }
        ((FlipLayout) (findCachedViewById(R.id.flip_hour))).flipTo(hour);
        ((FlipLayout) (findCachedViewById(R.id.flip_minute))).flipTo(minute);
        ((FlipLayout) (findCachedViewById(R.id.flip_second))).flipTo(second);

        ViewUtils.setGone(findCachedViewById(R.id.flip_second), hideSecond);

        // When idle the button shows the start icon on green. While running it shows the stop icon
        // on red.
        if (event.getStartTime() == 0) {
            ((ImageView) (findCachedViewById(R.id.iv_switch))).setImageResource(R.mipmap.ic_start);
            ((ImageView) (findCachedViewById(R.id.iv_switch))).getDrawable().setTint(ColorUtils.getColor(R.color.r_white));
            ColorUtils.tint(ColorUtils.getColor(R.color.green_45B97C), ((ImageView) (findCachedViewById(R.id.iv_switch))).getBackground());
        } else {
            ((ImageView) (findCachedViewById(R.id.iv_switch))).setImageResource(R.mipmap.ic_stop);
            ((ImageView) (findCachedViewById(R.id.iv_switch))).getDrawable().setTint(ColorUtils.getColor(R.color.r_white));
            ColorUtils.tint(ColorUtils.getColor(R.color.red_ff6868), ((ImageView) (findCachedViewById(R.id.iv_switch))).getBackground());
        }

        event = timer.getCurrentEvent();
        hideSecond = (boolean) AppUtils.get(false, "config_hide_timing_second");
        String timing;
        // With no estimate, the four cards spell 预 估 时 间 in place of digits.
        if (event.getEstimateTime() == 0L) {
            timing = "预";
            hour = "估";
            minute = "时";
            second = "间";
        } else {
            long startTime = event.getStartTime();
            //  剩余时间
            long elapsed = event.getEstimateTime();
            timing = "剩";
            // If not running, the full estimate is shown with 剩. If running, the end is start plus
            // estimate. For example, a start at 10:00 with a 30-minute estimate viewed at 10:40
            // gives an end of 10:30, before now, so the cards show 10 minutes with 超.
            if (startTime != 0) {
                // 超过预估时间后显示超出的时长
                long long1 = event.getStartTime() + event.getEstimateTime();
                long long2 = DateUtils.now();
                if (long1 > long2) {
                    elapsed = long1 - long2;
                } else {
                    elapsed = long2 - long1;
                    timing = "超";
                }
            }
            hour = DateUtils.padZero(DateUtils.getHours(elapsed));
            minute = DateUtils.padZero(DateUtils.getMinutes(elapsed));
            second = DateUtils.padZero((int) ((elapsed % DateUtils.MINUTE_MILLIS / 1000)));
        }
        // The second card hides only when seconds are off and an estimate exists, so the 间
        // character stays when there is no estimate.
        ViewUtils.setGone(findCachedViewById(R.id.flip_second2), hideSecond && event.getEstimateTime() != 0);
        // With no estimate the hour text is 估, not 00, so the hour card stays visible.
        ViewUtils.setGone(findCachedViewById(R.id.flip_hour2), "00".equals(hour) && !hideSecond);
        ((FlipLayout) (findCachedViewById(R.id.flip_1))).flipTo(timing);
        ((FlipLayout) (findCachedViewById(R.id.flip_hour2))).flipTo(hour);
        ((FlipLayout) (findCachedViewById(R.id.flip_minute2))).flipTo(minute);
        ((FlipLayout) (findCachedViewById(R.id.flip_second2))).flipTo(second);

        UserInfo currentUser = UserManager.chartManager.getInstance().currentUser;
        boolean isVip = currentUser != null &&
                (currentUser.getVipType() == 4 || DateUtils.toMillis(currentUser.getVipEndTime()) > DateUtils.now());
        // This runs on every refresh, so the prompt appears on the first tick after ten minutes
        // and only once per activity.
        if (!isVip && System.currentTimeMillis() - createdAt > DateUtils.MINUTE_MILLIS * 10 && !reminderShown) {
            reminderShown = true;
            AppUtils.showConfirmDialog(this, Gravity.CENTER, "提示", "【翻页计时】的10分钟体验时间已过，可购买会员继续使用哦", "去购买", "取消", new TimingFlipFinishAction(this), new TimingFlipVipAction(this), 64);
        }
    }

    @Override
    public final void onDialogDismissed() {
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        Object[] objArr = {Integer.valueOf(color)};
        // %08X writes the ARGB int as 8 uppercase hex digits, and negative ints appear in two's
        // complement. For example, -16777216 becomes FF000000, which the default branch of
        // applyDisplaySettings parses.
        String formatted = String.format("%08X", Arrays.copyOf(objArr, objArr.length));
        AppUtils.put(formatted, "flip_background");
        applyDisplaySettings();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(BusEvent event) {
        // Type 0 redraws settings only when its flags are 16 or 2. Type 8 redraws the time and
        // type 9 redraws settings. Every other type is ignored.
        switch (event.getType()) {
            case 0:
                if (!ArraysKt.contains(new int[]{16, 2}, event.getFlags())) {
                    return;
                }
                this.applyDisplaySettings();
                return;
            case 8:
                this.refreshTimeDisplay();
                return;
            case 9:
                this.applyDisplaySettings();
                return;
        }
    }

    /**
     * Looks a view up by id and keeps it for later calls.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // A missing view is not stored, so the next call looks it up again.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Posted with a 2000 ms delay by setupViews for non-VIP users.
     */
    private final class VipIntroRunnable extends Lambda implements Function0 {
        public VipIntroRunnable() {
            super(0);
        }

        @Override
        public final Object invoke() {
            TimingFlipActivity activity = TimingFlipActivity.this;
            // The delay may outlast the activity, so no dialog is built once it is destroyed.
            if (!activity.isDestroyed()) {
                DialogBuilder builder = new DialogBuilder(activity);
                builder.config(new ConfigDismissSetter(null));
                builder.background(BackgroundAlphaReset.INSTANCE);
                builder.covert(R.layout.dialog_vip_intro, new VipTipBinder(4, activity));
                builder.show();
            }
            return Unit.INSTANCE;
        }
    }

    private final class SwitchClickListener extends Lambda implements Function1 {
        public SwitchClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            View view = (View) o;
            // Haptics default to on. The flags force the feedback even if the view or the system
            // has haptic feedback turned off.
            if ((Boolean) AppUtils.get(true, "config_pressed_haptic")) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            TimingFlipActivity activity = TimingFlipActivity.this;
            // TimingManager.startTiming gets this activity and a TimingFlipRefresher. The null
            // arguments and 127 are passed as they stand.
            TimingManager.startTiming(activity.timer, null, null, null, null, null, activity, new TimingFlipRefresher(activity), 127);
            return Unit.INSTANCE;
        }
    }

    /**
     * Added to timer.listeners in bindListeners, so each tick of the manager redraws both rows.
     */
    private final class TimerTickCallback extends Lambda implements Function0 {
        public TimerTickCallback() {
            super(0);
        }

        @Override
        public final Object invoke() {
            TimingFlipActivity.this.refreshTimeDisplay();
            return Unit.INSTANCE;
        }
    }
}
