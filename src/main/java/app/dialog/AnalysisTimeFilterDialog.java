/*
 * Fills in the analysis time-filter dialog when the dialog builder invokes it with the dialog's
 * view holder and builder. It takes a copy of the incoming EventFilter, shows its start and end
 * times and its include/exclude state, then attaches listeners to the type buttons, start/end
 * fields, time wheel, type chooser and the close/OK buttons. Every listener shares that one filter
 * copy and the same views. bindFilterType is the shared helper that chooses between the time-span
 * and duration sections and labels the current type.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import launch.ParamValidator;
import app.date.DateFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.EventFilter;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.util.DateUtils;
import ui.ViewUtils;

/**
 * Kotlin two-argument function object; invoke must be called with a DialogHolder first and a
 * DialogBuilder second, or the casts fail.
 */
public final class AnalysisTimeFilterDialog extends Lambda implements Function2 {
   /**
    * Filter passed in by the caller; may be null, in which case editing starts from a new
    * EventFilter.
    */
   public final EventFilter timeRange;
   public final Activity activity;
   /**
    * Receives the edited filter; it is handed only to the OK-button handler.
    */
   public final Function1<EventFilter, Unit> onChanged;

   public AnalysisTimeFilterDialog(AnalysisEditActivity activity, Function1 onChanged, EventFilter timeRange) {
      super(2);
      this.timeRange = timeRange;
      this.activity = activity;
      this.onChanged = (Function1)onChanged;
   }

   @Override
   public final Object invoke(Object o1, Object o2) {
      DialogHolder dialogView = (DialogHolder) o1;
      DialogBuilder dialog = (DialogBuilder) o2;
      // Looks up the wheel time picker by id through ParamValidator, which also receives the
      // holder and dialog with their parameter names.
      TimePickerView2 timePicker = (TimePickerView2) ParamValidator.findView(dialogView, "$this$covert", dialog, "dialog", R.id.time_picker);
      TextView includeView = (TextView) dialogView.getView(R.id.tv_include);
      TextView excludeView = (TextView) dialogView.getView(R.id.tv_exclude);
      TextView startTimeView = (TextView) dialogView.getView(R.id.tv_start_time);
      TextView endTimeView = (TextView) dialogView.getView(R.id.tv_end_time);
      View spanLayout = dialogView.getView(R.id.ll_filter_span);
      View durationLayout = dialogView.getView(R.id.ll_filter_duration);
      TextView filterTypeView = (TextView) dialogView.getView(R.id.tv_filter_type);
      TextView durationView = (TextView) dialogView.getView(R.id.tv_duration);
      // The wheel shows hours and minutes only.
      timePicker.setShowSecond(false);
      EventFilter original = this.timeRange;
      EventFilter filter;
      // Works on a clone of timeRange, or on a new EventFilter when timeRange is null or clone
      // returns null, so the listeners below edit this copy rather than timeRange itself.
      if (original == null || (filter = original.clone()) == null) {
         filter = new EventFilter();
      }

      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
      DateUtils.clearTime(calendar);
      // Both ends go through DateUtils.toDayStart before being formatted with the short time
      // pattern.
      long startMillis = DateUtils.toDayStart(filter.getStartTime());
      DateFormatter formatter = DateFormatter.INSTANCE;
      startTimeView.setText(DateUtils.format(startMillis, formatter.shortTime()));
      endTimeView.setText(DateUtils.format(DateUtils.toDayStart(filter.getEndTime()), formatter.shortTime()));
      startTimeView.setSelected(true);
      // Type 0 highlights include and type 1 highlights exclude; for the duration types 2 and 3
      // neither button is selected.
      includeView.setSelected(filter.getType() == 0);
      excludeView.setSelected(filter.getType() == 1);
      // Shows the section and label that match the copied filter's current type before any click
      // happens.
      bindFilterType(filter, spanLayout, durationLayout, filterTypeView);

      // 包含
      includeView.setOnClickListener(new FilterClickListener(includeView, excludeView, filter, spanLayout, durationLayout, filterTypeView));
      // 排除
      excludeView.setOnClickListener(new MultiTypeClickListener(includeView, excludeView, filter, spanLayout, durationLayout, filterTypeView));

      // 更新时间起止
      startTimeView.setOnClickListener(new FilterTimeClick(startTimeView, endTimeView, filter, spanLayout, durationLayout, filterTypeView, timePicker));
      // The start and end fields get listeners holding both fields, the filter, the three type
      // views and the picker, so either field can react to the other.
      endTimeView.setOnClickListener(new ItemClickHandler(startTimeView, endTimeView, filter, spanLayout, durationLayout, filterTypeView, timePicker));

      // Wheel changes go to a listener that holds the filter copy, both time fields and the
      // duration text.
      timePicker.setSelectedListener(new TimePickerChangeListener2(filter, startTimeView, endTimeView, durationView));

      // 打开筛选类型选择
      dialogView.setOnClick(new int[]{R.id.ll_filter_type}, new DialogFilterTypeClick(activity, filter, spanLayout, durationLayout, filterTypeView));
      // 关闭
      dialogView.setOnClick(new int[]{R.id.tv_no}, new CloseDialogOnClick(dialog));
      // 确定
      dialogView.setOnClick(new int[]{R.id.tv_ok}, new ItemSelectClick(onChanged, filter, dialog));

      // All state lives in the listeners; the builder needs nothing returned beyond Unit.
      return Unit.INSTANCE;
   }

    /**
     * Types 0 and 1 show the time-span row and hide the duration row; any other value does the
     * reverse. Example: type 2 hides spanLayout, shows durationLayout and sets the label to the
     * "大于等于时长" text. A type outside 0–3 still toggles the rows but returns before setText, leaving
     * the old label.
     */
    public static final void bindFilterType(EventFilter filter, View spanLayout, View durationLayout, TextView filterTypeView) {
        if (filter.getType() != 0 && filter.getType() != 1) {
            ViewUtils.setGone(spanLayout, true);
            ViewUtils.setGone(durationLayout, false);
        } else {
            ViewUtils.setGone(spanLayout, false);
            ViewUtils.setGone(durationLayout, true);
        }

        String msg;
        switch (filter.getType()) {
            case 0:
                msg = "包含时间段";
                break;
            case 1:
                msg = "除去时间段";
                break;
            case 2:
                msg = "大于等于时长";
                break;
            case 3:
                msg = "小于等于时长";
                break;
            // Unknown types leave filterTypeView's text unchanged.
            default:
                return;
        }

        filterTypeView.setText(msg);
    }
}
