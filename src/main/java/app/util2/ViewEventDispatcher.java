/*
 * Routes callbacks from several listener interfaces to many different screens and widgets. Each
 * instance pairs an int kind with a target object. onItemSelected, onItemClick and
 * onItemChildClick switch on kind to choose how to cast target and what to do, while onGranted,
 * onClick and attachCompleter ignore kind and cast target directly. The kind given to the
 * constructor must therefore match the target's type for the callback it is registered with, or
 * the cast throws ClassCastException. A kind with no case of its own falls to that switch's
 * default branch and is cast to that branch's type.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.haibin.calendarview.CalendarView;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.camera.listener.ClickListener;

import app.callbacks.DispatchListener;
import app.chart.ChartRatioBean;
import app.chart.StatsPageView;
import common.AppUtils;
import app.data.download.DownloadCallback;
import app.data.download.FileGroup;
import app.date.DateFormatter;
import app.dialog.ConfigNoWrap;
import app.dialog.DimBackgroundConfig;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import app.dialog.TextEditDialogBinder;
import app.dialog2.DialogBuilder;
import app.manager.DataManager;
import app.manager.StoragePermissions;
import app.model.ArchiveBean;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.Note;
import app.model.Plan;
import app.model.Tag2;
import util.ColorUtils;
import app.util.DateUtils;
import ui.ViewUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartDetailActivity;
import me.selvinix.solitude.feature.chart.ChartFilterView;
import me.selvinix.solitude.feature.chart.ChartTagFilterView;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.color.ColorSystemEditActivity;
import me.selvinix.solitude.feature.common.WebActivity;
import me.selvinix.solitude.feature.data.ArchiveActivity;
import me.selvinix.solitude.feature.data.ArchiveConfirmListener;
import me.selvinix.solitude.feature.data.DataActivity2;
import me.selvinix.solitude.feature.data.DataActivityGoogle;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2;
import me.selvinix.solitude.feature.fast.usage.UsageStatsAction;
import me.selvinix.solitude.feature.fast.usage.UsageStatsActivity;
import me.selvinix.solitude.feature.plan.PlanArchivedActivity;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;
import me.selvinix.solitude.feature.search.SearchActivity;
import me.selvinix.solitude.feature.summary.SummaryActivity;
import me.selvinix.solitude.feature.tools.nfc.NfcListActivity;
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity;
import me.selvinix.solitude.feature.user.UserHelperActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.HMPickerView;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import me.selvinix.solitude.widget.wheelview.WheelView;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shared listener implementation; {@code kind} selects which target and branch handle a callback.
 */
