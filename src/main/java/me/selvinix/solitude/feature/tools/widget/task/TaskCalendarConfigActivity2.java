/*
 * Edits the look of a task-calendar widget and shows a live preview. initData loads the stored
 * widget record for the intent's widget id and parses its JSON data into a style object, or starts
 * from a default style. initView puts a list of sample tasks into a RecyclerView and sets the
 * confirm button's text according to sign-in and VIP state. initListeners wires the seek bars,
 * colour swatches and image picker. Each handler changes the shared style and then calls
 * refreshPreview, which repaints the whole preview from that style. The adapter keeps its own copy
 * of the text colour, which has to be updated alongside the style.
 */
package me.selvinix.solitude.feature.tools.widget.task;

import app.manager.UserManager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.click2.ClickDispatcher;


import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import common.AppUtils;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import util.ColorUtils;
import app.util.DateUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import hooks.ActivityHooks;

import app.log.Logger2;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.dao.WidgetBeanDao;
import me.selvinix.solitude.feature.user.sign.LoginActivity;

import com.luck.picture.lib.entity.LocalMedia;

import app.model.Task;
import app.model.UserInfo;
import app.model.WidgetBean;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import kotlin.jvm.internal.Lambda;

import com.luck.picture.lib.config.PictureSelectionConfig;

import com.luck.picture.lib.PictureSelectionModel;

import app.date.DateFormatter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;


import com.bumptech.glide.load.MultiTransformation;

import app.log.ImageLoader;

import ui.ViewUtils;

import vip.VipChecker;

import app.event.sync.TaskCalendarConfigClickListener;
import app.event.sync.TaskCalendarJsonBean;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;

public final class TaskCalendarConfigActivity2 extends BaseActivity implements ActivityHooks {

