/*
 * Lets the user configure a timing-list home-screen widget and shows a live preview of it.
 * initData finds the stored WidgetBean for the widget id taken from the launching intent, or
 * builds a new one, and parses the bean's JSON data into widgetConfig. That WidgetConfig is the
 * mutable state that the listeners write. refreshUi reads it back into the seek bars, labels,
 * switches, image previews and the grid of event-type cards, so a listener that changes the config
 * then calls refreshUi to redraw. The seek-bar listeners are the exception: they update only their
 * own views directly.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.click2.ClickDispatcher;


import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;


import com.luck.picture.lib.config.PictureSelectionConfig;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.dialog.CheckedChangeListener;

import util.ColorUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import hooks.ActivityHooks;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureMimeType;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import app.log.Logger2;

import app.manager.DataManager;
import app.manager.UserManager;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.R.id;
import me.selvinix.solitude.data.dao.WidgetBeanDao;
import me.selvinix.solitude.feature.user.sign.LoginActivity;

import com.luck.picture.lib.entity.LocalMedia;

import app.model.EventTypeItem;
import app.model.UserInfo;
import app.model.WidgetBean;

import com.bumptech.glide.request.RequestOptions;

import com.luck.picture.lib.PictureSelector;

import kotlin.jvm.internal.Lambda;

import app.log.ImageLoader;

import app.chart.CheckChangeListener;

import app.event2.TaskUtilsKt;

import kotlin.text.StringsKt;

import me.selvinix.solitude.feature.tools.widget.timinglist.ConfigClickListener;
import me.selvinix.solitude.feature.tools.widget.timinglist.SelectClickListener;
import widget.WidgetConfig;

import com.bumptech.glide.load.MultiTransformation;

import common.AppUtils;

import ui.ViewUtils;

import vip.VipChecker;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class TimingListConfigActivity extends BaseActivity implements ActivityHooks {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Reads the appWidgetId extra once, on the first getWidgetId call. It is -1 when the intent
     * lacks the extra, and that value is then used as the database key.
     */
    public final Lazy widgetIdLazy = LazyKt.lazy(new AppWidgetIdProvider());

    /**
     * 是否是新创建的
     */
    public boolean isNew;
    public WidgetBean widgetBean;
    /**
     * Created on the first getEventTypeAdapter call, so the recycler view and the listeners share
     * one adapter instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(EventTypeAdapterFactory.INSTANCE);
    /**
     * Source of eventTypeMap, used to resolve saved ids, and of rootEventTypes, used when nothing
     * valid is selected.
     */
    public final DataManager eventTypeRepository = DataManager.holder.getInstance();
    /**
     * Maps a view id to its View and is filled by findCachedViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Starts at 3 spans. refreshUi resets the span count from widgetConfig.columnCount each time
     * it runs.
     */
    public final GridLayoutManager columnLayoutManager = new GridLayoutManager(this, 3);
    /**
     * Replaced in initData when a stored bean exists; otherwise the listeners mutate it in place.
     */
    public WidgetConfig widgetConfig;
    public List<EventTypeItem> selectedEventTypes;

    public TimingListConfigActivity() {
        LazyKt.lazy(new FromClickProvider());
        // A default config stands until initData replaces it with the parsed one.
        this.widgetConfig = new WidgetConfig();
        this.selectedEventTypes = new ArrayList<>();
    }

    public void onUpdate() {
    }

    public final WidgetBean getWidgetBean() {
        return this.widgetBean;
    }

    /**
     * 获取布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_app_widget_timing_config;
    }

    @Override
    public void bindListeners() {
        ((ImageView) this.findCachedViewById(id.iv_bg_color)).setOnClickListener(new ConfigClickListener(this, 0));
        ViewUtils.setOnSeekChanged((AppCompatSeekBar) this.findCachedViewById(id.seek_bar_transfer), new TransferSeekListener());
        ViewUtils.setOnSeekChanged((AppCompatSeekBar) this.findCachedViewById(id.seek_bar_img_transfer), new ImageTransferSeekListener());
        ViewUtils.setOnSeekChanged((AppCompatSeekBar) this.findCachedViewById(id.seek_bar_content_transfer), new ContentTransferSeekListener());
        ((LinearLayout) this.findCachedViewById(id.ll_column_count)).setOnClickListener(new ClickDispatcher(28, this));
        ((ImageView) this.findCachedViewById(id.iv_img_pre)).setOnClickListener(new SelectClickListener(this, 0));
        ((Switch) this.findCachedViewById(id.switch_time_refresh)).setOnCheckedChangeListener(new CheckChangeListener(8, this));
        ((Switch) this.findCachedViewById(id.switch_show_duration)).setOnCheckedChangeListener(new CheckedChangeListener(5, this));
        ((LinearLayout) this.findCachedViewById(id.ll_custom_event_type)).setOnClickListener(new SelectClickListener(this, 1));
        ((TextView) this.findCachedViewById(id.tv_save)).setOnClickListener(new ConfigClickListener(this, 1));
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // dialogId is not read. The color goes to the swatch, to the config and to the preview
        // background.
        Drawable bgColorDrawable = ((ImageView) this.findCachedViewById(id.iv_bg_color)).getDrawable();
        ColorUtils.tint(color, bgColorDrawable);
        WidgetConfig config = this.widgetConfig;
        // 背景色以8位ARGB十六进制保存
        String colorHex = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
        config.backgroundColor = colorHex;
        Drawable bgDrawable = ((ImageView) this.findCachedViewById(id.iv_bg)).getDrawable();
        ColorUtils.tint(color, bgDrawable);
    }

    @Override
    public void initData() {
        String log = "timinglist--initData:" + this.getWidgetId();
        int logLevel = Logger2.level;
        int widgetId = this.getWidgetId();
        Application application = App.appContext;
        // Looks up stored beans by widget id; when several match, only the first is used.
        List<WidgetBean> beans = App.DaoProvider.getWidgetBeanDao2().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(widgetId)).list();
        WidgetBean found;
        if (beans != null && !beans.isEmpty()) {
            found = beans.get(0);
        } else {
            found = null;
        }

        if (found == null) {
            // Marks an unsaved widget. The config stays at its default WidgetConfig().
            this.isNew = true;
            WidgetBean bean = new WidgetBean();
            // A fresh local id and the current user's uuid identify the unsaved bean. The uuid is
            // null when no user is signed in.
            bean.setLocalId(AppUtils.newLocalId());
            UserInfo user = UserManager.chartManager.getInstance().currentUser;
            bean.setUserId(user != null ? user.getUuid() : null);
            bean.setWidgetId(this.getWidgetId());
            // 默认配置
            bean.setTextColor("333333");
            // These colors are six-digit RGB hex, without the alpha byte that onColorSelected
            // writes into the config.
            bean.setBackgroundColor("FFFFFF");
            bean.setAlpha(100);
            bean.setWidgetType(2);
            this.widgetBean = bean;
        } else {
            this.widgetBean = found;
            // The data JSON is parsed with the runtime class of the current config. Gson returns
            // null for null or empty input, and the fallback below turns that into a default
            // config.
            WidgetConfig parsed = new Gson().fromJson(this.getWidgetBean().getData(), this.widgetConfig.getClass());
            WidgetConfig config = parsed;
            if (parsed == null) {
                config = new WidgetConfig();
            }

            this.widgetConfig = config;
        }

    }

    @Override
    public void loadData() {
        // A signed-out user is sent to the login screen and this screen is finished.
        if (!UserManager.chartManager.getInstance().isLoggedIn()) {
            this.startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }

        // Without VIP, the save button text is changed to prompt for login or for VIP.
        if (!VipChecker.isVip() && !VipChecker.isVipActive()) {
            TextView saveView;
            if (UserManager.chartManager.getInstance().isLoggedIn()) {
                saveView = (TextView) this.findCachedViewById(id.tv_save);
                String unlockText = "开通VIP解锁";
                saveView.setText(unlockText);
            } else {
                saveView = (TextView) this.findCachedViewById(id.tv_save);
                String loginText = "去登录";
                saveView.setText(loginText);
            }
        }

        this.refreshUi();
    }

    public final void refreshUi() {
        // Most controls are written straight from widgetConfig, so calling this after a config
        // change brings the preview back in line.
        WidgetConfig widgetConfig = this.widgetConfig;
        ((AppCompatSeekBar) this.findCachedViewById(id.seek_bar_transfer)).setProgress(widgetConfig.bgAlpha);
        Drawable bgColorDrawable = ((ImageView) this.findCachedViewById(id.iv_bg_color)).getDrawable();
        ColorUtils.tint(ColorUtils.parseColor(widgetConfig.backgroundColor), bgColorDrawable);
        ((ImageView) this.findCachedViewById(id.iv_bg)).setAlpha((float) widgetConfig.bgAlpha / (float) 100);
        Drawable bgDrawable = ((ImageView) this.findCachedViewById(id.iv_bg)).getDrawable();
        ColorUtils.tint(ColorUtils.parseColor(widgetConfig.backgroundColor), bgDrawable);
        // The same path is loaded twice: as is into the picker thumbnail, and center-cropped with
        // 12dp rounded corners into the preview background.
        Glide.with(this).load(widgetConfig.imagePath).into((ImageView) this.findCachedViewById(id.iv_img_pre));
        Glide.with(this).load(widgetConfig.imagePath).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ColorUtils.dp(12))))).into((ImageView) this.findCachedViewById(id.iv_img_bg));
        ((ImageView) this.findCachedViewById(id.iv_img_bg)).setAlpha((float) widgetConfig.imageAlpha / (float) 100);
        ((AppCompatSeekBar) this.findCachedViewById(id.seek_bar_img_transfer)).setProgress(widgetConfig.imageAlpha);
        ((AppCompatSeekBar) this.findCachedViewById(id.seek_bar_content_transfer)).setProgress(widgetConfig.contentAlpha);

        ((TextView) this.findCachedViewById(id.tv_progress_color)).setText(widgetConfig.bgAlpha + "%");
        ((TextView) this.findCachedViewById(id.tv_progress_image)).setText(widgetConfig.imageAlpha + "%");
        ((TextView) this.findCachedViewById(id.tv_progress_content)).setText(widgetConfig.contentAlpha + "%");
        ((Switch) this.findCachedViewById(id.switch_show_duration)).setChecked(widgetConfig.showDuration);
        ((Switch) this.findCachedViewById(id.switch_time_refresh)).setChecked((Boolean) AppUtils.get(Boolean.FALSE, "widget_timing_list_real_time_refresh"));

        // The real-time refresh switch reads a stored preference flag, default false, not
        // widgetConfig. fl_refresh is shown only while that switch is on.
        FrameLayout flRefresh = (FrameLayout) this.findCachedViewById(id.fl_refresh);
        ViewUtils.setVisible(flRefresh, ((Switch) this.findCachedViewById(id.switch_time_refresh)).isChecked());

        ((TextView) this.findCachedViewById(id.tv_column_count)).setText(widgetConfig.columnCount + "个");

        GridLayoutManager columnLayoutManager = this.columnLayoutManager;
        // The preview grid reflows to the configured column count; e.g. it shows 4 columns after
        // the user picked index 1.
        columnLayoutManager.setSpanCount(widgetConfig.columnCount);
        EventTypeAdapter adapter = this.getEventTypeAdapter();
        adapter.showDuration = widgetConfig.showDuration;
        // showDuration is pushed to the adapter before the redraw, so all cards pick up the
        // toggle.
        adapter.notifyDataSetChanged();

        ((TextView) this.findCachedViewById(id.tv_column_count)).setText(columnLayoutManager.getSpanCount() + "个");

        String selectedIds = widgetConfig.eventTypeIds;
        final DataManager repository = this.eventTypeRepository;

        List list;
        if (selectedIds != null) {
            // eventTypeIds is split on commas, and each id is looked up in eventTypeMap and kept
            // only if it is found with status 0. For "a,b,c" where b is unknown and c has status
            // 1, the result is [a].
            Iterable<String> ids = StringsKt.split(selectedIds, new String[]{","}, false, 0);
            ArrayList selected = new ArrayList<>();
            for (String typeId : ids) {
                EventTypeItem item = repository.eventTypeMap.get(typeId);
                // 只保留状态正常的类型
                if (item == null || item.getStatus() != 0) {
                    item = null;
                }
                if (item != null) {
                    selected.add(item);
                }
            }
            list = CollectionsKt.toList(selected);
        } else {
            // A null id string counts as no selection.
            list = new ArrayList<>();
        }

        // This filtered list overwrites whatever list a listener stored earlier.
        this.selectedEventTypes = list;
        LinearLayout llSwitchType = (LinearLayout) this.findCachedViewById(id.ll_switch_type);
        ViewUtils.setVisible(llSwitchType, !list.isEmpty());
        // With nothing valid selected, the preview shows each root event type whose status is 0,
        // under the default label. Otherwise it shows the custom label and only the selected
        // types.
        if (list.isEmpty()) {
            TextView typeView = (TextView) this.findCachedViewById(id.tv_custom_event_type);
            String defaultText = "默认";
            typeView.setText(defaultText);
            EventTypeAdapter rootAdapter = this.getEventTypeAdapter();
            ArrayList activeTypes = new ArrayList<>();

            for (Object item : repository.rootEventTypes) {
                if (((EventTypeItem) item).getStatus() == 0) {
                    activeTypes.add(item);
                }
            }

            rootAdapter.setList(CollectionsKt.toList(activeTypes));
        } else {
            TextView typeView = (TextView) this.findCachedViewById(id.tv_custom_event_type);
            String customText = "自定义";
            typeView.setText(customText);
            this.getEventTypeAdapter().setList(list);
        }

        EventTypeAdapter cardAdapter = this.getEventTypeAdapter();
        // Card background alpha comes from contentAlpha, which the content seek bar writes.
        cardAdapter.bgAlpha = (float) widgetConfig.contentAlpha / (float) 100;
        cardAdapter.notifyDataSetChanged();
        this.getEventTypeAdapter().notifyDataSetChanged();
    }

    public final EventTypeAdapter getEventTypeAdapter() {
        // The lazy's first call builds the adapter through EventTypeAdapterFactory; later calls
        // return that same instance.
        return (EventTypeAdapter) this.adapterLazy.getValue();
    }

    public final void pickImage() {
        // Opens an image-only picker that allows the camera, one selection and no cropping. The
        // chosen file's compressed path becomes the widget image.
        PictureSelector host = PictureSelector.create(this);
        PictureSelectionModel picker = new PictureSelectionModel(host, PictureMimeType.ofImage());
        picker.imageEngine(ImageLoader.getInstance());
        // These limits are set on the picker library's shared selection config instance, not on
        // the picker model.
        PictureSelectionConfig options = PictureSelectionConfig.getInstance();
        options.maxSelectNum = 1;
        options.isCamera = true;
        options.enableCrop = false;

        picker.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // A null result is ignored. Each returned item sets imagePath and redraws, so if
                // there are several items the last one wins.
                if (list != null) {
                    for (LocalMedia it : list) {
                        Logger2.log("LOGCAT", it.toString());
                        TimingListConfigActivity activity = TimingListConfigActivity.this;
                        WidgetConfig config = activity.widgetConfig;
                        String compressPath = it.getCompressPath();
                        config.imagePath = compressPath;
                        activity.refreshUi();
                    }

                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Draws one card per event type in the preview grid. The activity sets bgAlpha (0–1) and
     * showDuration before it calls notifyDataSetChanged.
     */
    public static final class EventTypeAdapter extends BaseQuickAdapter {
        public float bgAlpha = 1.0F;
        public boolean showDuration = true;

        /** Redraws every card, e.g. after showDuration changed. */
        public final void refresh() {
            notifyDataSetChanged();
        }

        public EventTypeAdapter() {
            // Passing null data starts the adapter with no items until refreshUi calls setList.
            super(R.layout.item_event_type_card, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item) {
            EventTypeItem eventType = (EventTypeItem) item;
            ImageView ivBg = (ImageView) holder.getView(id.iv_bg);
            TextView tvType = (TextView) holder.getView(id.tv_type);
            TextView tvDuration = (TextView) holder.getView(id.tv_duration);
            View flPoint = holder.getView(id.fl_point);
            ivBg.setAlpha(this.bgAlpha);
            // The fl_point view is hidden on the first card and shown on every later one.
            ViewUtils.setVisible(flPoint, holder.getAdapterPosition() > 0);
            // The duration shows only while showDuration is on.
            ViewUtils.setVisible(tvDuration, this.showDuration);
            // The duration text is a fixed string and is not computed from the item.
            String durationText = "23时59分59秒";
            tvDuration.setText(durationText);
            tvType.setText(eventType.getTitle());
            tvType.setTextColor(TaskUtilsKt.getTextColor(eventType));
            Drawable bgDrawable = ivBg.getDrawable();
            // The card background is tinted with the item's colorArgb, and the title is colored by
            // getTextColor.
            ColorUtils.tint(ColorUtils.parseColor(eventType.getColorArgb()), bgDrawable);
        }
    }

    /**
     * Keeps contentAlpha, the card alpha and the content label in step while the content seek bar
     * moves, without a full refreshUi.
     */
    private final class ContentTransferSeekListener extends Lambda implements Function1 {
        public ContentTransferSeekListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The progress is written to contentAlpha, applied to the cards and shown in the label.
            int progress = ((Number) value).intValue();
            TimingListConfigActivity activity = TimingListConfigActivity.this;
            activity.widgetConfig.contentAlpha = progress;
            TimingListConfigActivity.EventTypeAdapter adapter = activity.getEventTypeAdapter();
            // For example, a progress of 75 gives a card alpha of 0.75.
            adapter.bgAlpha = (float) progress / (float) 100;
            adapter.notifyDataSetChanged();
            TextView progressView = (TextView) activity.findCachedViewById(id.tv_progress_content);
            String progressText = activity.widgetConfig.contentAlpha + "%";
            progressView.setText(progressText);
            return Unit.INSTANCE;
        }
    }

    /**
     * Writes imageAlpha and applies it straight to the preview background image and to its percent
     * label.
     */
    private final class ImageTransferSeekListener extends Lambda implements Function1 {
        public ImageTransferSeekListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            int progress = ((Number) value).intValue();
            TimingListConfigActivity activity = TimingListConfigActivity.this;
            activity.widgetConfig.imageAlpha = progress;
            ((ImageView) activity.findCachedViewById(id.iv_img_bg)).setAlpha((float) progress / (float) 100);
            TextView progressView = (TextView) activity.findCachedViewById(id.tv_progress_image);
            String progressText = activity.widgetConfig.imageAlpha + "%";
            progressView.setText(progressText);
            return Unit.INSTANCE;
        }
    }

    /**
     * Writes bgAlpha and applies it to the preview's color background and to its percent label.
     * The color itself is left unchanged.
     */
    private final class TransferSeekListener extends Lambda implements Function1 {
        public TransferSeekListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            int progress = ((Number) value).intValue();
            TimingListConfigActivity activity = TimingListConfigActivity.this;
            activity.widgetConfig.bgAlpha = progress;
            ((ImageView) activity.findCachedViewById(id.iv_bg)).setAlpha((float) progress / (float) 100);
            TextView progressView = (TextView) activity.findCachedViewById(id.tv_progress_color);
            String progressText = activity.widgetConfig.bgAlpha + "%";
            progressView.setText(progressText);
            return Unit.INSTANCE;
        }
    }

    /**
     * The grid uses the shared columnLayoutManager, so the setSpanCount call in refreshUi changes
     * the column count shown here.
     */
    @Override
    public void setupViews() {
        ((TextView) this.findCachedViewById(id.tv_title)).setText("编辑多分类小部件");
        ((RecyclerView) this.findCachedViewById(id.recycler_view)).setAdapter(this.getEventTypeAdapter());
        ((RecyclerView) this.findCachedViewById(id.recycler_view)).setLayoutManager(this.columnLayoutManager);
    }

    /**
     * 带缓存的 findViewById
     */
    public final View findCachedViewById(int viewId) {
        // A view is cached by id after its first successful lookup. A missing view is not cached,
        // so each later call searches again and returns null.
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }

    /**
     * Reads the from_click boolean extra, which is false when absent.
     */
    private final class FromClickProvider extends Lambda implements Function0 {
        public FromClickProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return TimingListConfigActivity.this.getIntent().getBooleanExtra("from_click", false);
        }
    }

    /**
     * Supplies the widget id for widgetIdLazy: the appWidgetId intent extra, or -1 when it is
     * absent.
     */
    private final class AppWidgetIdProvider extends Lambda implements Function0 {
        public AppWidgetIdProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Intent intent = TimingListConfigActivity.this.getIntent();
            return intent.getIntExtra("appWidgetId", -1);
        }
    }

    public final int getWidgetId() {
        // Unboxes the lazily read id; the intent is read only on the first call.
        return ((Number) this.widgetIdLazy.getValue()).intValue();
    }
}
