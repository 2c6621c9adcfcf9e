/*
 * Binds the views of a dialog for choosing how durations are displayed: two switches and seven
 * option labels. The confirm callback becomes the builder's onDismiss, and the labels are filled
 * from the stored config_hide_duration_second flag. Listeners are attached to the switches before
 * their stored states are restored. Each of the seven labels then gets its own click handler, all
 * built around the same builder. setDurationFormat stores a chosen format code and dismisses;
 * applyDurationHints rewrites all seven labels from the flag.
 */
package app.dialog;

import android.widget.Switch;
import android.widget.TextView;

import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import launch.ParamValidator;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.internal.Lambda;

public final class DurationFormatDialog extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {

    public final Function0<Unit> onConfirm$inlined;

    public DurationFormatDialog(Function0<Unit> onConfirm) {
        super(2);
        this.onConfirm$inlined = onConfirm;
    }

    @Override
    public Unit invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {

        // Only this lookup goes through ParamValidator.findView, which also receives the holder
        // and builder together with their parameter names; the other views come straight from the
        // holder.
        Switch switchSecond =
                (Switch) ParamValidator.findView(dialogHolder, "$this$covert", dialogBuilder, "dialog", R.id.switch_hide_duration_second);
        Switch switchTiming =
                (Switch) dialogHolder.getView(R.id.switch_hide_timing_second);
        TextView tv1 = (TextView) dialogHolder.getView(R.id.tv_1);
        TextView tv2 = (TextView) dialogHolder.getView(R.id.tv_2);
        TextView tv3 = (TextView) dialogHolder.getView(R.id.tv_3);
        TextView tv4 = (TextView) dialogHolder.getView(R.id.tv_4);
        TextView tv5 = (TextView) dialogHolder.getView(R.id.tv_5);
        TextView tv6 = (TextView) dialogHolder.getView(R.id.tv_6);
        TextView tv7 = (TextView) dialogHolder.getView(R.id.tv_7);

        // The callback is tied to dismissal itself, not to any one label or switch.
        dialogBuilder.onDismiss = this.onConfirm$inlined;

        // Labels are written before the switches are restored, so they show the stored setting
        // even when restoring a switch leaves its state unchanged and so fires no listener.
        applyDurationHints(tv1, tv2, tv3, tv4, tv5, tv6, tv7);

        switchSecond.setOnCheckedChangeListener(
                new TextVisibilityListener(
                        tv1,
                        tv2,
                        tv3,
                        tv4,
                        tv5,
                        tv6,
                        tv7
                )
        );

        switchTiming.setOnCheckedChangeListener(
                new ConfigSwitchListener(
                        0
                )
        );

        // The listeners are already attached, so restoring a stored value that differs from a
        // switch's current state invokes its listener just as a user toggle would.
        switchSecond.setChecked(
                (Boolean) AppUtils.get(
                        Boolean.FALSE,
                        "config_hide_duration_second"
                )
        );

        switchTiming.setChecked(
                (Boolean) AppUtils.get(
                        Boolean.FALSE,
                        "config_hide_timing_second"
                )
        );

        // Each label id is passed as a one-element array and paired with its own handler class;
        // all seven handlers receive the same builder.
        dialogHolder.setOnClick(
                new int[]{R.id.tv_1},
                new ResetClickAction(
                        dialogBuilder
                )
        );

        dialogHolder.setOnClick(
                new int[]{R.id.tv_2},
                new ModeSwitchClick(
                        dialogBuilder
                )
        );

        dialogHolder.setOnClick(
                new int[]{R.id.tv_3},
                new DismissClickListener2(
                        dialogBuilder
                )
        );

        dialogHolder.setOnClick(
                new int[]{R.id.tv_4},
                new ClickShowDialogAction(
                        dialogBuilder
                )
        );

        dialogHolder.setOnClick(
                new int[]{R.id.tv_5},
                new DialogTypeClickHandler(
                        dialogBuilder
                )
        );

        dialogHolder.setOnClick(
                new int[]{R.id.tv_6},
                new DialogCloseClick(
                        dialogBuilder
                )
        );

        dialogHolder.setOnClick(
                new int[]{R.id.tv_7},
                new DialogCloseClickHandler(
                        dialogBuilder
                )
        );

        return Unit.INSTANCE;
    }

    /**
     * Writes the format under config_custom_duration_format before dismissing, so anything that
     * runs during dismissal can already read the new value.
     */
    public static final void setDurationFormat(DialogBuilder dialogBuilder, int format) {

        AppUtils.put(
                format,
                "config_custom_duration_format"
        );

        DialogBuilder.dismiss(
                dialogBuilder
        );
    }

    /**
     * Rereads the flag on every call, so a call made after the stored flag changes relabels all
     * seven options; each label drops its trailing seconds part when the flag is true.
     */
    public static final void applyDurationHints(
            TextView tv1,
            TextView tv2,
            TextView tv3,
            TextView tv4,
            TextView tv5,
            TextView tv6,
            TextView tv7) {

        boolean hideSecond = (Boolean) AppUtils.get(Boolean.FALSE, "config_hide_duration_second");

        tv1.setText(
                hideSecond
                        ? "-天-时-分"
                        : "-天-时-分-秒"
        );

        tv2.setText(
                hideSecond
                        ? "-时-分"
                        : "-时-分-秒"
        );

        tv3.setText(
                hideSecond
                        ? "-分"
                        : "-分-秒"
        );

        tv4.setText(
                hideSecond
                        ? "-d-h-m"
                        : "-d-h-m-s"
        );

        tv5.setText(
                hideSecond
                        ? "-h-m"
                        : "-h-m-s"
        );

        tv6.setText(
                hideSecond
                        ? "-m"
                        : "-m-s"
        );

        // For example, with the flag false the clock-style option reads --:--:--, and with it true
        // it reads --:--.
        tv7.setText(
                hideSecond
                        ? "--:--"
                        : "--:--:--"
        );
    }
}
