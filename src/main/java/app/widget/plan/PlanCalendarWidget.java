/*
 * Renders a plan calendar home-screen widget: an account and VIP check, then a Monday-to-Sunday
 * strip around a chosen day, a plan list and the action buttons. updateViews reads the widget's
 * stored JSON settings, takes the day to show from the optional dayStamp extra, writes the
 * selection back through the widget DAO and then fills the layout. Every date cell, week arrow and
 * the back-to-today label sends a broadcast to PlanCalendarProvider carrying a new dayStamp under
 * the same extra key that updateViews reads. The two static fields hold one decoded background
 * bitmap shared by every widget instance in the process.
 */
package app.widget.plan;

import app.manager.UserManager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import app.model.UserInfo;
import app.model.WidgetBean;

import com.google.gson.Gson;

import common.AppUtils;

import app.util.DateUtils;
import util.ColorUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.log.Logger2;

import me.selvinix.solitude.App;
import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import me.selvinix.solitude.feature.tools.widget.DialogActivity;
import me.selvinix.solitude.feature.tools.widget.TransitActivity;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarProvider;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarService;

import plan.ui.PlanUtils;

import kotlin.Pair;

import app.date.DateFormatter;

import app.appwidget.BaseAppWidget;

/**
 * Vip Widget
 */
public final class PlanCalendarWidget extends BaseAppWidget {

    /**
     * Last decoded and rounded background; shared by all instances because it is static, and
     * reused while lastImagePath still matches the configured path.
     */
    public static Bitmap cachedBackground;
    /**
     * Path that cachedBackground was decoded from; a different imgPath forces a fresh decode, so
     * widgets with different images decode again each time they refresh in turn.
     */
    public static String lastImagePath;

    public PlanCalendarWidget(Context context, int widgetId) {
        super(context, widgetId, R.layout.layout_app_widget_plan);
    }

