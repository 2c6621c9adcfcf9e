/*
 * Fills in the chart-format dialog: a switch showing percentage or duration, and the current
 * custom duration format. The switch's state when the dialog opens is kept for the dismiss
 * handler.
 */
package app.dialog;

import android.widget.Switch;

import app.ui.BaseActivity;
import app.chart.ShowRangeAction;
import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import common.AppUtils;
import app.util.DateUtils;

public final class SwitchFormatDialog extends Lambda implements Function2 {
   public final Function0<Unit> onChanged;
   public final BaseActivity settingsStore;

   public SwitchFormatDialog(BaseActivity settingsStore, ShowRangeAction onChanged) {
      super(2);
      this.onChanged = onChanged;
      this.settingsStore = settingsStore;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      DialogHolder holder = (DialogHolder) o;
      DialogBuilder dialog = (DialogBuilder) o1;
      // Looks up the switch by id through ParamValidator.
      Switch formatSwitch = (Switch) ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.switch_format);
      // The switch is on when "chart_format_last" is 0, and off for any other stored value; the
      // default is 0.
      formatSwitch.setChecked(((Number) AppUtils.get(Integer.valueOf(0), "chart_format_last")).intValue() == 0);
      // State at opening, read before any listener is attached so later toggles cannot change it.
      final boolean checked = formatSwitch.isChecked();
      holder.setText(R.id.tv_format_desc, checked ? "显示为百分比" : "显示为时长");
      // Keeps the description in step with each toggle.
      formatSwitch.setOnCheckedChangeListener((button, isChecked) -> holder.setText(R.id.tv_format_desc, isChecked ? "显示为百分比" : "显示为时长"));
      // The dismiss handler gets the opening state, the switch and the callback.
      dialog.onDismiss=new SwitchChangeAction(checked,formatSwitch,onChanged);
      holder.setText(R.id.tv_custom_format_value, DateUtils.getCustomFormat());
      // The custom-format row opens another dialog that receives this holder.
      holder.setOnClick(new int[]{R.id.ll_custom_dur_format}, new DurationFormatDialogClick(settingsStore, holder));
      return Unit.INSTANCE;
   }
}
