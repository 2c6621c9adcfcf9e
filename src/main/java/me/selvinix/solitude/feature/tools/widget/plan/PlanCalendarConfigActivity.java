/*
 * Drives the settings screen for one plan calendar home-screen widget, picked out by the
 * appWidgetId intent extra. initData looks up the stored WidgetBean for that id or builds a new
 * one with defaults. When a stored bean exists, initData parses the bean's data JSON into
 * planConfig. planConfig is the shared state: the seek listeners, onColorSelected, pickImage's
 * result callback and ImageSourceCallback each change it or start a change, and then call
 * refreshViews, which repaints the whole preview from it. View lookups go through findCachedView,
 * so refreshViews and the listeners need the layout to be inflated first.
 */
package me.selvinix.solitude.feature.tools.widget.plan;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.ui.BaseActivity;

import com.luck.picture.lib.PictureSelector;

import app.click.ClickDispatcher;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import app.log.ImageLoader;

import app.log.Logger2;

import common.AppUtils;

import hooks.ActivityHooks;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.manager.UserManager;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.dao.WidgetBeanDao;
import me.selvinix.solitude.feature.user.sign.LoginActivity;

import app.model.UserInfo;
import app.model.WidgetBean;


import app.widget.plan.PlanCalendarClickListener;
import app.widget.plan.PlanCalendarJsonBean;
import app.widget.plan.PlanLoader;

import plan.ui.PlanDateAdapter;

import com.bumptech.glide.load.MultiTransformation;

import com.luck.picture.lib.PictureSelectionModel;

import ui.ViewUtils;

import util.ColorUtils;

