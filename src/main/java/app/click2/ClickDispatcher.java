/*
 * Routes click events from many screens through one View.OnClickListener. Each instance pairs a
 * kind number with a target object, and onClick casts the target to the type that kind expects
 * before running that screen's action. If the target does not match the kind, the cast throws
 * ClassCastException, but only when the click happens. Most actions start an activity, open a
 * dialog through DialogBuilder or AppUtils, toggle view visibility, or write settings with
 * AppUtils.put and then refresh the screen. The dispatcher holds no state beyond its two final
 * fields, so one instance can serve repeated clicks.
 */
package app.click2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.manager.TimingManager;

import com.luck.picture.lib.PicturePreviewActivity;

import app.dialog.WheelDialogBinder;
import app.dialog.GravityConfigAction;
import app.dialog.DimBackgroundConfig;
import app.dialog.EmptyDialogConfig2;
import app.dialog.BackgroundTransparentConfigurator;
import app.dialog.ExportMenuBinder;
import app.dialog.RemarkEditDialog;
import app.dialog.SlideAnimConfig;

import app.dialog2.DialogBuilder;

import event.edit.MultiSelectView;
import event.edit.DeleteSelectedEvents;
import event.edit.EmptyDeleteMessage;

import app.chart.ResetTypeAction;
import app.chart.SelectedItemAction;

import common.AppUtils;
import util.ColorUtils;
import ui.ViewUtils;

import kotlin.text.StringsKt;

import app.log.Logger2;

import app.model.Event;
import app.model.Plan;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.selvinix.solitude.App;
import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.NfcTagDBHelper;
import me.selvinix.solitude.feature.action.ActionFolderEditActivity;
import me.selvinix.solitude.feature.chart.ChartClockBarView;
import me.selvinix.solitude.feature.chart.ChartClockView;
import me.selvinix.solitude.feature.chart.ChartDetailActivity;
import me.selvinix.solitude.feature.chart.ChartLineView;
import me.selvinix.solitude.feature.chart.ChartTagFilterView;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.data.DataActivity2;
import me.selvinix.solitude.feature.event.TimeLineDisplayActivity;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity;
import me.selvinix.solitude.feature.fast.usage.UsageStatsActivity;
import me.selvinix.solitude.feature.input.TextInputActivity;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import me.selvinix.solitude.feature.setting.AboutActivity;
import me.selvinix.solitude.feature.setting.CustomNavBarActivity;
import me.selvinix.solitude.feature.summary.SummaryActivity;
import me.selvinix.solitude.feature.timing.TimingActivity;
import me.selvinix.solitude.feature.timing.TimingFlipActivity;
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity;
import me.selvinix.solitude.feature.tools.widget.plan.ImageSourceCallback;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarConfigActivity2;
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListConfigActivity;
import me.selvinix.solitude.feature.tts.TTSActivity;
import me.selvinix.solitude.widget.TLineChart;
import me.selvinix.solitude.widget.TPieChart;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;