    /**
     * Shows the error panel when the user is not logged in, the widget belongs to another user or
     * the user is not a VIP. Otherwise it builds one week around the selected day. Every path ends
     * in super.updateViews, so the views set here are pushed in all cases.
     */
    @Override
    public void updateViews(final Intent intent) {
        // The intent may be null; the action is logged only when one is present.
        Logger2.log("refresh action:" + (intent == null ? null : intent.getAction()));

        Context context = this.context;
        int widgetId = this.widgetId;

        final WidgetBean widgetBean = AppUtils.getWidgetBeanById(widgetId);
        if (widgetBean != null) {
            boolean isWidgetBelongUser = true;
            UserManager.UserManagerHolder holder = UserManager.chartManager;
            UserInfo userInfo = holder.getInstance().currentUser;
            // The logged boolean is true when the widget's owner id differs from the current
            // user's uuid, the same test the second branch below uses.
            Logger2.log("widgetBean:" + widgetBean + "  " + (!Objects.equals(widgetBean.getUserId(), userInfo != null ? userInfo.getUuid() : null)));
            if (!holder.getInstance().isLoggedIn()) {
                setViewVisibility(R.id.fl_error, View.VISIBLE);
                setTextViewText(R.id.tv_error, "请先登录");
                isWidgetBelongUser = false;
            } else if (!Objects.equals(widgetBean.getUserId(), userInfo != null ? userInfo.getUuid() : null)) {
                setViewVisibility(R.id.fl_error, View.VISIBLE);
                isWidgetBelongUser = false;
            } else {
                UserInfo vipUser = holder.getInstance().currentUser;
                // A user counts as VIP when vipType is 4 or when the VIP end time, converted to
                // millis, is later than now.
                boolean isVip = vipUser != null && (vipUser.getVipType() == 4 || DateUtils.toMillis(vipUser.getVipEndTime()) > DateUtils.now());
                if (isVip) {
                    hideView(R.id.fl_error);
                } else {
                    setViewVisibility(R.id.fl_error, View.VISIBLE);
                    setTextViewText(R.id.tv_error, "开通会员解锁小部件");
                    isWidgetBelongUser = false;
                }
            }

            if (isWidgetBelongUser) {

                Gson gson = new Gson();
                // Gson returns null for null or empty data, and the default
                // PlanCalendarJsonBean(0) then stands in.
                PlanCalendarJsonBean config = gson.fromJson(widgetBean.getData(), PlanCalendarJsonBean.class);
                if (config == null) {
                    config = new PlanCalendarJsonBean(0);
                }

                // 选中的日期
                int startDayStamp = DateUtils.toDayStamp(System.currentTimeMillis());
                // -1 means no day was requested, so the widget opens on today.
                int firstStamp = intent != null ? intent.getIntExtra("dayStamp", -1) : -1;
                if (firstStamp == -1) {
                    if (config.selDayStamp != -1) {
                        config.selDayStamp = -1;
                    }
                } else {
                    // Picking today stores -1 rather than the stamp, so the saved selection
                    // follows the real date on later days instead of staying fixed.
                    if (firstStamp == startDayStamp) {
                        config.selDayStamp = -1;
                    } else {
                        config.selDayStamp = firstStamp;
                    }
                    startDayStamp = firstStamp;
                }
                widgetBean.setData(gson.toJson(config));
                App.DaoProvider.getWidgetBeanDao2().update(widgetBean);
                config.selDayStamp = startDayStamp;

                // 计划系主题色
                int planSubColor = ColorUtils.parseColor(config.textColor);

                // 保存到配置中
                widgetBean.setData(gson.toJson(config));
                setTextColor(R.id.tv_empty_btn, planSubColor);

                Calendar calendar = Calendar.getInstance();
                int todayDayStamp = DateUtils.toDayStamp(System.currentTimeMillis());
                // startDayStamp is a day stamp; DateUtils.toMillis turns it back into millis for
                // Calendar.
                calendar.setTimeInMillis(DateUtils.toMillis(startDayStamp));

                String todayStr = DateUtils.format(DateUtils.toMillis(startDayStamp), DateFormatter.INSTANCE.chineseMonthDay());
                setTextViewText(R.id.tv_title_date, todayStr);

                // 当前星期的第几天，1是周日
                int daysNumber = calendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); this maps it to days since Monday:
                // Monday 2 becomes 0, Saturday 7 becomes 5 and Sunday becomes 6. For a Wednesday
                // (4) the calendar steps back 2 days, so the strip starts on Monday.
                if (daysNumber == Calendar.SUNDAY) {
                    daysNumber = 6;
                } else {
                    daysNumber -= 2;
                }
                calendar.add(Calendar.DAY_OF_MONTH, -daysNumber);

                // Fills the seven cells Monday to Sunday, moving the calendar one day per pass;
                // the switch maps the 1-based cell index to its view ids, and default covers cell
                // 7.
                for (int i = 0; i < 7; i++) {
                    int index = i + 1;
                    int weekId, dateId, flId, bgId;
                    switch (index) {
                        case 1:
                            weekId = R.id.tv_week_1;
                            dateId = R.id.tv_date_1;
                            flId = R.id.fl_1;
                            bgId = R.id.iv_bg_1;
                            break;
                        case 2:
                            weekId = R.id.tv_week_2;
                            dateId = R.id.tv_date_2;
                            flId = R.id.fl_2;
                            bgId = R.id.iv_bg_2;
                            break;
                        case 3:
                            weekId = R.id.tv_week_3;
                            dateId = R.id.tv_date_3;
                            flId = R.id.fl_3;
                            bgId = R.id.iv_bg_3;
                            break;
                        case 4:
                            weekId = R.id.tv_week_4;
                            dateId = R.id.tv_date_4;
                            flId = R.id.fl_4;
                            bgId = R.id.iv_bg_4;
                            break;
                        case 5:
                            weekId = R.id.tv_week_5;
                            dateId = R.id.tv_date_5;
                            flId = R.id.fl_5;
                            bgId = R.id.iv_bg_5;
                            break;
                        case 6:
                            weekId = R.id.tv_week_6;
                            dateId = R.id.tv_date_6;
                            flId = R.id.fl_6;
                            bgId = R.id.iv_bg_6;
                            break;
                        default:
                            weekId = R.id.tv_week_7;
                            dateId = R.id.tv_date_7;
                            flId = R.id.fl_7;
                            bgId = R.id.iv_bg_7;
                            break;
                    }

                    int currentStamp = DateUtils.toDayStamp(calendar.getTimeInMillis());
                    setTextColor(weekId, planSubColor);

                    // 日期
                    if (startDayStamp == currentStamp) {
                        // The selected cell gets white text on a background tinted with the theme
                        // colour; the other cells keep the theme text colour over a transparent,
                        // alpha-0 background.
                        setTextColor(dateId, ColorUtils.getColor(context, R.color.r_white));
                    } else {
                        setTextColor(dateId, planSubColor);
                    }

                    // 日期背景色
                    setImageTint(bgId, startDayStamp == currentStamp ? planSubColor : ColorUtils.getColor(R.color.transparent));
                    setViewAlpha(bgId, startDayStamp == currentStamp ? 100 : 0);

                    // 显示今天
                    if (currentStamp == todayDayStamp) {
                        setTextViewText(dateId, "今");
                    } else {
                        setText(dateId, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    }

                    // Each PendingIntent gets its own request code because PendingIntent matching
                    // ignores extras; with one shared code, FLAG_UPDATE_CURRENT would give every
                    // cell the last cell's dayStamp.
                    int clcikRequestCode = AppUtils.newLocalId().hashCode();
                    Intent clickIntent = new Intent(context, PlanCalendarProvider.class);
                    clickIntent.putExtra("dayStamp", currentStamp);
                    Intent clickActionIntent = clickIntent.setAction("me_selvinix_solitude_plan_calendar_click_date");
                    PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context,
                            clcikRequestCode, clickActionIntent, AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
                    setOnClickPendingIntent(flId, clickPendingIntent);

                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }

                // 主题色
                final int themeSubColor = ColorUtils.parseColor(config.textColor);
                // 背景图只加载一次
                if (!Objects.equals(lastImagePath, config.imgPath)) {
                    lastImagePath = config.imgPath;
                    hideView(R.id.iv_img_bg);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves width and height, so the decoded bitmap has a quarter
                    // of the pixels.
                    options.inSampleSize = 2; // 通过设置inSampleSize来缩小图片尺寸
                    Bitmap scaledBitmap = BitmapFactory.decodeFile(config.imgPath, options);
                    if (scaledBitmap != null) {
                        // The bitmap is rounded to a 12dp corner radius before it is cached, so
                        // the cache already holds the rounded version.
                        scaledBitmap = ColorUtils.roundCorners(scaledBitmap, ColorUtils.dpF(12));
                        if (scaledBitmap != null) {
                            cachedBackground = scaledBitmap;
                            setViewVisibility(R.id.iv_img_bg, View.VISIBLE);
                            setImageViewBitmap(R.id.iv_img_bg, scaledBitmap);
                        } else {
                            cachedBackground = null;
                            hideView(R.id.iv_img_bg);
                        }
                    }
                } else if (cachedBackground != null && !config.imgPath.isEmpty()) {
                    setViewVisibility(R.id.iv_img_bg, View.VISIBLE);
                    setImageViewBitmap(R.id.iv_img_bg, cachedBackground);
                } else {
                    hideView(R.id.iv_img_bg);
                }

                setViewAlpha(R.id.iv_bg, config.backgroundAlpha);
                setViewAlpha(R.id.iv_img_bg, config.imgAlpha);
                setImageTint(R.id.iv_bg, ColorUtils.parseColor(config.backgroundColor));

                setImageTint(R.id.iv_add, themeSubColor);
                setImageTint(R.id.iv_sort, themeSubColor);
                setImageTint(R.id.iv_setting, themeSubColor);
                setTextColor(R.id.tv_title_date, themeSubColor);
                setTextColor(R.id.tv_today, themeSubColor);
                setImageTint(R.id.iv_left, themeSubColor);
                setImageTint(R.id.iv_right, themeSubColor);

                /**
                 * 日程列表
                 */
                Pair plansResult = PlanUtils.buildDayPlans(startDayStamp);
                List graffiti = (List) plansResult.getFirst();
                Map dateMap = (Map) plansResult.getSecond();

                // 没有日程
                if (graffiti.isEmpty()) {
                    setViewVisibility(R.id.tv_empty_btn, View.VISIBLE);
                } else {
                    hideView(R.id.tv_empty_btn);
                }

                // adapter
                Intent adapterIntent = new Intent(context, PlanCalendarService.class);
                adapterIntent.putExtra("appWidgetId", widgetBean.getWidgetId());
                adapterIntent.putExtra("widgetId", widgetId);
                adapterIntent.setType(String.valueOf(widgetBean.getWidgetId()));
                // The random extra goes into the data URI built from toUri, so every refresh
                // yields an intent that is not filterEquals to the last one, and the adapter is
                // bound again instead of reusing a cached factory.
                adapterIntent.putExtra("random", Math.random());
                adapterIntent.setData(Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME)));

                // 这个调用会发送到系统服务，请求它重新加载窗口小部件的集合视图中显示的数据。
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.listView);
                setRemoteAdapter(R.id.grid_view, adapterIntent);

