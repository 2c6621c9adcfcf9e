package app.click2;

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

import manager.TimingManager;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.camera.CustomCameraView;

import app.dialog.WheelDialogBinder;
import app.dialog.GravityConfigAction;
import app.dialog.DimBackgroundConfig;
import app.dialog.EmptyDialogConfig2;
import app.dialog.BackgroundTransparentConfigurator;
import app.dialog.ExportMenuBinder;
import app.dialog.RemarkEditDialog;
import app.dialog.SlideAnimConfig;

import dialog.DialogBuilder;

import event.edit.MultiSelectView;
import event.edit.DeleteSelectedEvents;
import event.edit.EmptyDeleteMessage;

import app.chart.ResetTypeAction;
import app.chart.SelectedItemAction;

import common.AppUtils;
import colors.ColorUtils;
import views.ViewUtils;
import listener.SelectChangeListener;
import picker.PickerDialog;

import app.text.regex.m_2;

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
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarConfigActivity2;
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListConfigActivity;
import me.selvinix.solitude.feature.tts.TTSActivity;
import me.selvinix.solitude.widget.TLineChart;
import me.selvinix.solitude.widget.TPieChart;
import me.selvinix.solitude.widget.colorpicker.ColorPicker;

import q9.k_2;

/**
 * Shared click listener; {@code kind} selects which handler runs for {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 through 28 have their own cases and any other value falls
     * through to the TTSActivity handler, so an unknown kind saves speech settings instead of
     * failing.
     */
    public final int kind;
    /**
     * Cast in each case to the type that case expects; a kind paired with a target of another type
     * throws ClassCastException on click.
     */
    public final Object target;

    /**
     * Kind and target are fixed at construction, so one instance always runs the same handler for
     * the same object.
     */
    public ClickDispatcher(int kind, Object target) { this.kind = kind; this.target = target; }

    /**
     * Runs on the main thread for each click; the clicked view is used only by the haptic branch,
     * and the other branches act on target alone.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SelectChangeListener<?> mSelectorActivity = ((PickerHost) target).picker;
                if (mSelectorActivity != null) {
                    ((PictureSelectorActivity) mSelectorActivity).D();
                }
                break;
            case 1:
                ((PickerDialog) target).dismiss();
                break;
            case 2:
                PreviewHost.CompressImageEngine mActivity = ((PreviewHost) target).activity;
                if (mActivity != null) {
                    ((PicturePreviewActivity) mActivity).onBackPressed();
                }
                break;
            case 3:
                CustomCameraView mCameraView = (CustomCameraView) target;
                // Cycles the counter through 33, 34, 35 and back: 35 becomes 36, which is reset to
                // 33. A starting value below 33 climbs until it reaches that range.
                mCameraView.a++;
                if (mCameraView.a > 35) {
                    mCameraView.a = 33;
                }
                // Called after the counter is wrapped, so d() never sees a value above 35.
                mCameraView.d();
                break;
            case 4:
                MainActivity mainActivity = (MainActivity) target;
                // Lock style 0, also the default when the preference is unset, opens
                // TimingActivity; any other value opens TimingFlipActivity.
                if (((Number) AppUtils.getPreference(0, "lock_style")).intValue() == 0) {
                    mainActivity.startActivity(new Intent(mainActivity, TimingActivity.class));
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, TimingFlipActivity.class));
                }
                break;
            case 5:
                ActionFolderEditActivity actionActivity = (ActionFolderEditActivity) target;
                ColorPicker.Builder colorBuilder = new ColorPicker.Builder();
                colorBuilder.dialogType = 1;
                colorBuilder.allowCustom = false;
                colorBuilder.defaultColor = ColorUtils.toColorInt(actionActivity.getActionFolder().getColorArgb());
                colorBuilder.showPresetColors = true;
                colorBuilder.show(actionActivity);
                break;
            case 6:
                CheckBox checkBox = (CheckBox) target;
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case 7:
                ChartClockBarView clockBarView = (ChartClockBarView) target;
                AppUtils.showFilterDialog(clockBarView.activity, null, true, "全部", new ResetTypeAction(clockBarView), new SelectedItemAction(clockBarView), 34);
                break;
            case 8:
                ChartClockView chartClockView = (ChartClockView) target;
                // The clock icons, arrow rotation and chart visibility all follow the pie chart's
                // expanded state, so they change together.
                ViewUtils.setVisible((ImageView) chartClockView.findViewCached(R.id.iv_clock_1), ViewUtils.isExpanded((TPieChart) chartClockView.findViewCached(R.id.pie_chart)));
                ViewUtils.setVisible((ImageView) chartClockView.findViewCached(R.id.iv_clock_2), ViewUtils.isExpanded((TPieChart) chartClockView.findViewCached(R.id.pie_chart)));
                ImageView mIvArrowPieChart = (ImageView) chartClockView.findViewCached(R.id.iv_arrow_pie_chart);
                TPieChart mPieChart = (TPieChart) chartClockView.findViewCached(R.id.pie_chart);
                // The arrow points sideways (90 degrees) while expanded and returns to 0 when
                // collapsed.
                mIvArrowPieChart.setRotation(ViewUtils.isExpanded(mPieChart) ? 90.0f : 0.0f);
                ViewUtils.setVisible((TPieChart) chartClockView.findViewCached(R.id.pie_chart), ViewUtils.isExpanded((TPieChart) chartClockView.findViewCached(R.id.pie_chart)));
                ConstraintLayout clPieMarker = (ConstraintLayout) chartClockView.findViewCached(R.id.cl_pie_marker);
                // i2 becomes 1, and the marker is shown, when the chart has no values to highlight
                // or is not expanded; it is hidden only when it is expanded and has values to
                // highlight.
                boolean valuesToHighlight = ((TPieChart) chartClockView.findViewCached(R.id.pie_chart)).valuesToHighlight();
                int i2 = 0;
                if (!valuesToHighlight || !ViewUtils.isExpanded((TPieChart) chartClockView.findViewCached(R.id.pie_chart))) {
                    i2 = 1;
                }
                ViewUtils.setVisible(clPieMarker, i2 != 0);
                break;
            case 9:
                ChartDetailActivity detailActivity = (ChartDetailActivity) target;
                View mLlDuration = detailActivity.llDuration;
                if (mLlDuration != null) {
                    // Flips the selected state before the labels are refreshed, so
                    // updateDurationLabels reads the new state.
                    mLlDuration.setSelected(!mLlDuration.isSelected());
                    detailActivity.updateDurationLabels();
                    break;
                } else {
                    // An unset llDuration throws here in place of a NullPointerException, naming
                    // the property; the throw null that follows is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("llDuration");
                    throw null;
                }
            case 10:
                ChartLineView chartLineView = (ChartLineView) target;
                // The expanded state is read once before anything changes, so the chart, marker
                // card and arrow all move in one direction.
                boolean mExpanded = ViewUtils.isExpanded((TLineChart) chartLineView.findCachedView(R.id.line_chart));
                TLineChart lineChart = (TLineChart) chartLineView.findCachedView(R.id.line_chart);
                if (mExpanded) {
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
                // Clearing the selection resets the filter to everything; the list redraws and the
                // header text updates before okListener sees the empty selection.
                chartTagFilterAdapter.selectedItems.clear();
                chartTagFilterAdapter.notifyDataSetChanged();
                chartTagFilterView.refreshHeaderText();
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
                    // Index of the first visible color row; the subList below fails if it is
                    // negative or past the end of the list.
                    int firstVisible = mColorLayoutManager.b1();
                    List<String> colorItems = colorSetActivity.colorSetAdapter.items;
                    int i3 = 0;
                    // Copy the colors from the first visible one on into the level slots
                    for (Object obj : colorItems.subList(firstVisible, colorItems.size())) {
                        // The index overflow check is reached only after more than
                        // Integer.MAX_VALUE items, since i3 starts at 0.
                        int i4 = i3 + 1;
                        if (i3 >= 0) {
                            // Items past the number of slots are skipped, so colorValues never
                            // grows. Example: first visible 2 of 10 items with 5 slots fills slots
                            // 0 to 4 from items 2 to 6.
                            if (i3 < colorSetActivity.colorValues.size()) {
                                colorSetActivity.colorValues.set(i3, (String) obj);
                            }
                            i3 = i4;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    colorSetActivity.levelAdapter.notifyDataSetChanged();
                    colorSetActivity.colorAdapter.notifyDataSetChanged();
                    break;
                } else {
                    // An unset colorLayoutManager throws here, naming the property.
                    Intrinsics.throwUninitializedPropertyAccessException("colorLayoutManager");
                    throw null;
                }
            case 13:
                DataActivity2 dataActivity = (DataActivity2) target;
                DataActivity2.MenuActionHandler mActivity2 = new DataActivity2.MenuActionHandler(dataActivity);
                DialogBuilder dialogBuilder = new DialogBuilder(dataActivity);
                dialogBuilder.setStyle(EmptyDialogConfig2.INSTANCE);
                dialogBuilder.setBackground(BackgroundTransparentConfigurator.INSTANCE);
                dialogBuilder.setView((int) R.layout.pop_data, new ExportMenuBinder(mActivity2));
                dialogBuilder.show();
                break;
            case 14:
                TimeLineDisplayActivity timeLineDisplayActivity = (TimeLineDisplayActivity) target;
                // Stores 1 under event_show_detail before refresh, so the refreshed view reads the
                // new value.
                AppUtils.putPreference(1, "event_show_detail");
                timeLineDisplayActivity.refreshDisplayOptions();
                break;
            case 15:
                MultiSelectView mSelectView = (MultiSelectView) target;
                Set<?> mutableSelectedIds = mSelectView.selected;
                // With nothing selected only a toast is shown; the confirmation shows the count
                // and deletes only after the user confirms.
                if (mutableSelectedIds.isEmpty()) {
                    ColorUtils.showToast(EmptyDeleteMessage.INSTANCE);
                } else {
                    AppUtils.showAlertDialog(mSelectView.context, 17, "提醒", "确认要删除这 [ " + mutableSelectedIds.size() + " ] 个事件吗？", null, null, null, new DeleteSelectedEvents(mSelectView), 240);
                }
                break;
            case 16:
                EventTypeActivity eventTypeActivity = (EventTypeActivity) target;
                EventTypeActivity.EventTypeActivityLauncher.start(eventTypeActivity, 1);
                break;
            case 17:
                UsageStatsActivity usageStatsActivity = (UsageStatsActivity) target;
                List<String> itemList = (List<String>) usageStatsActivity.durationOptions.getValue();
                UsageStatsActivity.DurationSelectedAction itemSelectedAction2 = new UsageStatsActivity.DurationSelectedAction(usageStatsActivity);
                DialogBuilder dialogBuilder2 = new DialogBuilder(usageStatsActivity);
                dialogBuilder2.setStyle(SlideAnimConfig.INSTANCE);
                dialogBuilder2.setView((int) R.layout.dialog_list_choice, new WheelDialogBinder(itemList, "选择过滤的时长", itemSelectedAction2));
                dialogBuilder2.show();
                break;
            case 18:
                TextInputActivity textInputActivity = (TextInputActivity) target;

                // Checks the entered HH:mm times and logs whether a category follows them
                String editable = ((EditText) textInputActivity.findCachedView(R.id.et_input)).getText().toString();
                // Accepts any two-digit pairs, so 99:99 matches here and is then rejected by the
                // HH:mm parse below.
                Pattern compile = Pattern.compile("\\d{2}:\\d{2}");
                List entryParts = m_2.x0(editable, new String[]{" "});
                Matcher matcher = compile.matcher(editable);
                // The first and second matches are taken in order; either is null when the text
                // holds fewer times.
                String timePart0 = matcher.find() ? matcher.group() : null;
                String timePart1 = matcher.find() ? matcher.group() : null;
                boolean timePart0okay = false;
                if (timePart0 != null) {
                    try {
                        // Each parse creates its own SimpleDateFormat, since that class is not
                        // thread-safe. Only failure counts; the parsed value is not used.
                        new SimpleDateFormat("HH:mm").parse(timePart0);
                        timePart0okay = true;
                    } catch (Exception e) {
                    }
                    // If the first time is missing or fails to parse, nothing is logged.
                    if (timePart0okay) {
                        if (timePart0okay && timePart1 != null) {
                            try {
                                new SimpleDateFormat("HH:mm").parse(timePart1);
                                timePart0okay = true;
                            } catch (Exception e) {
                                timePart0okay = false;
                            }
                            // A second time that fails to parse also ends the check without
                            // logging.
                            if (!timePart0okay) {
                                break;

                            }
                        }
                        // The category is taken as the second space-separated word, after the
                        // first time. Example: "08:30 work" splits into two parts, so "work" is
                        // logged.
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

                // The plan is passed as the entity extra, and this screen is finished so that
                // going back does not return to the old detail view.
                Intent intent = new Intent(planDetailEventActivity, PlanEditActivity.class);
                intent.putExtra("entity", plan);
                planDetailEventActivity.startActivity(intent);
                planDetailEventActivity.finish();
                break;
            case 20:
                AboutActivity aboutActivity = (AboutActivity) target;
                Intent intent2 = new Intent();
                intent2.setData(Uri.parse("https://beian.miit.gov.cn"));
                intent2.setAction("android.intent.action.VIEW");
                aboutActivity.startActivity(intent2);
                break;
            case 21:
                CustomNavBarActivity customNavBarActivity = (CustomNavBarActivity) target;
                // Saves the default tabs joined with commas, resetting the nav bar config, and
                // then reloads the tabs from it.
                AppUtils.putPreference(k_2.n0(customNavBarActivity.defaultTabs, ",", null, null, null, 62), "config_nav_bar");
                customNavBarActivity.loadTabs();
                break;
            case 22:
                SummaryActivity summaryActivity = (SummaryActivity) target;
                // The remark is stored on the adapter before loadData, so the reload uses the new
                // text.
                summaryActivity.getAdapter().remark =
                        ((EditText) summaryActivity.findViewCached(R.id.et_input)).getText().toString();
                summaryActivity.loadData();
                break;
            case 23:
                TimingFlipActivity timingFlipActivity = (TimingFlipActivity) target;
                Event currentEvent = TimingManager.companion.getInstance().getCurrentEvent();
                TimingFlipActivity.HideKeyboardAction hideKeyboardAction = new TimingFlipActivity.HideKeyboardAction(timingFlipActivity);
                // The weak reference is dereferenced right away, so the builder receives the
                // activity itself.
                DialogBuilder mDialogLifecycle = new DialogBuilder(new WeakReference<>(timingFlipActivity).get());
                mDialogLifecycle.setStyle(new GravityConfigAction(hideKeyboardAction));
                mDialogLifecycle.setBackground(DimBackgroundConfig.INSTANCE);
                // The remark dialog edits the event currently being timed; that value is read once
                // when the dialog opens.
                mDialogLifecycle.setView((int) R.layout.dialog_event_remark, new RemarkEditDialog(currentEvent, timingFlipActivity));
                mDialogLifecycle.show();
                break;
            case 24:
                TimingManager timingManager = (TimingManager) target;
                // Haptic feedback defaults to on when the preference is unset.
                if ((Boolean) AppUtils.getPreference(Boolean.TRUE, "config_pressed_haptic")) {
                    view.performHapticFeedback(0, 3);
                }
                Context appContext = App.Companion.getAppContext();
                // Passes null for the optional arguments; 383 is the default mask that selects
                // which of those arguments take their defaults, so it must change if the argument
                // list changes.
                TimingManager.startTiming$default(timingManager, null, null, null, null, null, appContext, null, 383);
                break;
            case 25:
                NfcTagEditActivity nfcTagEditActivity = (NfcTagEditActivity) target;
                // Deletes the tag record before finishing the screen.
                NfcTagDBHelper.INSTANCE.delete(nfcTagEditActivity.getTag());

                nfcTagEditActivity.finish();
                break;
            case 26:
                PlanCalendarConfigActivity planCalendarConfigActivity = (PlanCalendarConfigActivity) target;
                boolean noBackground = false;
                // An empty backgroundPath means no background is set, so the image picker opens
                // directly; otherwise the user chooses between clearing it and picking a new one.
                if (planCalendarConfigActivity.planConfig.backgroundPath.length() == 0) {
                    noBackground = true;
                }
                if (noBackground) {
                    planCalendarConfigActivity.pickImage();
                    break;
                } else {
                    AppUtils.showListDialog(planCalendarConfigActivity,
                            new String[]{"清除背景图", "从相册选择新的背景图"},
                            new PlanCalendarConfigActivity.ImageSourceCallback(planCalendarConfigActivity));
                    break;
                }
            case 27:
                TaskCalendarConfigActivity2 taskCalendarConfigActivity = (TaskCalendarConfigActivity2) target;
                ColorPicker.Builder builder = new ColorPicker.Builder();
                builder.dialogType = 1;
                builder.allowCustom = false;
                // Overwritten a few lines below; the value in effect is true.
                builder.showPresetColors = false;
                builder.defaultColor = ColorUtils.toColorInt(taskCalendarConfigActivity
                        .getWidgetBean().getBackgroundColor());
                builder.showPresetColors = true;
                // targetId tells the result handler which view the color is for, so the picked
                // color is applied to iv_color.
                builder.targetId = R.id.iv_color;
                builder.show(taskCalendarConfigActivity);
                break;
            case 28:
                TimingListConfigActivity timingListConfigActivity = (TimingListConfigActivity) target;
                AppUtils.showListDialog(timingListConfigActivity,
                        new String[]{"3个", "4个", "5个"}, new TimingListConfigActivity.ColumnCountListener(timingListConfigActivity));
                break;
            default:
                // All five settings are saved before finish, so leaving the screen keeps the
                // edits.
                TTSActivity ttsActivity = (TTSActivity) target;
                AppUtils.putPreference(((EditText) ttsActivity.findCachedView(R.id
                        .et_text_start)).getText().toString(), "speak_text_start");
                AppUtils.putPreference(((EditText) ttsActivity.findCachedView(R.id
                        .et_text_end)).getText().toString(), "speak_text_end");
                AppUtils.putPreference(((EditText) ttsActivity.findCachedView(R.id
                        .et_test)).getText().toString(), "speak_text_test");
                AppUtils.putPreference(ttsActivity.pitch, "speak_pitch");
                AppUtils.putPreference(ttsActivity.speechRate, "speak_speech_rate");
                ttsActivity.finish();
                break;
        }
    }
}