    public static final int DEFAULT_FLAG;
    public WidgetBean widgetBean;
    public final Lazy widgetIdLazy;
    public RecyclerView recyclerView;
    /**
     * Holds the style being edited. initData replaces it when stored data parses. The listeners,
     * PickOptionHandler and the picker callback change its fields in place.
     */
    public TaskCalendarJsonBean style = new TaskCalendarJsonBean(0);
    /**
     * Draws the sample rows. Its textColor is not read from style, so every change to the text
     * colour must also set adapter.textColor and call refresh().
     */
    public final TaskAdapter adapter;
    /**
     * Set to true only when no stored record matched the widget id.
     */
    public boolean newBean;
    /**
     * Maps a view id to a view already found, so findViewById runs once per id.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onColorSelected(int what, int color) {
        TaskCalendarJsonBean style;
        if (what == R.id.iv_color) {
            style = this.style;
            // "%08X" writes the colour int as eight hex digits, alpha first. Negative ints print
            // as unsigned, so 0xFF336699 becomes "FF336699". The copyOf call only passes the
            // colour as the one format argument.
            String hex = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
            style.backgroundColor = hex;
        } else {
            style = this.style;
            String hex = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
            style.textColor = hex;
            // The sample rows are drawn by the adapter rather than by refreshPreview, so the
            // adapter gets the new colour and redraws. A background change skips this step.
            this.adapter.textColor = color;
            this.adapter.refresh();
        }

        this.refreshPreview();
    }

    @Override
    public final void initData() {
        final int widgetId = this.getWidgetId();
        List<WidgetBean> list = App.DaoProvider.getWidgetBeanDao2().queryBuilder()
                .where(WidgetBeanDao.Properties.WidgetId.eq(widgetId)).list();
        // When several rows share the widget id, the first one is used. An empty result means a
        // new widget.
        WidgetBean bean = list == null || list.isEmpty() ? null : list.get(0);
        // For a new record the style keeps its default-constructed values. Only the record itself
        // gets default colours, alpha and type.
        if (bean == null) {
            this.newBean = true;
            WidgetBean newWidgetBean = new WidgetBean();
            newWidgetBean.setLocalId(AppUtils.newLocalId());
            UserInfo user = UserManager.chartManager.getInstance().currentUser;
            String uuid;
            if (user != null) {
                uuid = user.getUuid();
            } else {
                uuid = null;
            }

            newWidgetBean.setUserId(uuid);
            newWidgetBean.setWidgetId(this.getWidgetId());
            newWidgetBean.setTextColor("333333");
            newWidgetBean.setBackgroundColor("FF0000");
            newWidgetBean.setAlpha(100);
            newWidgetBean.setWidgetType(3);
            this.widgetBean = newWidgetBean;
        } else {
            this.widgetBean = bean;
            // The stored data string is parsed into the style's own class. Gson returns null for
            // null or empty input, and the next line then falls back to a fresh default style.
            TaskCalendarJsonBean parsed = new Gson().fromJson(this.getWidgetBean().getData(), this.style.getClass());
            this.style = parsed == null ? new TaskCalendarJsonBean(0) : parsed;
        }

        // Runs on both paths, so the sample rows start in the style's text colour.
        int textColor = ColorUtils.parseColor(this.style.textColor);
        this.adapter.textColor = textColor;
        this.adapter.refresh();
    }

    @Override
    public final void initView() {
        UserManager.UserManagerHolder holder = UserManager.chartManager;
        // finish() does not return, so the rest of initView still runs for a user who is not
        // signed in.
        if (!holder.getInstance().isLoggedIn()) {
            this.startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }

        // Without VIP, the confirm button's text prompts the user to unlock or to
        // log in, depending on sign-in state.
        if (!VipChecker.isVip() && !VipChecker.isVipActive()) {
            TextView okView;
            String text;
            if (holder.getInstance().isLoggedIn()) {
                okView = (TextView) this.findCachedView(R.id.tv_ok);
                text = "开通VIP解锁";
            } else {
                okView = (TextView) this.findCachedView(R.id.tv_ok);
                text = "去登录";
            }

            okView.setText(text);
        }

        ((TextView) this.findCachedView(R.id.tv_title)).setText("编辑待办项小部件");
        // The list is created in code and added to fl_container as a vertical list, with the
        // adapter made in the constructor.
        this.recyclerView = new RecyclerView(this);
        ViewGroup container = (FrameLayout) this.findCachedView(R.id.fl_container);
        container.addView(this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter taskAdapter = this.adapter;
        this.recyclerView.setAdapter(taskAdapter);
        // Two fixed sample tasks fill the preview list. Only the first has its over time set, to
        // now, and the second has a much longer remark.
        Task first = new Task();
        first.setTitle("这是一条示例数据");
        first.setOverTime(DateUtils.now());
        first.setRemark("这是一条简短的备注信息");
        Task second = new Task();
        second.setTitle("这也是一条示例数据");
        second.setRemark("这是一条非常非常非常非常非常非常非常长的备注信息");
        taskAdapter.setList(ArraysKt.toList(new Task[]{first, second}));
        TextView emptyButton = (TextView) this.findCachedView(R.id.tv_empty_btn);
        // Makes tv_empty_btn visible each time the view is built.
        ViewUtils.setVisible(emptyButton, true);
    }

    public final void onDataChanged() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_widget_task_config2;
    }

    @Override
    public final void initListeners() {
        AppCompatSeekBar colorSeekBar = (AppCompatSeekBar) this.findCachedView(R.id.seek_color);
        ViewUtils.setOnSeekChanged(colorSeekBar, new Function1() {
            @Override
            public final Object invoke(Object value) {
                // The seek value is used as a percentage. A progress of 50 gives the swatch an
                // alpha of 0.5 and stores 50 as the background alpha.
                final int progress = ((Number) value).intValue();
                ((ImageView) TaskCalendarConfigActivity2.this.findCachedView(R.id.iv_color)).setAlpha(progress / 100.0F);
                TaskCalendarConfigActivity2.this.style.backgroundAlpha = progress;
                TaskCalendarConfigActivity2.this.refreshPreview();
                return Unit.INSTANCE;
            }
        });
        // Works the same way as the colour seek bar, but drives the image swatch and
        // style.imgAlpha.
        AppCompatSeekBar imageSeekBar = (AppCompatSeekBar) this.findCachedView(R.id.seek_image);
        ViewUtils.setOnSeekChanged(imageSeekBar, new Function1() {
            @Override
            public final Object invoke(Object value) {
                // For example, a progress of 30 sets the image swatch alpha to 0.3 and stores 30
                // in the style.
                final int progress = ((Number) value).intValue();
                ((ImageView) TaskCalendarConfigActivity2.this.findCachedView(R.id.iv_img)).setAlpha(progress / 100.0F);
                TaskCalendarConfigActivity2.this.style.imgAlpha = progress;
                TaskCalendarConfigActivity2.this.refreshPreview();
                return Unit.INSTANCE;
            }
        });
        ((ImageView) this.findCachedView(R.id.iv_text_color)).setOnClickListener(new TaskCalendarConfigClickListener(this, 0));
        ((ImageView) this.findCachedView(R.id.iv_color)).setOnClickListener(new ClickDispatcher(27, this));
        ((ImageView) this.findCachedView(R.id.iv_img)).setOnClickListener(new ClickListener(29, this));
        ((TextView) this.findCachedView(R.id.tv_ok)).setOnClickListener(new TaskCalendarConfigClickListener(this, 1));
    }

    @Override
    public final void refreshPreview() {
        // Every call repaints all of the preview from style alone, so the order in which handlers
        // change fields doesn't matter. First the seven iv_bg_1 to iv_bg_7 drawables are tinted
        // with colour value 0.
        Drawable drawable = ((ImageView) this.findCachedView(R.id.iv_bg_1)).getDrawable();
        ColorUtils.tint(0, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_bg_2)).getDrawable();
        ColorUtils.tint(0, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_bg_3)).getDrawable();
        ColorUtils.tint(0, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_bg_4)).getDrawable();
        ColorUtils.tint(0, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_bg_5)).getDrawable();
        ColorUtils.tint(0, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_bg_6)).getDrawable();
        ColorUtils.tint(0, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_bg_7)).getDrawable();
        ColorUtils.tint(0, drawable);
        ((ImageView) this.findCachedView(R.id.iv_bg)).setAlpha(this.style.backgroundAlpha / 100.0F);
        drawable = ((ImageView) this.findCachedView(R.id.iv_bg)).getDrawable();
        // The background hex string is parsed and applied both to the preview background and to
        // the iv_color swatch, so the two always match.
        ColorUtils.tint(ColorUtils.parseColor(this.style.backgroundColor), drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_color)).getDrawable();
        ColorUtils.tint(ColorUtils.parseColor(this.style.backgroundColor), drawable);
        ((AppCompatSeekBar) this.findCachedView(R.id.seek_color)).setProgress(this.style.backgroundAlpha);
        ((TextView) this.findCachedView(R.id.tv_progress_color)).setText(this.style.backgroundAlpha + "%");
        ((ImageView) this.findCachedView(R.id.iv_img_bg)).setAlpha(this.style.imgAlpha / 100.0F);
        ((AppCompatSeekBar) this.findCachedView(R.id.seek_image)).setProgress(this.style.imgAlpha);
        ((TextView) this.findCachedView(R.id.tv_progress_image)).setText(this.style.imgAlpha + "%");
        // The same image path is loaded twice: plain into the iv_img swatch, and into iv_img_bg
        // with a centre crop and 12 dp rounded corners.
        Glide.with(this).load(this.style.imgPath).into((ImageView) this.findCachedView(R.id.iv_img));
        Glide.with(this).load(this.style.imgPath)
                .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ColorUtils.dp(12)))))
                .into((ImageView) this.findCachedView(R.id.iv_img_bg));
        // The text colour is parsed once and applied to the date and week labels, the title, and
        // the tinted icons.
        int textColor = ColorUtils.parseColor(this.style.textColor);
        drawable = ((ImageView) this.findCachedView(R.id.iv_text_color)).getDrawable();
        ColorUtils.tint(textColor, drawable);
        ((TextView) this.findCachedView(R.id.tv_date_1)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_date_2)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_date_3)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_date_4)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_date_5)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_date_6)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_date_7)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_week_1)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_week_2)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_week_3)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_week_4)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_week_5)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_week_6)).setTextColor(textColor);
        ((TextView) this.findCachedView(R.id.tv_week_7)).setTextColor(textColor);
        drawable = ((ImageView) this.findCachedView(R.id.iv_add)).getDrawable();
        ColorUtils.tint(textColor, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_sort)).getDrawable();
        ColorUtils.tint(textColor, drawable);
        ((TextView) this.findCachedView(R.id.tv_today)).setTextColor(textColor);
        drawable = ((ImageView) this.findCachedView(R.id.iv_setting)).getDrawable();
        ColorUtils.tint(textColor, drawable);
        ((TextView) this.findCachedView(R.id.tv_title_date)).setTextColor(textColor);
        drawable = ((ImageView) this.findCachedView(R.id.iv_left)).getDrawable();
        ColorUtils.tint(textColor, drawable);
        drawable = ((ImageView) this.findCachedView(R.id.iv_right)).getDrawable();
        ColorUtils.tint(textColor, drawable);
    }

    /**
     * Opens the library picker for images with the shared selection config: one image at most,
     * compressed, no camera option.
     */
    public final void pickImage() {
        PictureSelector selector = PictureSelector.create(this);
        PictureSelectionModel builder = new PictureSelectionModel(selector, PictureMimeType.ofImage());
        builder.imageEngine(ImageLoader.getInstance());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        config.maxSelectNum = 1;
        config.isCompress = true;
        config.isCamera = false;
        builder.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public final void onResult(List<LocalMedia> result) {
                // A null result is ignored. Each returned item overwrites imgPath and redraws, so
                // the last item's compressed path is the one kept.
                if (result != null) {
                    for (LocalMedia media : result) {
                        String text = media.toString();
                        Logger2.log("LOGCAT", text);
                        TaskCalendarConfigActivity2 activity = TaskCalendarConfigActivity2.this;
                        // The compressed path is used because the config asked for compression.
                        activity.style.imgPath = media.getCompressPath();
                        activity.refreshPreview();
                    }
                }
            }

            @Override
            public final void onCancel() {
            }
        });
    }

    /**
     * Returns -1 when the intent carried no "appWidgetId" extra.
     */
    public final int getWidgetId() {
        return ((Number) this.widgetIdLazy.getValue()).intValue();
    }

    public final WidgetBean getWidgetBean() {
        return this.widgetBean;
    }

    /**
     * A view that isn't found is not cached, so later calls search for it again.
     */
    public final View findCachedView(int viewId) {
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                this.viewCache.put(viewId, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Supplies the lazy widget id from the launching intent, with -1 as the default.
     */
    final class WidgetIdProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return TaskCalendarConfigActivity2.this.getIntent().getIntExtra("appWidgetId", -1);
        }

        public WidgetIdProvider() {
            super(0);
        }
    }

    public TaskCalendarConfigActivity2() {
        super();
        this.widgetIdLazy = LazyKt.lazy(new WidgetIdProvider());
        // The adapter exists before initData and initView run, since both of them use it.
        this.adapter = new TaskAdapter();
    }

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Draws each sample Task as an item_app_widget_task row, with every text and the border in one
     * shared textColor.
     */
    public static final class TaskAdapter extends BaseQuickAdapter {

        /**
         * -1 is the int for opaque white. It is used until initData sets the style's text colour.
         */
        public int textColor = -1;

        /** Redraws every row, e.g. after the text colour changed. */
        public final void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public final void convert(BaseViewHolder helper, Object object) {
            Task item = (Task) object;
            // The title uses textColor as it is. The date and remark pass it through withAlpha
            // with 0.8.
            BaseViewHolder viewHolder = helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_remark, item.getRemark())
                    .setText(R.id.tv_date, DateUtils.format(item.getOverTime(), DateFormatter.INSTANCE.monthDayTime()))
                    .setTextColor(R.id.tv_title, this.textColor)
                    .setTextColor(R.id.tv_date, ColorUtils.withAlpha(0.8F, this.textColor))
                    .setTextColor(R.id.tv_remark, ColorUtils.withAlpha(0.8F, this.textColor));
            String remark = item.getRemark();
            // Hides the remark line when the remark is null or empty.
            viewHolder.setGone(R.id.tv_remark, remark == null || remark.length() == 0);
            ImageView ivCheckBox = (ImageView) helper.getView(R.id.check_box);
            ImageView ivBorder = (ImageView) helper.getView(R.id.iv_border);
            Drawable checkBoxDrawable = ivCheckBox.getDrawable();
            // Importance picks the check-box tint: 0 red_fd5041, 1 orange_FEAD38, 2 blue_42A8EC,
            // and any other value green_45B97C. For example, an importance of 5 gives green.
            int importance = item.getImportance();
            ColorUtils.tint(ColorUtils.getColor(importance == 0 ? R.color.red_fd5041
                    : (importance == 1 ? R.color.orange_FEAD38
                    : (importance == 2 ? R.color.blue_42A8EC : R.color.green_45B97C))), checkBoxDrawable);
            Drawable borderDrawable = ivBorder.getDrawable();
            // The row border follows the text colour, so it changes when the text colour changes.
            ColorUtils.tint(this.textColor, borderDrawable);
        }

        public TaskAdapter() {
            // Starts with no data. initView supplies the sample list.
            super(R.layout.item_app_widget_task, null);
        }
    }
}
