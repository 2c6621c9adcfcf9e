/*
 * Renders one task-calendar home-screen widget. updateViews first checks three things in turn:
 * that the user is logged in, that the stored WidgetBean belongs to the current user, and VIP
 * status. It shows the error frame and stops at the first check that fails. Otherwise it resolves
 * the selected day from the intent's dayStamp extra and the bean's data, and writes the updated
 * style back through the DAO. It then fills a Monday-to-Sunday row of seven cells with per-day
 * task counts and wires the buttons to broadcasts or activities. The task list is bound to
 * TaskCalendarService, whose factory rereads the same stored bean, and the cached image path and
 * blurred bitmap are static, shared by every instance in the process.
 */
package app.event.sync;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import app.log.Logger2;
import app.manager.UserManager;
import app.model.Task;
import app.model.UserInfo;
import app.model.WidgetBean;
import app.date.DateFormatter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import common.AppUtils;

import me.selvinix.solitude.App;
import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.tools.widget.DialogActivity;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarConfigActivity2;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarProvider;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarService;

import util.ColorUtils;
import app.util.DateUtils;

import collections.ArrayUtils;

import app.appwidget.BaseAppWidget;

import vip.VipChecker;

public final class TaskCalendarAppWidget extends BaseAppWidget {

    /**
     * Static, so one cached path and one blurred bitmap serve every widget instance in the
     * process; a widget whose imgPath equals lastImagePath reuses blurredBitmap instead of
     * decoding the file again.
     */
    public static String lastImagePath;
    public static Bitmap blurredBitmap;