/**
 * Shared click listener; {@code kind} selects which handler runs for {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 1, 2 and 4 through 28 have their own cases and any other value falls
     * through to the TTSActivity handler, so an unknown kind saves speech settings instead of
     * failing.
     */
    public final int kind;
    /**
     * Receiver of the action, whose runtime type must be the one the chosen case casts to; only
     * kind 2 checks it for null before use.
     */
    public final Object target;

    /**
     * Both values are stored as given; nothing is checked here, so a kind paired with the wrong
     * target type fails only at click time.
     */
    public ClickDispatcher(int kind, Object target) { this.kind = kind; this.target = target; }

    /**
     * The clicked view is read only by kind 24, for haptic feedback; every other case acts on
     * target alone.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((Dialog) target).dismiss();
                break;
            case 2:
                // The activity is null-checked, so a null target is ignored here rather than
                // throwing.
                PicturePreviewActivity mActivity = (PicturePreviewActivity) target;
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
                break;
            case 4:
                MainActivity mainActivity = (MainActivity) target;
                // The lock_style setting defaults to 0, which opens TimingActivity; any other
                // stored value opens the flip-style timing screen instead.
                if (((Number) AppUtils.get(0, "lock_style")).intValue() == 0) {
                    mainActivity.startActivity(new Intent(mainActivity, TimingActivity.class));
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, TimingFlipActivity.class));
                }
                break;
            case 5:
                ActionFolderEditActivity actionActivity = (ActionFolderEditActivity) target;
                // The picker starts from the action folder's current ARGB color, with presets off
                // and the alpha slider on.
                ColorPickerDialog.Builder colorBuilder = new ColorPickerDialog.Builder();
                colorBuilder.dialogType = 1;
                colorBuilder.allowPresets = false;
                colorBuilder.color = ColorUtils.parseColor(actionActivity.getActionFolder().getColorArgb());
                colorBuilder.showAlphaSlider = true;
                colorBuilder.show(actionActivity);
                break;
            case 6:
                CheckBox checkBox = (CheckBox) target;
                // Inverts the box's state, so clicking whatever view owns this listener acts like
                // tapping the checkbox itself.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case 7:
                ChartClockBarView clockBarView = (ChartClockBarView) target;
                // Opens the event type chooser for the clock bar chart; ResetTypeAction and
                // SelectedItemAction receive the view so the chart can react to the choice.
                AppUtils.showEventTypeDialog(clockBarView.activity, null, true, "全部", new ResetTypeAction(clockBarView), new SelectedItemAction(clockBarView), 34);
                break;
            case 8:
                ChartClockView chartClockView = (ChartClockView) target;
                // The two clock icons are shown exactly when the pie chart is gone before this
                // click, so they appear together with the chart as it expands.
                ViewUtils.setVisible((ImageView) chartClockView.findViewCached(R.id.iv_clock_1), ViewUtils.isGone((TPieChart) chartClockView.findViewCached(R.id.pie_chart)));
                ViewUtils.setVisible((ImageView) chartClockView.findViewCached(R.id.iv_clock_2), ViewUtils.isGone((TPieChart) chartClockView.findViewCached(R.id.pie_chart)));
                ImageView mIvArrowPieChart = (ImageView) chartClockView.findViewCached(R.id.iv_arrow_pie_chart);
                TPieChart mPieChart = (TPieChart) chartClockView.findViewCached(R.id.pie_chart);
                // The arrow turns to 90 degrees when the chart is about to be shown and back to 0
                // when it is about to be hidden, because isGone is read before the toggle below.
                mIvArrowPieChart.setRotation(ViewUtils.isGone(mPieChart) ? 90.0f : 0.0f);
                // This line does the toggle: visibility is set to the chart's previous gone state,
                // so gone becomes visible and visible becomes gone.
                ViewUtils.setVisible((TPieChart) chartClockView.findViewCached(R.id.pie_chart), ViewUtils.isGone((TPieChart) chartClockView.findViewCached(R.id.pie_chart)));
                ConstraintLayout clPieMarker = (ConstraintLayout) chartClockView.findViewCached(R.id.cl_pie_marker);
                boolean valuesToHighlight = ((TPieChart) chartClockView.findViewCached(R.id.pie_chart)).valuesToHighlight();
                int i2 = 0;
                // The gone check now sees the state after the toggle, so i2 ends up 0 only when
                // the chart has highlighted values and has just been hidden; in every other case
                // the marker stays visible.
                if (!valuesToHighlight || !ViewUtils.isGone((TPieChart) chartClockView.findViewCached(R.id.pie_chart))) {
                    i2 = 1;
                }
                ViewUtils.setVisible(clPieMarker, i2 != 0);
                break;
            case 9:
                ChartDetailActivity detailActivity = (ChartDetailActivity) target;
                // llDuration is a late-initialised view; if it is still null, the Kotlin
                // uninitialised-property exception is thrown instead of toggling.
                View mLlDuration = detailActivity.llDuration;
                if (mLlDuration != null) {
                    // Flips the selected state, then updateDurationLabels refreshes the text so it
                    // matches the new state.
                    mLlDuration.setSelected(!mLlDuration.isSelected());
                    detailActivity.updateDurationLabels();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("llDuration");
                    throw null;
                }
            case 10:
                ChartLineView chartLineView = (ChartLineView) target;
                // True when the line chart is currently hidden; despite its name, in that case the
                // branch below expands the chart.
                boolean mExpanded = ViewUtils.isGone((TLineChart) chartLineView.findCachedView(R.id.line_chart));
                TLineChart lineChart = (TLineChart) chartLineView.findCachedView(R.id.line_chart);
                if (mExpanded) {
                    // Expanding shows both the chart and its marker card and turns the arrow to 90
                    // degrees; collapsing hides both and resets the arrow to 0.
                    ViewUtils.setVisible(lineChart, true);
                    ViewUtils.setVisible((CardView) chartLineView.findCachedView(R.id.marker_card), true);
                    ((ImageView) chartLineView.findCachedView(R.id.iv_arrow_line_chart)).setRotation(90.0f);
                } else {
                    ViewUtils.setGone(lineChart);
                    ViewUtils.setGone((CardView) chartLineView.findCachedView(R.id.marker_card));
                    ((ImageView) chartLineView.findCachedView(R.id.iv_arrow_line_chart)).setRotation(0.0f);
                    break;
                }
                break;
            case 11:
                ChartTagFilterView chartTagFilterView = (ChartTagFilterView) target;
                ChartTagFilterView.ChartTagFilterAdapter chartTagFilterAdapter = chartTagFilterView.adapter;
                // Clearing the adapter's selection and notifying it unchecks every tag row before
                // the header text is rebuilt from the now empty selection.
                chartTagFilterAdapter.selectedItems.clear();
                chartTagFilterAdapter.notifyDataSetChanged();
                chartTagFilterView.refreshHeaderText();
                // The OK listener is optional and runs only if set, so the owner can apply the
                // cleared filter right away.
                Function0<Unit> listener = chartTagFilterView.okListener;
                if (listener != null) {
                    listener.invoke();
                }
                ViewUtils.setVisible(chartTagFilterView, true);
                break;
            case 12:
                ColorSetActivity colorSetActivity = (ColorSetActivity) target;
                LinearLayoutManager mColorLayoutManager = colorSetActivity.colorLayoutManager;
                if (mColorLayoutManager != null) {
                    // Colors are copied starting from the first visible item. For example, with
                    // firstVisible 3, ten data entries and five level slots, entries 3 to 7 fill
                    // slots 0 to 4, and entries 8 and 9 are skipped by the size check.
                    int firstVisible = mColorLayoutManager.findFirstVisibleItemPosition();
                    List<String> colorItems = colorSetActivity.colorSetAdapter.getData();
                    int i3 = 0;
                    // Copy the colors from the first visible one on into the level slots
                    for (Object obj : colorItems.subList(firstVisible, colorItems.size())) {
                        int i4 = i3 + 1;
                        // The index can only become negative through int overflow, and in that
                        // case the Kotlin index-overflow error is thrown.
                        if (i3 >= 0) {
                            if (i3 < colorSetActivity.colorValues.size()) {
                                colorSetActivity.colorValues.set(i3, (String) obj);
                            }
                            i3 = i4;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    // Both adapters are refreshed, because the level list shows the copied values
                    // and the color list must redraw with them.
                    colorSetActivity.levelAdapter.notifyDataSetChanged();
                    colorSetActivity.colorAdapter.notifyDataSetChanged();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("colorLayoutManager");
                    throw null;
                }
            case 13:
                DataActivity2 dataActivity = (DataActivity2) target;
                // MenuActionHandler wraps the activity and is handed to ExportMenuBinder, which
                // binds the pop_data layout; the dialog uses an empty config and a transparent
                // background.
                me.selvinix.solitude.feature.data.MenuActionHandler mActivity2 = new me.selvinix.solitude.feature.data.MenuActionHandler(dataActivity);
                DialogBuilder dialogBuilder = new DialogBuilder(dataActivity);
                dialogBuilder.config(EmptyDialogConfig2.INSTANCE);
                dialogBuilder.background(BackgroundTransparentConfigurator.INSTANCE);
                dialogBuilder.covert((int) R.layout.pop_data, new ExportMenuBinder(mActivity2));
                dialogBuilder.show();
                break;
            case 14:
                TimeLineDisplayActivity timeLineDisplayActivity = (TimeLineDisplayActivity) target;
                // Stores 1 under event_show_detail before refreshDisplayOptions, so the refresh
                // reads the new value.
                AppUtils.put(1, "event_show_detail");
                timeLineDisplayActivity.refreshDisplayOptions();
                break;
            case 15:
                MultiSelectView mSelectView = (MultiSelectView) target;
                Set<?> mutableSelectedIds = mSelectView.selected;
                // An empty selection only shows a toast; otherwise a confirm dialog shows the
                // count, and DeleteSelectedEvents is passed as the dialog's action.
                if (mutableSelectedIds.isEmpty()) {
                    ColorUtils.showToast(EmptyDeleteMessage.INSTANCE);
                } else {
                    AppUtils.showConfirmDialog(mSelectView.context_, 17, "提醒", "确认要删除这 [ " + mutableSelectedIds.size() + " ] 个事件吗？", null, null, null, new DeleteSelectedEvents(mSelectView), 240);
                }
                break;
            case 16:
                EventTypeActivity eventTypeActivity = (EventTypeActivity) target;
                // Starts the event type screen through the activity's launcher helper, passing 1.
                EventTypeActivity.EventTypeActivityLauncher.start(eventTypeActivity, 1);
                break;
            case 17:
                UsageStatsActivity usageStatsActivity = (UsageStatsActivity) target;
                // Reads the duration choices from durationOptions; DurationSelectedAction receives
                // the choice picked on the wheel dialog, which slides in.
                List itemList = (List) usageStatsActivity.durationOptions.getValue();
                UsageStatsActivity.DurationSelectedAction itemSelectedAction2 = new UsageStatsActivity.DurationSelectedAction(usageStatsActivity);
                DialogBuilder dialogBuilder2 = new DialogBuilder(usageStatsActivity);
                dialogBuilder2.config(SlideAnimConfig.INSTANCE);
                dialogBuilder2.covert((int) R.layout.dialog_list_choice, new WheelDialogBinder(itemList, "选择过滤的时长", itemSelectedAction2));
                dialogBuilder2.show();
                break;
            case 18:
                TextInputActivity textInputActivity = (TextInputActivity) target;

                // Checks the entered HH:mm times and logs whether a category follows them
                String editable = ((EditText) textInputActivity.findCachedView(R.id.et_input)).getText().toString();
                // Requires exactly two digits on each side of the colon, so "9:00" finds no time
                // and nothing is logged.
                Pattern compile = Pattern.compile("\\d{2}:\\d{2}");
                // The text is split on single spaces; the token at index 1 is treated as the
                // category. For "09:00 work" that token is "work", and "09:00" alone gives one
                // part, so the no-category message is logged with index 1 and size 1.
                List entryParts = StringsKt.split(editable, new String[]{" "}, false, 0);
                Matcher matcher = compile.matcher(editable);
                // The first match becomes timePart0 and the next match becomes timePart1; each is
                // null when no further match exists.
                String timePart0 = matcher.find() ? matcher.group() : null;
                String timePart1 = matcher.find() ? matcher.group() : null;
                boolean timePart0okay = false;
                if (timePart0 != null) {
                    try {
                        new SimpleDateFormat("HH:mm").parse(timePart0);
                        timePart0okay = true;
                    } catch (Exception e) {
                    }
                    if (timePart0okay) {
                        // When a second time exists but fails to parse, the case ends without
                        // logging anything.
                        if (timePart0okay && timePart1 != null) {
                            try {
                                new SimpleDateFormat("HH:mm").parse(timePart1);
                                timePart0okay = true;
                            } catch (Exception e) {
                                timePart0okay = false;
                            }
                            if (!timePart0okay) {
                                break;

                            }
                        }
                        int categoryIndex = 1;
                        String toLog;
                        if (categoryIndex >= entryParts.size()) {
                            toLog = "没有分类，打回 categoryIndex:" + categoryIndex + "\tentryParts.size:" + entryParts.size();
                        } else {
                            Object classification = entryParts.get(categoryIndex);
                            toLog = "有分类 " + classification;
                        }
                        Logger2.log(toLog);
                        break;
                    }
                }
                break;
            case 19:
                PlanDetailEventActivity planDetailEventActivity = (PlanDetailEventActivity) target;
                Plan plan = planDetailEventActivity.getPlan();

                Intent intent = new Intent(planDetailEventActivity, PlanEditActivity.class);
                // The plan travels to the edit screen as the "entity" extra, and finishing the
                // detail screen keeps it off the back stack.
                intent.putExtra("entity", plan);
                planDetailEventActivity.startActivity(intent);
                planDetailEventActivity.finish();
                break;
            case 20:
                AboutActivity aboutActivity = (AboutActivity) target;
                Intent intent2 = new Intent();
                // Opens a fixed web address through an ACTION_VIEW intent, so the system chooses
                // the app that handles it.
                intent2.setData(Uri.parse("https://beian.miit.gov.cn"));
                intent2.setAction("android.intent.action.VIEW");
                aboutActivity.startActivity(intent2);
                break;
            case 21:
                CustomNavBarActivity customNavBarActivity = (CustomNavBarActivity) target;
                // Joins defaultTabs with commas and stores the result as config_nav_bar; loadTabs
                // then rebuilds the bar from the defaults.
                AppUtils.put(CollectionsKt.joinToString(customNavBarActivity.defaultTabs, ",", "", "", -1, "...", null), "config_nav_bar");
                customNavBarActivity.loadTabs();
                break;
            case 22:
                SummaryActivity summaryActivity = (SummaryActivity) target;
                // The keyword is stored on the adapter before loadData, so the reload uses the new
                // text.
                ((SummaryActivity.SummaryAdapter) ((RecyclerView) summaryActivity.findViewById(R.id.recycler_view)).getAdapter()).setKeyword(
                        ((EditText) summaryActivity.findViewById(R.id.et_input)).getText().toString());
                // loadData runs after the keyword is set, so the list reloads filtered by the
                // typed text.
                summaryActivity.loadData();
                break;
            case 23:
                TimingFlipActivity timingFlipActivity = (TimingFlipActivity) target;
                // The dialog edits the remark of the event TimingManager currently holds;
                // HideKeyboardAction goes into the gravity config, and the background is dimmed.
                Event currentEvent = TimingManager.getInstance().getCurrentEvent();
                me.selvinix.solitude.feature.timing.HideKeyboardAction hideKeyboardAction = new me.selvinix.solitude.feature.timing.HideKeyboardAction(timingFlipActivity);
                DialogBuilder mDialogLifecycle = new DialogBuilder(new WeakReference<>(timingFlipActivity).get());
                mDialogLifecycle.config(new GravityConfigAction(hideKeyboardAction));
                mDialogLifecycle.background(DimBackgroundConfig.INSTANCE);
                mDialogLifecycle.covert((int) R.layout.dialog_event_remark, new RemarkEditDialog(currentEvent, timingFlipActivity));
                mDialogLifecycle.show();
                break;
            case 24:
                TimingManager timingManager = (TimingManager) target;
                // config_pressed_haptic defaults to true, so haptic feedback is given unless the
                // setting has been turned off.
                if ((Boolean) AppUtils.get(Boolean.TRUE, "config_pressed_haptic")) {
                    view.performHapticFeedback(0, 3);
                }
                Context appContext = App.DaoProvider.getAppContext();
                // Starts timing with the application context rather than the clicked view's
                // context.
                TimingManager.startTiming(timingManager, null, null, null, null, null, appContext, null, 383);
                break;
            case 25:
                NfcTagEditActivity nfcTagEditActivity = (NfcTagEditActivity) target;
                // Deletes the edited tag through the database helper before finishing, so the
                // screen closes after the delete call.
                NfcTagDBHelper.INSTANCE.delete(nfcTagEditActivity.getTag());

                nfcTagEditActivity.finish();
                break;
            case 26:
                PlanCalendarConfigActivity planCalendarConfigActivity = (PlanCalendarConfigActivity) target;
                boolean noBackground = false;
                // An empty image path means no background is set, so the image picker opens
                // directly; otherwise a two-item list offers clearing the background or choosing a
                // new one, handled by ImageSourceCallback.
                if (planCalendarConfigActivity.planConfig.imgPath.length() == 0) {
                    noBackground = true;
                }
                if (noBackground) {
                    planCalendarConfigActivity.pickImage();
                    break;
                } else {
                    AppUtils.showListDialog(planCalendarConfigActivity,
                            new String[]{"清除背景图", "从相册选择新的背景图"},
                            new ImageSourceCallback(planCalendarConfigActivity));
                    break;
                }
            case 27:
                TaskCalendarConfigActivity2 taskCalendarConfigActivity = (TaskCalendarConfigActivity2) target;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                builder.dialogType = 1;
                builder.allowPresets = false;
                // The later assignment to showAlphaSlider is the one that counts, so the picker
                // opens with the alpha slider shown, starting from the widget's background color.
                builder.showAlphaSlider = false;
                builder.color = ColorUtils.parseColor(taskCalendarConfigActivity
                        .getWidgetBean().getBackgroundColor());
                builder.showAlphaSlider = true;
                // dialogId tells the result handler which view the color is for, so the picked
                // color is applied to iv_color.
                builder.dialogId = R.id.iv_color;
                builder.show(taskCalendarConfigActivity);
                break;
            case 28:
                TimingListConfigActivity timingListConfigActivity = (TimingListConfigActivity) target;
                // Offers three column counts; ColumnCountListener receives the chosen item for the
                // config activity.
                AppUtils.showListDialog(timingListConfigActivity,
                        new String[]{"3个", "4个", "5个"}, new me.selvinix.solitude.feature.tools.widget.timinglist.ColumnCountListener(timingListConfigActivity));
                break;
            default:
                TTSActivity ttsActivity = (TTSActivity) target;
                // Saves the start, end and test texts plus pitch and speech rate, each under its
                // own key, and then closes the screen.
                AppUtils.put(((EditText) ttsActivity.findCachedView(R.id
                        .et_text_start)).getText().toString(), "speak_text_start");
                AppUtils.put(((EditText) ttsActivity.findCachedView(R.id
                        .et_text_end)).getText().toString(), "speak_text_end");
                AppUtils.put(((EditText) ttsActivity.findCachedView(R.id
                        .et_test)).getText().toString(), "speak_text_test");
                AppUtils.put(ttsActivity.pitch, "speak_pitch");
                AppUtils.put(ttsActivity.speechRate, "speak_speech_rate");
                ttsActivity.finish();
                break;
        }
    }
}