                // Tapping the title date opens DialogActivity with argument 7.
                setClickIntent(R.id.tv_title_date, DialogActivity.Launcher.createIntent(context, 7));

                // 新建计划
                Intent addIntent = new Intent(context, PlanEditActivity.class);
                // NEW_TASK is required to start an activity from a widget's non-activity context;
                // MULTIPLE_TASK opens a separate task on each tap.
                addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                setClickIntent(R.id.iv_add, addIntent);
                Intent emptyIntent = new Intent(context, PlanEditActivity.class);
                emptyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                setClickIntent(R.id.tv_empty_btn, emptyIntent);

                setClickIntent(R.id.iv_logo, MainActivity.Launcher.INSTANCE.createIntent(context));

                // 设置
                Intent settingIntent = new Intent(context, PlanCalendarConfigActivity.class);
                // The config screen gets this widget's id, so it edits the matching WidgetBean.
                settingIntent.putExtra("appWidgetId", widgetId);
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                settingIntent.putExtra("from_click", true);
                setClickIntent(R.id.iv_setting, settingIntent);

                // 上一周
                int leftRequestCode = AppUtils.newLocalId().hashCode();
                Intent leftIntent = new Intent(context, PlanCalendarProvider.class);
                // Day stamps count whole days, so minus 7 lands on the same weekday one week
                // earlier; because that stamp is not today, it becomes the selected day.
                leftIntent.putExtra("dayStamp", startDayStamp - 7);
                setOnClickPendingIntent(R.id.iv_left, PendingIntent.getBroadcast(context, leftRequestCode,
                        leftIntent.setAction("me_selvinix_solitude_plan_calendar_click_left"),
                        AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));