public final class ViewEventDispatcher implements
        CallbackToFutureAdapter.Resolver,
        ClickListener,
        com.chad.library.adapter.base.listener.OnItemClickListener,
        com.chad.library.adapter.base.listener.OnItemChildClickListener,
        StoragePermissions.PermissionCallback,
        WheelView.OnItemSelectedListener {

    /**
     * Selects the branch in the three switching callbacks. The handled values are 21 to 24 for
     * wheel selections, 5 to 7, 9, 10 and 14 to 19 for item clicks, and 8 and 12 for child clicks,
     * and each switch also has a default.
     */
    public final int kind;
    /**
     * Receiver of the handled event. Its required type depends on both kind and the callback that
     * fires; for example, kind 21 in onItemSelected needs a DatePickerView.
     */
    public final Object target;

    public ViewEventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(Object data, int position) {
        switch (kind) {
            case 21: {
                DatePickerView view = (DatePickerView) target;
                // The wheel position serves as the Calendar.MONTH value, which is zero-based, so
                // position 0 means January.
                String dayOfMonth = (String) data;
                //日期滚动时月份调整
                int month = position;

                int DEFAULT_VALUE = DatePickerView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // The current day is read first because both day and month are overwritten next.
                int currentDay = view.calendar.get(Calendar.DAY_OF_MONTH);

                // The day drops to 1 before the month changes so the calendar cannot roll into the
                // following month; for example, 31 January moved straight to February would land
                // in March.
                view.calendar.set(Calendar.DAY_OF_MONTH, 1);
                view.calendar.set(Calendar.MONTH, month);

                // getActualMaximum reflects the new month and the calendar's year, for example 29
                // for February in a leap year.
                int maxDayOfMonth = view.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                // Clamps the remembered day to the new month's length: day 31 with a 28-day
                // February gives 28, while day 15 stays 15.
                int notifyDay = currentDay > maxDayOfMonth ? maxDayOfMonth : currentDay;

                view.calendar.set(Calendar.DAY_OF_MONTH, notifyDay);

                // Days are rebuilt for the new month before listeners are told of the change.
                view.refreshDays();
                view.notifyDateChanged();
            }
            break;
            case 22: {
                HMPickerView view = (HMPickerView) target;
                String minuteOfMonth = (String) data;

                int DEFAULT_INT = HMPickerView.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Calendar calendar = view.calendar;
                Intrinsics.checkNotNullExpressionValue(minuteOfMonth, "minute");
                // The selected text is parsed as the minute, so non-numeric text throws
                // NumberFormatException.
                calendar.set(Calendar.MINUTE, Integer.parseInt(minuteOfMonth));
                view.notifySelected();
            }
            break;
            case 23: {
                TextWheelView view = (TextWheelView) target;
                String textString = (String) data;

                int DEFAULT_INT = TextWheelView.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Function2 selectedListener = view.selectedListener;
                Integer valueOf = Integer.valueOf(position);
                Intrinsics.checkNotNullExpressionValue(textString, "data");
                // The listener receives the position first and the selected text second.
                selectedListener.invoke(valueOf, textString);
            }
            break;
            case 24: {
                TimePickerView2 view = (TimePickerView2) target;
                String seconds = (String) data;

                int DEFAULT_INT = TimePickerView2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Calendar calendar = view.calendar;
                Intrinsics.checkNotNullExpressionValue(seconds, "second");
                // Same flow as the minute picker, but the value is written to Calendar.SECOND.
                calendar.set(Calendar.SECOND, Integer.parseInt(seconds));
                view.notifySelected();
            }
            break;
            // Any other kind is handled exactly like kind 24, so target must be a TimePickerView2.
            default: {
                TimePickerView2 view = (TimePickerView2) target;
                String seconds = (String) data;

                int DEFAULT_INT = TimePickerView2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Calendar calendar = view.calendar;
                Intrinsics.checkNotNullExpressionValue(seconds, "second");
                calendar.set(Calendar.SECOND, Integer.parseInt(seconds));
                view.notifySelected();
            }
        }
    }

    @Override
    public void onGranted() {
        // Ignores kind, so target must be a DataActivity2.
        DataActivity2 activity = (DataActivity2) target;
        int RESULT_NONE = DataActivity2.RESULT_NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Shows a confirm dialog warning that local data will be overwritten. The lambda passed to
        // it creates DownloadCallback(activity, 11) and calls its onGranted, then returns
        // Unit.INSTANCE as a Kotlin function must.
        AppUtils.showConfirmDialog(activity, 0, "提示", "该操作会覆盖您的本地数据，请谨慎操作", null, null, null, () -> { new DownloadCallback(activity, 11).onGranted(); return Unit.INSTANCE; }, 242);
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 5: {
                ChartFilterView filterView = (ChartFilterView) target;
                int defaultValue = ChartFilterView.defaultValue;
                // checkNotNullParameter throws when its argument is null, so a null target fails
                // at this line in every branch that uses it.
                Intrinsics.checkNotNullParameter(filterView, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                ChartFilterView.FilterAdapter ruleAdapter = filterView.adapter;
                EventTypeItem item = (EventTypeItem) ruleAdapter.getItem(position);

                Set<EventTypeItem> selectedItems = ruleAdapter.selectedItems;

                // Toggles the clicked item in the adapter's selection set, so clicking the same
                // row twice restores the set.
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }

                // All rows are redrawn, then updateHeader is called with the set already changed.
                ruleAdapter.notifyDataSetChanged();
                filterView.updateHeader();
            }
            break;
            case 6: {
                ChartTagFilterView filterView = (ChartTagFilterView) target;
                int DEFAULT_VALUE = ChartTagFilterView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(filterView, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                ChartTagFilterView.ChartTagFilterAdapter ruleAdapter = filterView.adapter;
                EventType item = (EventType) ruleAdapter.getItem(position);

                Set<EventType> selectedItems = ruleAdapter.selectedItems;

                // Same toggle as kind 5, but over the tag filter's EventType items.
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }

                ruleAdapter.notifyDataSetChanged();
                filterView.refreshHeaderText();
            }
            break;
            case 7: {
                StatsPageView statsView = (StatsPageView) target;
                int DEFAULT_TAB = StatsPageView.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(statsView, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                // The row is read from statsView's own adapter rather than from the adapter
                // argument.
                ChartRatioBean item = (ChartRatioBean) statsView.getAdapter().getItem(position);

                EventTypeItem eventType = item.eventType;

                // Clicks on DataManager's noRecordEventType or remindEventType open nothing, and
                // every other type opens its chart detail.
                if (!Intrinsics.areEqual(eventType, DataManager.holder.getInstance().noRecordEventType)
                        && !Intrinsics.areEqual(eventType, DataManager.holder.getInstance().remindEventType)) {
                    int defaultFlags = ChartDetailActivity.defaultFlags;

                    String eventTypeId = eventType.getLocalId();
                    Context context = statsView.hostContext;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The Intent is started from the view's hostContext and carries the type's
                    // local id with is_tag set to false.
                    Intent intent = new Intent(context, ChartDetailActivity.class);
                    intent.putExtra("entity_id", eventTypeId);
                    intent.putExtra("is_tag", false);
                    context.startActivity(intent);
                }
            }
            break;
            case 9: {
                ColorSystemEditActivity activity = (ColorSystemEditActivity) target;
                int DEFAULT_VALUE = ColorSystemEditActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                // A plain click deletes the row at once, with no confirmation.
                activity.adapter.removeAt(position);
            }
            break;
            case 10: {
                ArchiveActivity activity = (ArchiveActivity) target;
                int DEFAULT_CODE = ArchiveActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                ArchiveBean item = (ArchiveBean) adapter.getItem(position);

                // A two-option list (use this archive, or delete it), with ArchiveConfirmListener
                // built from the activity and the clicked archive handling the choice.
                String[] items = {"使用该存档", "删除"};
                AppUtils.showListDialog(activity, items, new ArchiveConfirmListener(activity, item));
            }
            break;
            case 14: {
                EventTypeEditActivity2 activity = (EventTypeEditActivity2) target;
                int DEFAULT_VALUE = EventTypeEditActivity2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                // Any item click is forwarded as a click on the ll_tags layout, so whatever click
                // listener that layout has does the work.
                LinearLayout tagRoot = (LinearLayout) activity.findViewById(R.id.ll_tags);
                tagRoot.performClick();
            }
            break;
            case 15: {
                UsageStatsActivity activity = (UsageStatsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                UsageStatsActivity.PkgEvent eventBean = (UsageStatsActivity.PkgEvent) adapter.getItem(position);

                // A one-option list whose lambda ignores the chosen index and opens the event type
                // dialog with a UsageStatsAction bound to the activity and the clicked usage
                // event.
                String[] items = {"对该时段选择一个分类进行填充"};
                AppUtils.showListDialog(activity, items, index -> { AppUtils.showEventTypeDialog(activity, null, false, null, null, new UsageStatsAction(activity, eventBean)); return Unit.INSTANCE; });
            }
            break;
            case 16: {
                PlanArchivedActivity activity = (PlanArchivedActivity) target;
                int defaultState = PlanArchivedActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                Plan item = (Plan) activity.getAdapter().getItem(position);
                int planType = item.getPlanType();
                String planId = item.getLocalId();
                Intrinsics.checkNotNullExpressionValue(planId, "item.localId");

                // Plan type 1 opens PlanDetailActivity under the extra key entity_id, and every
                // other type opens PlanDetailEventActivity under entityId; the two keys differ.
                if (planType == 1) {
                    Intent intent = new Intent(activity, PlanDetailActivity.class);
                    intent.putExtra("entity_id", planId);
                    activity.startActivity(intent);

                } else {
                    //周期事件和事件规划统一到PlanDetailEventActivity
                    Intent intent = new Intent(activity, PlanDetailEventActivity.class);
                    intent.putExtra("entityId", planId);
                    activity.startActivity(intent);
                }
            }
            break;
            case 17: {
                SearchActivity activity = (SearchActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                SearchActivity.TagAdapter selectedTagAdapter = (SearchActivity.TagAdapter) adapter;
                EventTypeItem eventType = (EventTypeItem) selectedTagAdapter.getItem(position);

                // After any click in this branch, the keyword holds either one tag's local id or
                // an empty string.
                String currentSelectedTagId = selectedTagAdapter.getKeyword();

                String newTagLocalId;
                String eventTypeLocalId = eventType.getLocalId();
                Intrinsics.checkNotNullExpressionValue(eventTypeLocalId, "item.localId");
                // This is a case-sensitive substring test: with keyword X, clicking X clears it to
                // an empty string, while clicking Y replaces it with Y, so at most one tag stays
                // selected.
                if (StringsKt.contains(currentSelectedTagId, eventTypeLocalId, false)) {
                    //取消选择
                    newTagLocalId = "";
                } else {
                    String localId = eventType.getLocalId();
                    Intrinsics.checkNotNullExpressionValue(localId, "item.localId");
                    newTagLocalId = localId;
                }
                selectedTagAdapter.setKeyword(newTagLocalId);

                // Redraws the tag list, then simulates the keyboard's search action on et_input so
                // that input's editor-action handling runs with the new keyword.
                selectedTagAdapter.notifyDataSetChanged();
                ((EditText) activity.findViewById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
            break;
            case 18: {
                SummaryActivity activity = (SummaryActivity) target;
                int defaultType = SummaryActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");

                com.chad.library.adapter.base.entity.MultiItemEntity item = (com.chad.library.adapter.base.entity.MultiItemEntity) adapter.getItem(position);

                // A Note opens an edit dialog titled by its type (1 gives the morning log, any
                // other value the evening summary). An Event opens a dimmed remark dialog, and any
                // other item type is ignored.
                if (item instanceof Note) {
                    Note note = (Note) item;
                    String title = note.getType() == 1 ? "晨间日志" : "夜晚总结";
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.config(ConfigNoWrap.INSTANCE);
                    builder.covert(R.layout.dialog_summary_edit, new TextEditDialogBinder(activity, title, note));
                    builder.show();
                } else if (item instanceof Event) {
                    //弹出事件编辑弹窗
                    Event event = (Event) item;
                    Intrinsics.checkNotNullParameter(event, "event");
                    DialogBuilder builder = new DialogBuilder((Activity) new WeakReference<>(activity).get());
                    builder.config(new GravityConfigAction(null));
                    builder.background(DimBackgroundConfig.INSTANCE);
                    builder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, activity));
                    builder.show();
                }
            }
            break;
            case 19: {
                NfcListActivity activity = (NfcListActivity) target;
                int defaultValue = NfcListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

                int editDefault = NfcTagEditActivity.NO_TYPE;
                // Opens the NFC tag editor for the clicked tag read from the activity's adapter,
                // passing null as the second argument.
                Tag2 tagEntity = (Tag2) activity.adapter.getItem(position);
                NfcTagEditActivity.Launcher.start(activity, null, tagEntity);
            }
            break;
            default: {
                // Any kind not listed above lands here, so target must be a UserHelperActivity.
                UserHelperActivity activity = (UserHelperActivity) target;
                int DEFAULT_VALUE = UserHelperActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");

                // The activity holds ArticleAdapter in a lazy delegate.
                UserHelperActivity.ArticleAdapter dataAdapter = (UserHelperActivity.ArticleAdapter) activity.adapter$delegate.getValue();

                UserHelperActivity.Article article = (UserHelperActivity.Article) dataAdapter.getItem(position);

                String title = article.title;
                // A null title or url throws here, before any activity is started.
                Intrinsics.checkNotNullParameter(title, "title");
                String url = article.url;
                Intrinsics.checkNotNullParameter(url, "url");
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("params", (String) null);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Java takes default only when no case matches, even though it is written first, so kinds
        // 12 and 8 still reach their own cases.
        switch (kind) {
            default: {
                EventListView2 listView = (EventListView2) target;
                List<? extends Event> events = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");

                // The plan comes from the view's plan adapter, and listView.activity serves as the
                // Context for every launch below.
                Plan planEntity = (Plan) listView.getPlanAdapter().getItem(position);
                Context context = listView.activity;

                // A type-1 plan either opens PlanDetailActivity from cl_root or opens the punch
                // editor from progress_circle, then returns. Other plan types break out to the
                // PlanDetailEventActivity launch below, and any other child id does nothing.
                switch (view.getId()) {
                    case R.id.cl_root:
                        if (planEntity.getPlanType() == 1) {
                            int defaultState = PlanDetailActivity.DEFAULT_STATE;
                            String planId = planEntity.getLocalId();
                            Intrinsics.checkNotNullExpressionValue(planId, "plan.localId");
                            Intrinsics.checkNotNullParameter(context, "context");
                            Intent intent = new Intent(context, PlanDetailActivity.class);
                            intent.putExtra("entity_id", planId);
                            context.startActivity(intent);
                            return;
                        }
                        break;
                    case R.id.progress_circle:
                        // The calendar's selected date is turned into a string, parsed with the
                        // compact date format and reduced to a day stamp.
                        String calendarString = ((CalendarView) listView.findViewById(R.id.calendar_view)).getSelectedCalendar().toString();
                        Intrinsics.checkNotNullExpressionValue(calendarString, "calendar_view.selectedCalendar.toString()");
                        int dayIndex = DateUtils.toDayStamp(DateUtils.parseDate(calendarString, DateFormatter.INSTANCE.compactDate()));
                        // The punch editor receives the day stamp of the date selected in the
                        // calendar view.
                        if (planEntity.getPlanType() == 1) {
                            ViewUtils.showPunchEditor(listView.activity, planEntity, dayIndex, null, null);
                            return;
                        }
                        break;
                    default:
                        return;
                }

                //周期事件和事件规划统一到PlanDetailEventActivity
                int defaultValue = PlanDetailEventActivity.defaultValue;
                String planId = planEntity.getLocalId();
                Intrinsics.checkNotNullExpressionValue(planId, "plan.localId");
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, PlanDetailEventActivity.class);
                // This launch uses the key entityId, whereas the PlanDetailActivity launch above
                // uses entity_id.
                intent.putExtra("entityId", planId);
                context.startActivity(intent);
            }
            break;
            case 12: {
                DataActivityGoogle activity = (DataActivityGoogle) target;
                int DEFAULT_TYPE = DataActivityGoogle.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");

                // The file group is read before the child switch, though only the tv_btn branch
                // uses it.
                FileGroup fileGroup = (FileGroup) activity.adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.iv_jump: {
                        // ensureBackupDirs runs before getOuterDir is read and its path used.
                        activity.ensureBackupDirs();
                        File googleDir = activity.getOuterDir();

                        // The URI is parsed from a bare file path with no scheme. The chooser lets
                        // the user pick which app handles ACTION_PICK for any type.
                        Uri uri = Uri.parse(googleDir.getAbsolutePath());

                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(uri, "*/*");
                        activity.startActivity(Intent.createChooser(intent, "请选择文件管理"));
                    }
                    break;
                    case R.id.tv_btn: {
                        // Type 2 requests storage access with DownloadCallback(activity, 0) as the
                        // callback, type 3 opens the VIP screen, and any other type does nothing.
                        int type = fileGroup.type;
                        if (type == 2) {
                            //申请权限
                            StoragePermissions.requestStorageAccess(activity, new DownloadCallback(activity, 0));
                        } else if (type == 3) {
                            //跳转VIP
                            activity.startActivity(new Intent(activity, VipActivity2.class));
                        }
                    }
                }
            }
            break;
            case 8: {
                ColorSetActivity activity = (ColorSetActivity) target;
                int DEFAULT_TYPE = ColorSetActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");

                switch (view.getId()) {
                    case R.id.iv_setting: /*颜色设置*/ {
                        // editingIndex must be set before show, since nothing here passes the row
                        // to the picker itself.
                        activity.editingIndex = position;
                        int defaultPresets[] = ColorPickerDialog.PRESET_COLORS;
                        // The picker starts from this row's stored color string, which ColorUtils
                        // parses into a color int.
                        int color = ColorUtils.parseColor(activity.colorValues.get(position));

                        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                        builder.dialogType = 1;
                        builder.allowPresets = false;
                        builder.color = color;
                        builder.showAlphaSlider = true;

                        builder.show(activity);
                    }
                    break;
                    case R.id.ll_root: {
                        /*要判定选中的颜色值阿*/
                        String selected = activity.colorSetAdapter.selectedColor;
                        // Without a selected color in colorSetAdapter, the click changes nothing.
                        // Otherwise the row takes that value, and both the level list and the
                        // color list are redrawn.
                        if (selected != null) {
                            activity.colorValues.set(position, selected);
                            activity.levelAdapter.notifyDataSetChanged();
                            activity.colorAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onClick() {
        // Ignores kind and treats the click as a back press on the camera activity.
        PictureCustomCameraActivity activity = (PictureCustomCameraActivity) target;
        activity.onBackPressed();
    }

    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores kind. FutureUtils.nonCancellationPropagating creates this with kind 0 and the
        // delegate future as target.
        ListenableFuture delegate = (ListenableFuture) target;
        // The listener runs on the direct executor, so it fires on whichever thread completes the
        // delegate, or at once if the delegate is already done. get() then returns without
        // blocking, and any exception from it, including ExecutionException itself, goes to
        // setException unchanged.
        delegate.addListener(() -> { try { completer.set(delegate.get()); } catch (Exception e) { completer.setException(e); } }, CameraXExecutors.directExecutor());
        // The returned string only labels the adapter's future for debugging.
        return "nonCancellationPropagating[" + delegate + "]";
    }

}
