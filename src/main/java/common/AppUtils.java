package common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tencent.mmkv.MMKV;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.EventTypePickerConfigurator;
import app.dialog.EventTypePickerDialog;
import app.dialog.ListDialogBinder;
import app.dialog.MessageDialogBinder;
import app.dialog.MessageDialogContent;
import app.dialog.SelectListBinder;
import app.dialog.TextInputDialog;
import app.dialog2.DialogBuilder;
import app.event2.TaskUtilsKt;
import app.log.PrivacyPolicyMenuItem;
import app.log.UserAgreementMenuItem;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.Plan;
import app.model.RepeatRule;
import app.model.Task;
import app.model.WidgetBean;
import app.sort.ReversedSortComparator;
import app.sort.ReversedStartTimeComparator;
import app.sort.ReversedTitleCollatorFunction;
import app.sort.ReversedTitleComparator;
import app.sort.ReversedUpdateTimeComparator;
import app.sort.SortComparator;
import app.sort.StartTimeComparator;
import app.sort.TitleCollatorFunction;
import app.sort.TitleComparator;
import app.sort.UpdateTimeComparator;
import app.ui.BaseActivity;
import app.util.DateUtils;
import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.dao.WidgetBeanDao;

/**
 * App-wide helpers: preferences (MMKV), ids, tag and repeat-rule lookups, text drawing and the
 * common dialogs.
 */
public final class AppUtils {