import vip.VipChecker;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PlanCalendarConfigActivity extends BaseActivity implements ActivityHooks {

    public static final int DEFAULT_INDEX = 0;
    public WidgetBean widgetBean;
    /**
     * Set to true only in initData when no stored row matched the widget id. It stays false when
     * an existing bean was loaded.
     */
    public boolean isNewWidget;
    /**
     * Starts as a default config and is replaced in initData only when a stored bean exists. Every
     * edit path writes into this object, and refreshViews reads it back.
     */
    public PlanCalendarJsonBean planConfig = new PlanCalendarJsonBean(0);
    public RecyclerView recyclerView;

    /**
     * Maps a boxed view id to its View. Only successful lookups are stored, so a miss is looked up
     * again on the next call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Reads the intent extra once, on the first getAppWidgetId call, and reuses that value
     * afterwards.
     */
    public final Lazy appWidgetIdLazy = LazyKt.lazy(new AppWidgetIdProvider());
    /**
     * setupViews attaches this adapter to a RecyclerView laid out as a two-column grid.
     */
    public final PlanDateAdapter adapter = new PlanDateAdapter();

    final class AppWidgetIdProvider extends Lambda implements Function0 {
        public AppWidgetIdProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Falls back to -1 when the launching intent has no appWidgetId extra, and initData
            // then queries for widget id -1.
            return PlanCalendarConfigActivity.this.getIntent().getIntExtra("appWidgetId", -1);
        }
    }

    final class ColorSeekListener extends Lambda implements Function1 {
        public ColorSeekListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Progress is used as a percentage. For example, 40 sets the swatch alpha to 0.4f and
            // stores backgroundAlpha 40, which refreshViews writes back to the same seek bar and
            // shows as "40%".
            int intValue = ((Number) obj).intValue();
            PlanCalendarConfigActivity activity = PlanCalendarConfigActivity.this;
            ((ImageView) activity.findCachedView(R.id.iv_color)).setAlpha(intValue / 100.0f);
            activity.planConfig.backgroundAlpha = intValue;
            activity.refreshViews();
            return Unit.INSTANCE;
        }
    }

    final class ImageSeekListener extends Lambda implements Function1 {
        public ImageSeekListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Same percentage rule as the color seek bar, applied to imgAlpha and the image
            // thumbnail: 75 gives alpha 0.75f.
            int intValue = ((Number) obj).intValue();
            PlanCalendarConfigActivity activity = PlanCalendarConfigActivity.this;
            ((ImageView) activity.findCachedView(R.id.iv_img)).setAlpha(intValue / 100.0f);
            activity.planConfig.imgAlpha = intValue;
            activity.refreshViews();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_widget_plan_config;
    }

    @Override
    public final void bindListeners() {
        // Each seek listener writes one planConfig field and redraws. The click listeners are
        // handed this activity so their handlers can call back into it.
        ViewUtils.setOnSeekChanged((AppCompatSeekBar) findCachedView(R.id.seek_color), new ColorSeekListener());
        ViewUtils.setOnSeekChanged((AppCompatSeekBar) findCachedView(R.id.seek_image), new ImageSeekListener());

        ((ImageView) findCachedView(R.id.iv_text_color)).setOnClickListener(new PlanCalendarClickListener(this, 0));
        ((ImageView) findCachedView(R.id.iv_color)).setOnClickListener(new ClickDispatcher(24, this));
        ((ImageView) findCachedView(R.id.iv_img)).setOnClickListener(new app.click2.ClickDispatcher(26, this));
        ((TextView) findCachedView(R.id.tv_ok)).setOnClickListener(new PlanCalendarClickListener(this, 1));
    }

    @Override
    public final void onColorSelected(int viewId, int color) {
        // Only iv_color updates the background color. Any other view id, not only iv_text_color,
        // updates the text color.
        if (viewId == R.id.iv_color) {
            PlanCalendarJsonBean planConfig = this.planConfig;
            // %08X keeps all four bytes, alpha included, and prints a negative int as unsigned
            // hex. For example, opaque red, -65536 or 0xFFFF0000, becomes "FFFF0000".
            String hex = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
            Intrinsics.checkNotNullExpressionValue(hex, "format(format, *args)");
            planConfig.getClass();
            planConfig.backgroundColor = hex;
        } else {
            PlanCalendarJsonBean planConfig2 = this.planConfig;
            String hex2 = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
            Intrinsics.checkNotNullExpressionValue(hex2, "format(format, *args)");
            planConfig2.getClass();
            planConfig2.textColor = hex2;
        }
        // Redraws so that the swatch, the preview background or the text tint shows the new value
        // at once.
        refreshViews();
    }

    public final void onViewsReady() {
    }

    @Override
    public final void initData() {
        // Only the first row that matches the widget id is used, and any further matches are
        // ignored. A null or empty result counts as no match.
        int appWidgetId = getAppWidgetId();
        Application application = App.appContext;
        List<WidgetBean> list = App.DaoProvider.getWidgetBeanDao2().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(appWidgetId)).list();
        WidgetBean existing = null;
        if (list != null && !list.isEmpty()) {
            existing = list.get(0);
        }
        // For a new widget, planConfig keeps its field default. The bean gets fixed starting
        // colors, alpha 100 and widget type 4, and it is not written to the DAO here.
        if (existing == null) {
            this.isNewWidget = true;
            WidgetBean newBean = new WidgetBean();
            newBean.setLocalId(AppUtils.newLocalId());
            // With no current user, the new bean's userId is null.
            UserInfo userInfo = UserManager.chartManager.getInstance().currentUser;
            newBean.setUserId(userInfo != null ? userInfo.getUuid() : null);
            newBean.setWidgetId(getAppWidgetId());
            newBean.setTextColor("333333");
            newBean.setBackgroundColor("FF0000");
            newBean.setAlpha(100);
            newBean.setWidgetType(4);
            this.widgetBean = newBean;
        } else {
            this.widgetBean = existing;
            // Gson parses the stored data string into the runtime class of planConfig. A null
            // result, which Gson gives for null or empty input, falls back to a fresh default
            // config.
            PlanCalendarJsonBean loaded = (PlanCalendarJsonBean) new Gson().fromJson(getWidgetBean().getData(), this.planConfig.getClass());
            this.planConfig = loaded == null ? new PlanCalendarJsonBean(0) : loaded;
        }
        // Started only after widgetBean and planConfig are both assigned, on either branch.
        new PlanLoader(this).start();
    }

    @Override
    public final void setupViews() {
        UserManager.UserManagerHolder holder = UserManager.chartManager;
        // finish() does not return, so without a login this method still relabels the button and
        // builds the list on the closing activity.
        if (!holder.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // Users who are not VIP see the OK button relabeled. Signed-in users get
        // the unlock text and others get the login text.
        if (!VipChecker.isVip() && !VipChecker.isVipActive()) {
            if (holder.getInstance().isLoggedIn()) {
                ((TextView) findCachedView(R.id.tv_ok)).setText("开通VIP解锁");
            } else {
                ((TextView) findCachedView(R.id.tv_ok)).setText("去登录");
            }
        }

        ((TextView) findCachedView(R.id.tv_title)).setText("编辑计划小部件");
        // The list is created in code and added to fl_container. The null checks after it always
        // pass because the field was just assigned.
        this.recyclerView = new RecyclerView(this);
        ((FrameLayout) findCachedView(R.id.fl_container)).addView(this.recyclerView);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(this.adapter);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    @Override
    public final void refreshViews() {
        // Rebuilds the whole preview from planConfig on every call, so callers only need to change
        // a field and call this. The seven small backgrounds are always tinted with color 0,
        // whatever the config holds.
        Drawable bg1 = ((ImageView) findCachedView(R.id.iv_bg_1)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bg1, "iv_bg_1.drawable");
        ColorUtils.tint(0, bg1);

        Drawable bg2 = ((ImageView) findCachedView(R.id.iv_bg_2)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bg2, "iv_bg_2.drawable");
        ColorUtils.tint(0, bg2);

        Drawable bg3 = ((ImageView) findCachedView(R.id.iv_bg_3)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bg3, "iv_bg_3.drawable");
        ColorUtils.tint(0, bg3);

        Drawable bg4 = ((ImageView) findCachedView(R.id.iv_bg_4)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bg4, "iv_bg_4.drawable");
        ColorUtils.tint(0, bg4);

        Drawable bg5 = ((ImageView) findCachedView(R.id.iv_bg_5)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bg5, "iv_bg_5.drawable");
        ColorUtils.tint(0, bg5);

        Drawable bg6 = ((ImageView) findCachedView(R.id.iv_bg_6)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bg6, "iv_bg_6.drawable");
        ColorUtils.tint(0, bg6);

        Drawable bg7 = ((ImageView) findCachedView(R.id.iv_bg_7)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bg7, "iv_bg_7.drawable");
        ColorUtils.tint(0, bg7);

        ((ImageView) findCachedView(R.id.iv_bg)).setAlpha(planConfig.backgroundAlpha / 100.0f);
        // The preview background and the iv_color swatch get the same tint parsed from
        // backgroundColor. The seek bar and its label are then set to backgroundAlpha.
        Drawable bgDrawable = ((ImageView) findCachedView(R.id.iv_bg)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(bgDrawable, "iv_bg.drawable");
        ColorUtils.tint(ColorUtils.parseColor(planConfig.backgroundColor), bgDrawable);

        Drawable colorDrawable = ((ImageView) findCachedView(R.id.iv_color)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(colorDrawable, "iv_color.drawable");
        ColorUtils.tint(ColorUtils.parseColor(planConfig.backgroundColor), colorDrawable);

        ((AppCompatSeekBar) findCachedView(R.id.seek_color)).setProgress(planConfig.backgroundAlpha);
        ((TextView) findCachedView(R.id.tv_progress_color)).setText(planConfig.backgroundAlpha + "%");

        ((ImageView) findCachedView(R.id.iv_img_bg)).setAlpha(planConfig.imgAlpha / 100.0f);
        ((AppCompatSeekBar) findCachedView(R.id.seek_image)).setProgress(planConfig.imgAlpha);
        ((TextView) findCachedView(R.id.tv_progress_image)).setText(planConfig.imgAlpha + "%");

        // Loads imgPath twice: as it is into the iv_img button, and into the preview background
        // through a MultiTransformation. That transformation applies center-crop first and then
        // rounded corners of radius ColorUtils.dp(12).
        Glide.with(this).load(planConfig.imgPath).into(
                (ImageView) findCachedView(R.id.iv_img));

        Glide.with(this).load(planConfig.imgPath).apply(
                new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ColorUtils.dp(12))))).into(
                (ImageView) findCachedView(R.id.iv_img_bg));

        // Parsed once, and this one color goes to every date, weekday and title label and to the
        // add, setting and arrow icons.
        int textColor = ColorUtils.parseColor(planConfig.textColor);

        Drawable textColorDrawable = ((ImageView) findCachedView(R.id.iv_text_color)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(textColorDrawable, "iv_text_color.drawable");
        ColorUtils.tint(textColor, textColorDrawable);

        ((TextView) findCachedView(R.id.tv_date_1)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_date_2)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_date_3)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_date_4)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_date_5)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_date_6)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_date_7)).setTextColor(textColor);

        ((TextView) findCachedView(R.id.tv_week_1)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_week_2)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_week_3)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_week_4)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_week_5)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_week_6)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_week_7)).setTextColor(textColor);

        ((TextView) findCachedView(R.id.tv_today)).setTextColor(textColor);

        Drawable addDrawable = ((ImageView) findCachedView(R.id.iv_add)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(addDrawable, "iv_add.drawable");
        ColorUtils.tint(textColor, addDrawable);

        Drawable settingDrawable = ((ImageView) findCachedView(R.id.iv_setting)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(settingDrawable, "iv_setting.drawable");
        ColorUtils.tint(textColor, settingDrawable);

        ((TextView) findCachedView(R.id.tv_title_date)).setTextColor(textColor);
        ((TextView) findCachedView(R.id.tv_empty_btn)).setTextColor(textColor);

        Drawable leftDrawable = ((ImageView) findCachedView(R.id.iv_left)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(leftDrawable, "iv_left.drawable");
        ColorUtils.tint(textColor, leftDrawable);

        Drawable rightDrawable = ((ImageView) findCachedView(R.id.iv_right)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(rightDrawable, "iv_right.drawable");
        ColorUtils.tint(textColor, rightDrawable);
    }

    // Looks a view up by id once and caches it.
    public final View findCachedView(int id) {
        // A missing view returns null and is not cached. Callers cast and use the result directly,
        // so they rely on the id being in the current layout.
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                linkedHashMap.put(id, view);
            }
        }
        return view;
    }

    /**
     * Throws when initData has not yet assigned widgetBean, instead of returning null.
     */
    public final WidgetBean getWidgetBean() {
        WidgetBean widgetBean = this.widgetBean;
        if (widgetBean != null) {
            return widgetBean;
        }
        Intrinsics.throwUninitializedPropertyAccessException("widgetBean");
        throw null;
    }

    /**
     * Opens the image picker with ImageLoader as its loader. The config fields are set as shown
     * before the picker opens.
     */
    public final void pickImage() {
        PictureSelector host = PictureSelector.create(this);
        PictureSelectionModel picker = new PictureSelectionModel(host, PictureMimeType.ofImage());
        picker.imageEngine(ImageLoader.getInstance());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        config.maxSelectNum = 1;
        config.isCompress = true;
        config.isCamera = false;

        // Cancelling does nothing, so imgPath keeps its previous value.
        picker.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onResult(List<LocalMedia> list) {
                // Each returned item overwrites imgPath with its compressed path and redraws, so
                // if several came back the last would win. A null compressPath makes the check
                // throw.
                if (list != null) {
                    for (LocalMedia item : list) {
                        Logger2.log("LOGCAT", item.toString());
                        PlanCalendarConfigActivity activity = PlanCalendarConfigActivity.this;
                        PlanCalendarJsonBean planConfig = activity.planConfig;
                        String compressPath = item.getCompressPath();
                        Intrinsics.checkNotNullExpressionValue(compressPath, "it.compressPath");
                        planConfig.getClass();
                        planConfig.imgPath = compressPath;
                        activity.refreshViews();
                    }
                }
            }
        });
    }

    /**
     * Unboxes the lazily read extra, which is -1 when the intent had none.
     */
    public final int getAppWidgetId() {
        return ((Number) this.appWidgetIdLazy.getValue()).intValue();
    }
}