    /**
     * intent may be null; then no dayStamp extra is read and firstDay starts at -1, which means no
     * day was requested.
     */
    @Override
    public final void updateViews(Intent intent) {
        // The bean may be null here; it is only checked after the login test, so the log line
        // guards each access itself.
        final WidgetBean widgetBean = AppUtils.getWidgetBeanById(this.widgetId);
        final UserManager.UserManagerHolder holder = UserManager.chartManager;
        UserInfo user = holder.getInstance().currentUser;
        Logger2.log("widgetBean" + ":" + widgetBean + "  " + (!Objects.equals(widgetBean != null ? widgetBean.getUserId() : null, user != null ? user.getUuid() : null)));
        boolean loggedIn = holder.getInstance().isLoggedIn();
        // Each early exit still calls super.updateViews before returning, as the normal path does
        // at its end, so the error frame reaches the widget.
        if (!loggedIn){
            setViewVisibility(R.id.fl_error,View.VISIBLE);
            setTextViewText(R.id.tv_error,"请先登录");
            super.updateViews(intent);
            return;
        }
        // A missing bean, or one whose userId differs from the current user's uuid, shows the
        // error frame without changing tv_error's text; Objects.equals treats null on both sides
        // as a match.
        if ((widgetBean == null) || (!Objects.equals(widgetBean.getUserId(), user != null ? user.getUuid() : null))){
            setViewVisibility(R.id.fl_error,View.VISIBLE);
            super.updateViews(intent);
            return;
        }
        // Either VipChecker test unlocks the widget; failing both shows the membership prompt
        // instead.
        boolean vip = VipChecker.isVip() || VipChecker.isVipActive();
        if (!vip){
            setViewVisibility(R.id.fl_error,View.VISIBLE);
            setTextViewText(R.id.tv_error,"开通会员解锁小部件");
            super.updateViews(intent);
            return;
        }
        String title;
        // Default style used when the data is not JSON; it is serialized back into the bean at the
        // save step, so plain data gets default colors.
        TaskCalendarJsonBean bean = new TaskCalendarJsonBean(0);
        boolean isJson;
        hideView(R.id.fl_error);
        int currentDay = DateUtils.toDayStamp(System.currentTimeMillis());
        int firstDay = -1;
        int dayNumber;
        if (intent != null) {
            firstDay = intent.getIntExtra("dayStamp", -1);
        }
        Logger2.log("widgetBean.data：" + widgetBean.getData());
        // The data holds the style as JSON, or a plain day stamp when shorter than 20 chars
        final String data = widgetBean.getData();
        // Example: data "20000" has length 5 and takes the plain path, while any serialized bean
        // is far longer than 20 characters and takes the JSON path.
        if (data != null && data.length() != 0 && widgetBean.getData().length() >= 20) {
            final Gson gson2 = new Gson();
            bean = gson2.fromJson(widgetBean.getData(), TaskCalendarJsonBean.class);
            if (bean == null) {
                bean = new TaskCalendarJsonBean(0);
            }
            isJson = true;
        } else {
            isJson = false;
        }
        // An incoming dayStamp extra takes priority over the stored selection. Choosing today
        // stores -1, so the widget keeps following the current day.
        if (isJson) {
            // Worked cases: with no extra and selDayStamp -1, firstDay is today; with no extra and
            // selDayStamp S, it is S. An extra equal to today resets the stored value to -1, and
            // any other extra E is stored as E.
            if (firstDay == -1) {
                firstDay = (bean.selDayStamp == -1) ? currentDay : bean.selDayStamp;
            } else if (firstDay == currentDay) {
                bean.selDayStamp = -1;
            } else {
                bean.selDayStamp = firstDay;
            }
        } else {
            // In the plain form the stored stamp replaces any dayStamp extra read from the intent,
            // and null or empty data means today. A short string must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            firstDay = (widgetBean.getData() == null || widgetBean.getData().isEmpty() || widgetBean.getData().length() >= 20) ? currentDay :
                    Integer.parseInt(widgetBean.getData());
        }
        Logger2.log("selDayStamp:" + firstDay);
        // -1 is kept only for a JSON bean that is already following today. A plain-form bean gets
        // the resolved day, so once it is serialized its data becomes JSON with a fixed
        // selDayStamp.
        if (!isJson || bean.selDayStamp != -1) {
            bean.selDayStamp = firstDay;
        }
        // The text color parsed here tints every label and icon below and also fills the selected
        // cell's background.
        final int color3 = ColorUtils.parseColor(bean.textColor);
        widgetBean.setData(new Gson().toJson(bean));
        setTextColor(R.id.tv_empty_btn, color3);
        // This DAO update must come before the list refresh further down, because the remote views
        // factory rereads this bean to pick the list's day and text color.
        App.DaoProvider.getWidgetBeanDao2().update(widgetBean);
        final Calendar calendar = Calendar.getInstance();
        // The calendar starts on the selected day, and toMillis turns the stamp back into
        // milliseconds for both the calendar and the header title.
        calendar.setTimeInMillis(DateUtils.toMillis(firstDay));
        title = DateUtils.format(DateUtils.toMillis(firstDay), DateFormatter.INSTANCE.chineseMonthDay());
        setTextViewText(R.id.tv_title_date,title);
        // Move back to the Monday of the selected week
        final int minusDay = 2;
        final int day = calendar.get(7);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Wednesday (4) gives -(4-2) = -2 and lands
        // on Monday. Sunday (1) is special-cased to -6, so a selected Sunday ends its row rather
        // than starting the next one.
        final int minusDay2 = -((day == 1) ? 6 : (day - minusDay));
        calendar.add(Calendar.DAY_OF_MONTH, minusDay2);
        int dayIndex = 0;
        boolean selectedDayEmpty = false;
        // Walks the seven cells from Monday to Sunday, advancing the calendar one day per pass.
        // dayNumber 1..7 picks the cell's views, and each switch's default branch covers 2.
        while (dayIndex < 7) {
            dayNumber = dayIndex + 1;
            final Calendar value2 = calendar;
            Logger2.log("i:" + dayNumber + "\t" + DateFormatter.getWeekdayName(value2) + "\t" + calendar.get(Calendar.DAY_OF_MONTH));
            int weekResId = 0;
            switch (dayNumber) {
                case 1: {
                    weekResId = R.id.tv_week_1;
                    break;
                }
                case 3: {
                    weekResId = R.id.tv_week_3;
                    break;
                }
                case 7: {
                    weekResId = R.id.tv_week_7;
                    break;
                }
                case 6: {
                    weekResId = R.id.tv_week_6;
                    break;
                }
                case 5: {
                    weekResId = R.id.tv_week_5;
                    break;
                }
                case 4: {
                    weekResId = R.id.tv_week_4;
                    break;
                }
                default: {
                    weekResId = R.id.tv_week_2;
                    break;
                }
            }
            int dateResId = 0;
            switch (dayNumber) {
                case 1: {
                    dateResId = R.id.tv_date_1;
                    break;
                }
                case 3: {
                    dateResId = R.id.tv_date_3;
                    break;
                }
                case 7: {
                    dateResId = R.id.tv_date_7;
                    break;
                }
                case 6: {
                    dateResId = R.id.tv_date_6;
                    break;
                }
                case 5: {
                    dateResId = R.id.tv_date_5;
                    break;
                }
                case 4: {
                    dateResId = R.id.tv_date_4;
                    break;
                }
                default: {
                    dateResId = R.id.tv_date_2;
                    break;
                }
            }
            int frameResId = 0;
            switch (dayNumber) {
                case 1: {
                    frameResId = R.id.fl_1;
                    break;
                }
                case 3: {
                    frameResId = R.id.fl_3;
                    break;
                }
                case 7: {
                    frameResId = R.id.fl_7;
                    break;
                }
                case 6: {
                    frameResId = R.id.fl_6;
                    break;
                }
                case 5: {
                    frameResId = R.id.fl_5;
                    break;
                }
                case 4: {
                    frameResId = R.id.fl_4;
                    break;
                }
                default: {
                    frameResId = R.id.fl_2;
                    break;
                }
            }
            int bgResId = 0;
            switch (dayNumber) {
                case 1: {
                    bgResId = R.id.iv_bg_1;
                    break;
                }
                case 3: {
                    bgResId = R.id.iv_bg_3;
                    break;
                }
                case 7: {
                    bgResId = R.id.iv_bg_7;
                    break;
                }
                case 6: {
                    bgResId = R.id.iv_bg_6;
                    break;
                }
                case 5: {
                    bgResId = R.id.iv_bg_5;
                    break;
                }
                case 4: {
                    bgResId = R.id.iv_bg_4;
                    break;
                }
                default: {
                    bgResId = R.id.iv_bg_2;
                    break;
                }
            }
            int countResId = 0;
            switch (dayNumber) {
                case 1: {
                    countResId = R.id.tv_count_1;
                    break;
                }
                case 3: {
                    countResId = R.id.tv_count_3;
                    break;
                }
                case 7: {
                    countResId = R.id.tv_count_7;
                    break;
                }
                case 6: {
                    countResId = R.id.tv_count_6;
                    break;
                }
                case 5: {
                    countResId = R.id.tv_count_5;
                    break;
                }
                case 4: {
                    countResId = R.id.tv_count_4;
                    break;
                }
                default: {
                    countResId = R.id.tv_count_2;
                    break;
                }
            }
            // time2 is this cell's day stamp. Its tasks come from ArrayUtils.getTasks, the same
            // source the list factory uses, so cell counts and list rows agree.
            final int time2 = DateUtils.toDayStamp(calendar.getTimeInMillis());
            final ArrayList<Task> tasks = ArrayUtils.getTasks(time2);
            // Only the selected day's emptiness is kept; after the loop it decides whether the
            // empty-state add button shows.
            if (time2 == firstDay) {
                final boolean empty = tasks.isEmpty();
                selectedDayEmpty = empty;
            }
            if (tasks.isEmpty()) {
                setViewVisibility(countResId, View.INVISIBLE);
            } else {
                setViewVisibility(countResId, View.VISIBLE);
                int completed;
                if (tasks.isEmpty()){
                    completed = 0;
                }else {
                    completed = 0;
                    // Only tasks whose isComplete is true are counted.
                    for (final Task item : tasks) {
                        if (!item.isComplete()) {
                            continue;
                        }
                        completed++;
                        if (completed >= 0) {
                            continue;
                        }
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                // Example: 5 tasks with 3 complete shows "3/5" in red, and 5 of 5 shows "5/5" in
                // green.
                final int size = tasks.size();
                final StringBuilder sb = new StringBuilder();
                sb.append(completed);
                sb.append('/');
                sb.append(size);
                setText(countResId, sb.toString());
                setTextColor(countResId, ColorUtils.getColor(context, (completed == size) ? R.color.green_45B97C : R.color.red_ff6868));
            }
            setTextColor(weekResId, color3);
            // On the selected cell, the white count color is set after the green or red one, so
            // white wins there.
            if (firstDay == time2) {
                setTextColor(dateResId, ColorUtils.getColor(context, R.color.r_white));
                setTextColor(countResId, ContextCompat.getColor(context, R.color.r_white));
            } else {
                setTextColor(dateResId, color3);
            }
            // The selected cell's background is tinted with the text color at alpha 100; every
            // other cell gets a transparent tint at alpha 0.
            setImageTint(bgResId, (firstDay == time2) ? color3 : ColorUtils.getColor(R.color.transparent));
            setViewAlpha(bgResId, (firstDay == time2) ? 100 : 0);
            // Today's cell shows the character 今 instead of its day of month, whether or not it is
            // selected.
            if (time2 == currentDay) {
                setTextViewText(dateResId, "今");
            } else {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(calendar.get(Calendar.DAY_OF_MONTH));
                sb2.append("");
                setText(dateResId, sb2.toString());
            }
            final String s = AppUtils.getAppKey();
            final int hashCode = s.hashCode();
            final Intent intent2 = new Intent(context, TaskCalendarProvider.class);
            intent2.putExtra("dayStamp", time2);
            // Each cell uses its own request code, so every cell keeps its own dayStamp extra.
            setOnClickPendingIntent(frameResId, PendingIntent.getBroadcast(context, hashCode + dayNumber, intent2.setAction("me_selvinix_solitude_task_calendar_click_data"), AppUtils.pendingIntentFlags(134217728)));
            // Field 5 is Calendar.DAY_OF_MONTH, so this steps the calendar to the next cell's
            // date.
            calendar.add(5, 1);
            dayIndex = dayNumber;
        }
        // Reload and blur the background image only when its path changed
        if (!Objects.equals(TaskCalendarAppWidget.lastImagePath, bean.imgPath)) {
            TaskCalendarAppWidget.lastImagePath = bean.imgPath;
            hideView(R.id.iv_img_bg);
            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels,
            // before the 12dp blur is applied.
            bitmapOptions.inSampleSize = 2;
            final Bitmap bitmap = BitmapFactory.decodeFile(bean.imgPath, bitmapOptions);
            // If decoding yields null, for example for an empty path, the image view stays hidden
            // by the hideView call above.
            if (bitmap != null) {
                final Bitmap bitmap2 = ColorUtils.blur(bitmap, ColorUtils.dp(12));
                if (bitmap2 != null) {
                    TaskCalendarAppWidget.blurredBitmap = bitmap2;
                    setViewVisibility(R.id.iv_img_bg, View.VISIBLE);
                    setImageViewBitmap(R.id.iv_img_bg, bitmap2);
                } else {
                    TaskCalendarAppWidget.blurredBitmap = null;
                    hideView(R.id.iv_img_bg);
                }
            }
        } else if ((TaskCalendarAppWidget.blurredBitmap != null) && ((bean.imgPath.length() == 0) != true)) {
            setViewVisibility(R.id.iv_img_bg, View.VISIBLE);
            setImageViewBitmap(R.id.iv_img_bg, TaskCalendarAppWidget.blurredBitmap);
        } else {
            hideView(R.id.iv_img_bg);
        }
        // These alphas come straight from the style; the config screen's seek bars supply
        // backgroundAlpha and imgAlpha.
        setViewAlpha(R.id.iv_bg, bean.backgroundAlpha);
        setViewAlpha(R.id.iv_img_bg, bean.imgAlpha);
        setImageTint(R.id.iv_bg, ColorUtils.parseColor(bean.backgroundColor));
        setImageTint(R.id.iv_add, color3);
        setImageTint(R.id.iv_sort, color3);
        setImageTint(R.id.iv_setting, color3);
        setTextColor(R.id.tv_title_date, color3);
        setImageTint(R.id.iv_left, color3);
        setImageTint(R.id.iv_right, color3);
        setTextColor(R.id.tv_today, color3);
        if (selectedDayEmpty) {
            setViewVisibility(R.id.tv_empty_btn, View.VISIBLE);
        } else {
            hideView(R.id.tv_empty_btn);
        }
        // The today button appears only when another day is selected and its broadcast carries
        // currentDay. Its request code is the plain hashCode, while the cells use hashCode + 1 to
        // hashCode + 7, so the two never share a PendingIntent.
        if (currentDay == firstDay) {
            hideView(R.id.tv_today);
        } else {
            setViewVisibility(R.id.tv_today, View.VISIBLE);
        }
        final String s2 = AppUtils.getAppKey();
        final int hashCode2 = s2.hashCode();
        final Intent intent3 = new Intent(context, TaskCalendarProvider.class);
        intent3.putExtra("dayStamp", currentDay);
        setOnClickPendingIntent(R.id.tv_today, PendingIntent.getBroadcast(context, hashCode2, intent3.setAction("me_selvinix_solitude_task_calendar_click_data"), AppUtils.pendingIntentFlags(134217728)));
        setClickIntent(R.id.tv_title_date, DialogActivity.Launcher.createIntent(context, 3));
        setClickIntent(R.id.iv_sort, DialogActivity.Launcher.createIntent(context, 5));
        final Context context = this.context;
        // The add icon and the empty-state button get identical TaskEditActivity intents, each
        // with no entity and the selected day as dayStamp.
        final Intent action6 = new Intent(context, TaskEditActivity.class);
        action6.addFlags(402653184);
        action6.putExtra("entity", (Parcelable) null);

        action6.putExtra("dayStamp", firstDay);
        setClickIntent(R.id.iv_add, action6);
        final Context context2 = this.context;
        final Intent action7 = new Intent(context2, TaskEditActivity.class);
        action7.addFlags(402653184);
        action7.putExtra("entity", (Parcelable) null);
        action7.putExtra("dayStamp", firstDay);
        setClickIntent(R.id.tv_empty_btn, action7);
        setClickIntent(R.id.iv_logo, MainActivity.Launcher.INSTANCE.createIntent(context));
        // The settings icon reopens the config screen for this widget id, with from_click set to
        // true.
        final Intent action8 = new Intent(context, TaskCalendarConfigActivity2.class);
        action8.putExtra("appWidgetId", this.widgetId);
        action8.setFlags(402653184);
        action8.putExtra("from_click", true);
        setClickIntent(R.id.iv_setting, action8);
        final String key10 = AppUtils.getAppKey();
        final int hashCode3 = key10.hashCode();
        final Intent intent4 = new Intent(context, TaskCalendarProvider.class);
        // The left and right arrows broadcast firstDay minus 7 and plus 7. They share one request
        // code, and their different actions keep them separate PendingIntents.
        intent4.putExtra("dayStamp", firstDay - 7);
        setOnClickPendingIntent(R.id.iv_left, PendingIntent.getBroadcast(context, hashCode3, intent4.setAction("me_selvinix_solitude_task_calendar_click_left"), AppUtils.pendingIntentFlags(134217728)));
        final String key11 = AppUtils.getAppKey();
        final int hashCode4 = key11.hashCode();
        final Intent intent5 = new Intent(context, TaskCalendarProvider.class);
        intent5.putExtra("dayStamp", firstDay + 7);
        setOnClickPendingIntent(R.id.iv_right, PendingIntent.getBroadcast(context, hashCode4, intent5.setAction("me_selvinix_solitude_task_calendar_click_right"), AppUtils.pendingIntentFlags(134217728)));
        // A unique data uri keeps the system from reusing a cached adapter
        final Intent intent6 = new Intent(context, TaskCalendarService.class);
        // The factory looks the bean up by the id under appWidgetId. The type and the per-update
        // random extra make the intent's URI form differ every time.
        intent6.putExtra("appWidgetId", widgetBean.getWidgetId());
        intent6.putExtra("widgetId", this.widgetId);
        intent6.setType(String.valueOf(widgetBean.getWidgetId()));
        intent6.putExtra("random", Math.random());
        intent6.setData(Uri.parse(intent6.toUri(Intent.URI_INTENT_SCHEME)));
        // notifyAppWidgetViewDataChanged makes the factory run onDataSetChanged, which rereads the
        // bean saved above.
        this.appWidgetManager.notifyAppWidgetViewDataChanged(this.widgetId, R.id.listView);
        setRemoteAdapter(R.id.listView, intent6);
        // Clicks on list items go through this template broadcast to TaskCalendarProvider, and the
        // list view's id serves as its request code.
        setPendingIntentTemplate(R.id.listView, PendingIntent.getBroadcast(context, R.id.listView, new Intent(context, TaskCalendarProvider.class), AppUtils.pendingIntentFlags(134217728)));
        super.updateViews(intent);
    }

    /**
     * Binds the widget id to layout_app_widget_task, the layout whose views updateViews fills.
     */
    public TaskCalendarAppWidget(Context context, int appWidgetId) {
        super(context, appWidgetId, R.layout.layout_app_widget_task);
    }
}