                // 下一周
                int rightRequestCode = AppUtils.newLocalId().hashCode();
                Intent rightIntent = new Intent(context, PlanCalendarProvider.class);
                // Plus 7 moves the selected day to the same weekday one week later.
                rightIntent.putExtra("dayStamp", startDayStamp + 7);
                setOnClickPendingIntent(R.id.iv_right, PendingIntent.getBroadcast(context, rightRequestCode,
                        rightIntent.setAction("me_selvinix_solitude_plan_calendar_click_right"),
                        AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));

                // 回到今天
                int todayStamp = DateUtils.toDayStamp(System.currentTimeMillis());
                // The back-to-today label is hidden only when the shown day is already today.
                if (todayStamp == startDayStamp) {
                    hideView(R.id.tv_today);
                } else {
                    setViewVisibility(R.id.tv_today, View.VISIBLE);
                }
                int todayRequestCode = AppUtils.newLocalId().hashCode();
                Intent todayIntent = new Intent(context, PlanCalendarProvider.class);
                // Sends today's stamp with the date-click action; on the next refresh the stamp
                // equals today, so the stored selection is reset to -1.
                todayIntent.putExtra("dayStamp", todayStamp);
                setOnClickPendingIntent(R.id.tv_today, PendingIntent.getBroadcast(context, todayRequestCode,
                        todayIntent.setAction("me_selvinix_solitude_plan_calendar_click_date"),
                        AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));

                // 列表项点击模板
                Intent templateIntent = new Intent(context, TransitActivity.class);
                // List items have no PendingIntent of their own; each click is merged into this
                // template, which opens TransitActivity outside the recents list.
                templateIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                templateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                setPendingIntentTemplate(R.id.grid_view, PendingIntent.getActivity(context, 0, templateIntent,
                        AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));
                super.updateViews(intent);
            } else {
                super.updateViews(intent);
            }
        } else {
            super.updateViews(intent);
        }
    }
}