    /**
     * Reads a preference. The default's type picks the stored type, and the result has that
     * type, e.g. get(0, "event_sort") is an Integer and get("", "user") a String.
     */
    @SuppressWarnings("unchecked")
    public static final <T> T get(T defaultValue, String key) {
        MMKV kv = MMKV.defaultMMKV();
        Object value;
        // A null default matches no branch and throws, because the type cannot be told from null.
        if (defaultValue instanceof Boolean) {
            value = kv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = kv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = kv.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = kv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            value = kv.decodeDouble(key, (Double) defaultValue);
        } else if (defaultValue instanceof String) {
            value = kv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Set) {
            value = kv.decodeStringSet(key, (Set<String>) defaultValue);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key + ": " + defaultValue);
        }
        return (T) value;
    }

    /**
     * Stores a preference under key; the value's type decides how it is stored. A null value is
     * stored as a null string.
     */
    @SuppressWarnings("unchecked")
    public static final void put(Object value, String key) {
        MMKV kv = MMKV.defaultMMKV();
        // Null must be tested first, since every instanceof check below is false for null.
        if (value == null || value instanceof String) {
            kv.encode(key, (String) value);
        } else if (value instanceof Boolean) {
            kv.encode(key, (boolean) (Boolean) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (long) (Long) value);
        } else if (value instanceof Float) {
            kv.encode(key, (float) (Float) value);
        } else if (value instanceof Double) {
            kv.encode(key, (double) (Double) value);
        } else if (value instanceof Set) {
            kv.encode(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key + ": " + value);
        }
    }

    /**
     * The preference key for the signed-in user, e.g. "avatar_local_path_" + uuid; "tempuser"
     * stands in when nobody is signed in.
     */
    public static final String userKey(String key) {
        app.manager.UserManager userManager = app.manager.UserManager.chartManager.getInstance();
        String uuid = userManager.currentUser != null ? userManager.currentUser.getUuid() : null;
        // Without a signed-in user, tempUserId fills the suffix, so after sign-in the same key
        // names a different entry.
        return key + "_" + (uuid != null ? uuid : userManager.tempUserId);
    }

    /**
     * A new random id for a stored entity.
     */
    public static final String newLocalId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A fixed key for this app, the same on every call.
     */
    public static final String getAppKey() {
        return App.appContext.getPackageName();
    }

    /**
     * null becomes "", anything else its toString().
     */
    public static final String toSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static final String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String hex = new BigInteger(1, digest).toString(16);
            // BigInteger drops leading zeros. For example, a digest whose first byte is 0x0f gives
            // 31 digits, and padding restores 32.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a digest every Java platform must provide, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * From Android 12 a PendingIntent must state its mutability. It is made mutable, so widget
     * list templates and NFC dispatch still receive their fill-in extras.
     */
    public static final int pendingIntentFlags(int flags) {
        // 31 is Android 12. Below it, the flags pass unchanged.
        return Build.VERSION.SDK_INT >= 31 ? flags | PendingIntent.FLAG_MUTABLE : flags;
    }

    /**
     * Shows the error's message as a toast.
     */
    public static final void reportError(Throwable error) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(App.appContext, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the 《...》 parts of the text tappable in the given colour: the privacy policy for a
     * title naming 隐私, the user terms otherwise.
     */
    public static final CharSequence highlightText(int color, Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        // [^》]* keeps each match within one pair of brackets, so two titles in a row become two
        // spans.
        Matcher matcher = Pattern.compile("《[^》]*》").matcher(text);
        while (matcher.find()) {
            Object span = matcher.group().contains("隐私")
                    ? new PrivacyPolicyMenuItem(color, color, 0, 0, context)
                    : new UserAgreementMenuItem(color, color, 0, 0, context);
            // With EXCLUSIVE_EXCLUSIVE, text typed at either edge is not added to the span.
            spannable.setSpan(span, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Draws the text centred in rect at the paint's current size.
     */
    public static final void drawTextInRect(Paint paint, String text, RectF rect, Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = rect.centerX() - paint.measureText(text) / 2.0F;
        // ascent is negative, so the baseline moves down from the centre. For example, ascent -30
        // and descent 10 put it 10 px below centre.
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2.0F;
        canvas.drawText(text, x, baseline, paint);
    }

    /**
     * Sets the paint's text size, then draws the text centred in rect.
     */
    public static final void drawTextInRect(Paint paint, String text, RectF rect, Canvas canvas, float textSize) {
        // The size stays set on the paint after the call.
        paint.setTextSize(textSize);
        drawTextInRect(paint, text, rect, canvas);
    }

    /**
     * The default tag ids of an event type, "" when the type is unknown or has none.
     */
    public static final String getDefaultTags(String typeId) {
        EventTypeItem type = typeId == null ? null : DataManager.holder.getInstance().eventTypeMap.get(typeId);
        String tagIds = type != null ? type.getTagIds() : null;
        return tagIds == null ? "" : tagIds;
    }

    /**
     * Pre-order list of the tags and all their children. With a status, a tag of another status
     * is left out together with its children.
     */
    public static final List<EventType> collectTags(List<? extends EventType> roots, Integer status) {
        ArrayList<EventType> result = new ArrayList<>();
        if (roots != null) {
            for (EventType tag : roots) {
                addTagTree(result, tag, status);
            }
        }
        return result;
    }

    private static void addTagTree(List<EventType> result, EventType tag, Integer status) {
        if (status != null && status.intValue() != tag.getStatus()) {
            return;
        }
        result.add(tag);
        List<EventType> children = tag.getChildList();
        if (children != null) {
            for (EventType child : children) {
                addTagTree(result, child, status);
            }
        }
    }

    /**
     * Appends the parent, grandparent and so on of tag to chain. A tag already in the chain ends
     * the walk, so a parent loop cannot run forever.
     */
    public static final void collectAncestors(List<EventType> chain, EventType tag) {
        EventType parent = parentOf(tag);
        // contains uses equals. getRootTag puts tag itself in first, so a loop back to it also
        // stops.
        while (parent != null && !chain.contains(parent)) {
            chain.add(parent);
            parent = parentOf(parent);
        }
    }

    /**
     * The topmost ancestor of the tag, or the tag itself when it has no parent.
     */
    public static final EventType getRootTag(EventType tag) {
        ArrayList<EventType> chain = new ArrayList<>();
        chain.add(tag);
        collectAncestors(chain, tag);
        // The last entry is the topmost tag found. With a parent loop, it is the last tag before
        // the loop closes.
        return chain.get(chain.size() - 1);
    }

    /**
     * A tag without a parent id, or whose parent is itself, is a root.
     */
    public static final boolean isRoot(EventType tag) {
        String parentId = tag.getLocalParentId();
        // A self-parent counts as a root, so parentOf never returns the tag itself.
        return parentId == null || parentId.length() == 0 || parentId.equals(tag.getLocalId());
    }

    private static EventType parentOf(EventType tag) {
        if (isRoot(tag)) {
            return null;
        }
        // A parent id not in folderMap also ends the walk, so such a tag acts as its own root.
        return DataManager.holder.getInstance().folderMap.get(tag.getLocalParentId());
    }

    /**
     * Black or white text for the tag's background colour, following the text colour setting.
     */
    public static final int tagTextColor(EventType tag) {
        int background = Color.GRAY;
        String argb = tag != null ? tag.getColorArgb() : null;
        if (argb != null && argb.length() > 0) {
            // Colours are taken with or without '#'. Other malformed text makes parseColor throw
            // IllegalArgumentException.
            background = Color.parseColor(argb.startsWith("#") ? argb : "#" + argb);
        }
        return TaskUtilsKt.getTextColorForBackground(background);
    }

    /**
     * Sorts tasks by the order set in "config_task_config": 1 title, 2 drag order (default),
     * 4 update time, 8 start time; flag 1048576 reverses it. ignoreCycle is passed to the start
     * time order.
     */
    public static final List sortTasks(Iterable tasks, boolean ignoreCycle) {
        int config = get(2, "config_task_config");
        // 1048576 is bit 20, clear of the order bits.
        boolean reversed = (config & 1048576) != 0;
        Comparator comparator;
        // When several order bits are set, the first match wins: title, then update time, then
        // start time. For example, 5 sorts by title.
        if ((config & 1) != 0) {
            Collator collator = Collator.getInstance(Locale.CHINA);
            comparator = reversed ? new ReversedTitleComparator(new ReversedTitleCollatorFunction(collator))
                    : new TitleComparator(new TitleCollatorFunction(collator));
        } else if ((config & 4) != 0) {
            comparator = reversed ? new ReversedUpdateTimeComparator() : new UpdateTimeComparator();
        } else if ((config & 8) != 0) {
            comparator = reversed ? new ReversedStartTimeComparator(ignoreCycle) : new StartTimeComparator(ignoreCycle);
        } else {
            comparator = reversed ? new ReversedSortComparator() : new SortComparator();
        }
        // sortedWith returns a new list and leaves tasks unchanged. The sort is stable, so equal
        // tasks keep their input order.
        return CollectionsKt.sortedWith(tasks, comparator);
    }

    /**
     * The plan's repeat rule parsed from its cycle JSON, or null when it has none.
     */
    public static final RepeatRule getRepeatRule(Plan plan) {
        String json = plan.getCycleJson();
        if (json == null || json.length() == 0) {
            return null;
        }
        return new Gson().fromJson(json, RepeatRule.class);
    }

    /**
     * The day stamps on which the rule repeats, from its start date to its end. End type 2 stops
     * after endData days; otherwise a positive endData is the last day. Without an end the set
     * runs one year past today. A rule without a start date gives an empty set.
     */
    public static final Set<Integer> buildStampSet(RepeatRule rule) {
        LinkedHashSet<Integer> stamps = new LinkedHashSet<>();
        int start = rule.getStartDate();
        if (start == 0) {
            return stamps;
        }
        // With end type 2, endData counts matching days, not calendar days. For example, endData 3
        // stops after the third day that repeats.
        int count = rule.getEndType() == 2 ? rule.getEndData() : Integer.MAX_VALUE;
        int end = rule.getEndType() != 2 && rule.getEndData() > 0 ? rule.getEndData()
                : Math.max(start, (int) DateUtils.toDayStamp(System.currentTimeMillis())) + 366;
        for (int day = start; day <= end && stamps.size() < count; day++) {
            if (repeatsOn(rule, day)) {
                stamps.add(day);
            }
        }
        return stamps;
    }

    /**
     * Type 0 (no repeat) is the start day only; 1 repeats every freq days; 2 on the listed weekdays (1 Monday .. 7 Sunday) every freq
     * weeks; 3 on the listed dates every freq months; 5 in the listed months every freq years, on
     * the start's date. An empty list means the start's weekday, date or month.
     */
    private static boolean repeatsOn(RepeatRule rule, int day) {
        // A freq of 0 or less is treated as 1, which also keeps the % below from dividing by zero.
        int freq = Math.max(1, rule.getFreq());
        Calendar start = calendarOf(rule.getStartDate());
        Calendar current = calendarOf(day);
        List<Integer> picks = ruleValues(rule);
        switch (rule.getType()) {
            case 0:
                return day == rule.getStartDate();
            case 6:
            case 7:
            case 8:
            case 9:
                // plan rounds (day, whole span, week, month): the plan runs on every day
                return true;
            case 2: {
                int weekday = isoWeekday(current);
                // Subtracting the weekday moves both days to the Sunday before their week, so the
                // difference is whole weeks. For example, a Wednesday start and the Monday 12 days
                // later are 14 days, 2 weeks, apart.
                long weeks = (day - isoWeekday(current)) - (rule.getStartDate() - isoWeekday(start));
                return (weeks / 7) % freq == 0 && (picks.isEmpty() ? weekday == isoWeekday(start) : picks.contains(weekday));
            }
            case 3: {
                // Months are counted as year * 12 + month, so December to January is 1.
                int months = monthIndex(current) - monthIndex(start);
                int date = current.get(Calendar.DAY_OF_MONTH);
                // A listed date the month lacks, such as 31 in April, never matches in that month.
                return months % freq == 0 && (picks.isEmpty() ? date == start.get(Calendar.DAY_OF_MONTH) : picks.contains(date));
            }
            case 5: {
                int years = current.get(Calendar.YEAR) - start.get(Calendar.YEAR);
                int month = current.get(Calendar.MONTH) + 1;
                // The date must equal the start's date, so a start on 29 February matches only in
                // leap years.
                return years % freq == 0 && current.get(Calendar.DAY_OF_MONTH) == start.get(Calendar.DAY_OF_MONTH)
                        && (picks.isEmpty() ? month == start.get(Calendar.MONTH) + 1 : picks.contains(month));
            }
            default:
                // Types 1, 4 and any other unlisted type repeat every freq days from the start.
                // For example, freq 3 gives start, +3, +6.
                return (day - rule.getStartDate()) % freq == 0;
        }
    }

    /**
     * The time range in millis of the repeat period holding dayStamp, or null when the day lies
     * outside the rule's start and end. Periods are freq days, weeks (from Monday), months or
     * years long, counted from the start date.
     */
    public static final Pair<Long, Long> getRepeatRange(RepeatRule rule, int dayStamp) {
        int start = rule.getStartDate();
        // With end type 2, endData is a count, so it is not compared with the day.
        if (dayStamp < start || (rule.getEndType() != 2 && rule.getEndData() > 0 && dayStamp > rule.getEndData())) {
            return null;
        }
        if (rule.getType() == 7) {
            // a plan round covering its whole date span
            return new Pair<>(DateUtils.toMillis(start), rule.getEndData() > 0 ? DateUtils.toMillis(rule.getEndData()) + DateUtils.DAY_MILLIS - 1 : Long.MAX_VALUE);
        }
        int freq = Math.max(1, rule.getFreq());
        Calendar from = calendarOf(start);
        Calendar day = calendarOf(dayStamp);
        int field;
        int steps;
        switch (rule.getType()) {
            case 2:
            case 8:
                // This moves back to the Monday of the start's week; a Thursday start goes back 3
                // days.
                from.add(Calendar.DAY_OF_MONTH, 1 - isoWeekday(from));
                field = Calendar.DAY_OF_MONTH;
                steps = 7 * freq;
                break;
            case 3:
            case 9:
                // Starting on day 1 makes periods follow calendar months. It also keeps
                // Calendar.add from clamping a 31st into a shorter month.
                from.set(Calendar.DAY_OF_MONTH, 1);
                field = Calendar.MONTH;
                steps = freq;
                break;
            case 5:
                from.set(Calendar.DAY_OF_YEAR, 1);
                field = Calendar.YEAR;
                steps = freq;
                break;
            default:
                field = Calendar.DAY_OF_MONTH;
                steps = freq;
                break;
        }
        Calendar next = (Calendar) from.clone();
        next.add(field, steps);
        // next steps forward until it passes day, so from is the last period start not after day.
        // This loops once per period between the start and day.
        while (!next.after(day)) {
            from = (Calendar) next.clone();
            next.add(field, steps);
        }
        // The end is one milli before the next period starts, so adjacent periods do not overlap.
        return new Pair<>(from.getTimeInMillis(), next.getTimeInMillis() - 1);
    }

    /**
     * Text for the rule, e.g. "每2周的 周一、周三"; null for a rule without a repeat type.
     */
    public static final String describeCycle(RepeatRule rule) {
        List<Integer> picks = ruleValues(rule);
        // ruleValues returns a fresh list, so sorting it leaves the rule untouched and the names
        // read in order.
        java.util.Collections.sort(picks);
        ArrayList<String> names = new ArrayList<>();
        String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        switch (rule.getType()) {
            case 1:
                return "每" + rule.getFreq() + "天";
            case 2:
                for (int pick : picks) {
                    // Weekday picks run 1 to 7 and the array starts at 0. A pick outside 1..7
                    // throws ArrayIndexOutOfBoundsException.
                    names.add(weekDays[pick - 1]);
                }
                return "每" + rule.getFreq() + "周的 " + TextUtils.join("、", names);
            case 3:
                for (int pick : picks) {
                    names.add(pick + "日");
                }
                return "每" + rule.getFreq() + "个月的 " + TextUtils.join("、", names);
            case 5:
                for (int pick : picks) {
                    names.add(pick + "月");
                }
                return "每" + rule.getFreq() + "年的 " + TextUtils.join("、", names);
            default:
                return null;
        }
    }

    /**
     * The comma-separated numbers of the rule, e.g. "1,3,5"; empty pieces are skipped.
     */
    private static List<Integer> ruleValues(RepeatRule rule) {
        ArrayList<Integer> values = new ArrayList<>();
        String text = rule.getRule();
        if (text != null) {
            for (String piece : text.split(",")) {
                if (piece.trim().length() > 0) {
                    // trim lets "1, 3" parse. A piece that is not a number throws
                    // NumberFormatException.
                    values.add(Integer.parseInt(piece.trim()));
                }
            }
        }
        return values;
    }

    private static Calendar calendarOf(int dayStamp) {
        // Calendar.getInstance uses the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils.toMillis(dayStamp));
        return calendar;
    }

    /**
     * 1 for Monday through 7 for Sunday.
     */
    private static int isoWeekday(Calendar calendar) {
        // Calendar counts Sunday as 1 and Saturday as 7. Minus one gives Sunday 0, which is then
        // mapped to 7.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekday == 0 ? 7 : weekday;
    }

    private static int monthIndex(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    /**
     * Flips the "config_event_type_expand_all" setting, folds or unfolds every event type in the
     * list to match and updates the expand icon.
     */
    public static final void toggleExpandAll(RecyclerView recyclerView, ImageView icon) {
        // Any stored value other than 0 counts as expanded, so the toggle goes from it to 0.
        int expand = get(1, "config_event_type_expand_all") == 0 ? 1 : 0;
        // This is stored before the icon is set, since getExpandAllIconRes reads the stored value.
        put(expand, "config_event_type_expand_all");
        if (icon != null) {
            icon.setImageResource(getExpandAllIconRes());
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter) adapter).getData()) {
                if (item instanceof EventTypeItem) {
                    // Only top-level rows are visited here; setFoldTree carries the state down to
                    // every child.
                    setFoldTree((EventTypeItem) item, expand == 0);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static void setFoldTree(EventTypeItem item, boolean fold) {
        item.setFold(fold);
        item.setItemExpand(!fold);
        List<EventTypeItem> children = item.getChildList();
        if (children != null) {
            for (EventTypeItem child : children) {
                setFoldTree(child, fold);
            }
        }
    }

    /**
     * The icon offering the opposite of the stored expand-all state: collapse while expanded.
     */
    public static final int getExpandAllIconRes() {
        return get(1, "config_event_type_expand_all") == 1 ? R.mipmap.ic_collapse_all : R.mipmap.ic_expand_all;
    }

    /**
     * The widget's stored settings, or null when the widget has none yet.
     */
    public static final WidgetBean getWidgetBeanById(int widgetId) {
        List<WidgetBean> list = App.DaoProvider.getWidgetBeanDao2().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(widgetId)).list();
        // When several rows share the widget id, the first one is used.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Confirm dialog with a title, a message (HTML when it holds tags) and OK / No buttons. A
     * gravity of 0 centres it; null texts fall back to "提示", "确定" and "取消". onNo may be null.
     * defaults is the mask of arguments the caller left at their defaults; bit 2 means the
     * default gravity.
     */
    public static final void showConfirmDialog(Activity context, int gravity, String title, String message, String okText, String noText, Function0<Unit> onNo, Function0<Unit> onOk, int defaults) {
        DialogBuilder dialog = new DialogBuilder(context);
        // Bit 2 of defaults centres the dialog even when a gravity is passed.
        dialog.gravity = gravity == 0 || (defaults & 2) != 0 ? android.view.Gravity.CENTER : gravity;
        // HTML is assumed whenever both '<' and '>' appear, so "a < b > c" is treated as HTML too.
        boolean html = message.contains("<") && message.contains(">");
        dialog.config(builder -> Unit.INSTANCE);
        dialog.covert(R.layout.dialog_message, new MessageDialogBinder(title != null ? title : "提示", html, message,
                okText != null ? okText : "确定", noText != null ? noText : "取消", onOk, onNo));
        dialog.show();
    }

    public static final void showConfirmDialog(Activity context, int gravity, String title, String message, String okText, String noText, Function0<Unit> onNo, Function0<Unit> onOk) {
        // With defaults 0, the gravity passed is used, and 0 still means centred.
        showConfirmDialog(context, gravity, title, message, okText, noText, onNo, onOk, 0);
    }

    /**
     * Dialog with a "don't remind again" checkbox; both buttons pass the checkbox state to
     * callback, and a checked box is remembered under key.
     */
    public static final void showDontRemindDialog(Activity context, String key, String title, String message, String checkBoxText, String okText, boolean html, Function1<Boolean, Unit> callback) {
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.config(builder -> Unit.INSTANCE);
        dialog.covert(R.layout.dialog_hint_check, new MessageDialogContent(html, message, title, okText, checkBoxText, key, callback));
        dialog.show();
    }

    /**
     * A list of the items; the tapped index goes to onSelected.
     */
    public static final void showListDialog(Activity context, String[] items, Function1<Integer, Unit> onSelected) {
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.config(builder -> Unit.INSTANCE);
        dialog.covert(R.layout.dialog_list, new SelectListBinder(items, onSelected));
        dialog.show();
    }

    /**
     * Single-line text input dialog. lines, maxLength and inputType of 0 mean one line, 1000
     * characters and plain text; with suggestions the earlier remarks are offered.
     */
    public static final void showInputDialog(BaseActivity context, String title, String hint, String initialText, int lines, int maxLength, int inputType, boolean suggestions, Function1<String, Unit> onSubmit, int defaults) {
        int lineCount = lines > 0 ? lines : 1;
        // A given inputType is used as is. Otherwise, more than one line adds the multi-line flag.
        int type = inputType != 0 ? inputType : InputType.TYPE_CLASS_TEXT | (lineCount > 1 ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0);
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.config(builder -> Unit.INSTANCE);
        dialog.covert(R.layout.dialog_text_input, new TextInputDialog(type, lineCount, maxLength > 0 ? maxLength : 1000, context, null,
                title, initialText, hint, onSubmit, suggestions));
        dialog.show();
    }

    /**
     * Picks an event type for the event, or for the running timing when event is null; onDone
     * runs after the choice.
     */
    public static final void showEventTypePicker(BaseActivity context, Event event, Function0<Unit> onDone, int defaults) {
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.config(builder -> Unit.INSTANCE);
        dialog.covert(R.layout.dialog_event_type_select, new EventTypePickerDialog(context, event, onDone));
        dialog.show();
    }

    public static final void showEventTypePicker(BaseActivity context, Event event) {
        showEventTypePicker(context, event, null, 0);
    }

    /**
     * Event type picker with the given type preselected. clearText, when set, labels a button
     * that runs onClear; includeDefaults also lists the built-in types.
     */
    public static final void showEventTypeDialog(Activity context, EventTypeItem selected, boolean includeDefaults, String clearText, Function0<Unit> onClear, Function1 onSelected, int defaults) {
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.config(builder -> Unit.INSTANCE);
        dialog.covert(R.layout.dialog_event_type_select, new EventTypePickerConfigurator(context, clearText != null ? clearText : "",
                onSelected, selected, onClear, includeDefaults));
        dialog.show();
    }

    public static final void showEventTypeDialog(Activity context, EventTypeItem selected, boolean includeDefaults, String clearText, Function0<Unit> onClear, Function1 onSelected) {
        showEventTypeDialog(context, selected, includeDefaults, clearText, onClear, onSelected, 0);
    }

    /**
     * Tag tree picker with the given tag marked; the chosen tag goes to onSelected.
     */
    public static final void showTagPicker(BaseActivity context, EventType selected, Function1 onSelected) {
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.config(builder -> Unit.INSTANCE);
        dialog.covert(R.layout.dialog_list2, new ListDialogBinder(context, selected, "", null, onSelected));
        dialog.show();
    }

    /**
     * Puts one icon per toolbar entry (app.event2.AdapterListener) into toolbar, in list order; an
     * entry's view id, when not 0, is given to its icon so it can be found later.
     */
    public static final void setTabs(android.widget.LinearLayout toolbar, List<?> tabs) {
        toolbar.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        toolbar.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
        // Icons are 40 dp square with 8 dp padding on each side, leaving 24 dp for the image.
        int size = util.ColorUtils.dp(40);
        int padding = util.ColorUtils.dp(8);
        for (Object obj : tabs) {
            app.event2.AdapterListener tab = (app.event2.AdapterListener) obj;
            ImageView icon = new ImageView(toolbar.getContext());
            icon.setImageResource(tab.iconRes);
            // With a view id of 0, the icon keeps no id of its own.
            if (tab.viewId != 0) {
                icon.setId(tab.viewId);
            }
            icon.setPadding(padding, padding, padding, padding);
            icon.setOnClickListener(new app.click.ClickDispatcher(2, tab));
            toolbar.addView(icon, new android.widget.LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * Shows the event type tree items in recyclerView, keeping the rows whose status equals status
     * (status 0 as a tree, others flat); selected is left out of the list, selectMode shows check
     * boxes, and onItemClick gets the tapped EventTypeItem. defaults is the mask of arguments the
     * caller left at their defaults.
     */
    public static final void bindEventTypeList(RecyclerView recyclerView, List<? extends EventTypeItem> items, int status, EventTypeItem selected, boolean selectMode, Function1 onItemClick, int defaults) {
        RecyclerView.Adapter current = recyclerView.getAdapter();
        // An existing EventTypeAdapter is reused; any other adapter is replaced.
        app.event3.EventTypeAdapter adapter = current instanceof app.event3.EventTypeAdapter ? (app.event3.EventTypeAdapter) current : new app.event3.EventTypeAdapter();
        if (recyclerView.getLayoutManager() == null) {
            // A layout manager that is already set is kept.
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(recyclerView.getContext()));
        }
        adapter.status = status;
        // Lists of another status are already flattened, so they show without nesting.
        adapter.flatMode = status != 0;
        adapter.selectedItem = selected;
        adapter.selectMode = selectMode;
        adapter.onItemClick = onItemClick;
        if (current != adapter) {
            recyclerView.setAdapter(adapter);
        }
        // The list is set last, so rows are bound with the settings assigned above.
        adapter.setList(items);
    }
}
