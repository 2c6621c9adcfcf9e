/*
 * Handles two kinds of clicks on the plan calendar widget's configuration screen, chosen by mode.
 * Mode 0 opens a colour picker seeded from the config's background colour. Any other mode checks
 * VIP status and then saves: it copies the two seek bar values into planConfig, serialises it to
 * JSON with Gson, stores it in the widget bean, inserts or updates the bean's row and broadcasts a
 * widget update. Non-VIP users are sent to the VIP or login screen without saving. Every non-zero
 * click finishes the activity, whether or not anything was saved.
 */
package app.widget.plan;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.manager.UserManager;
import util.ColorUtils;
import collections.ArrayUtils;

import com.google.gson.Gson;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity;
import me.selvinix.solitude.feature.user.sign.LoginActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

import vip.VipChecker;

public final class PlanCalendarClickListener implements View.OnClickListener {

    /**
     * 0 opens the colour picker; any other value saves and finishes.
     */
    public final int mode;

    public final PlanCalendarConfigActivity activity;

    @Override
    public final void onClick(View it) {
        PlanCalendarConfigActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int i = PlanCalendarConfigActivity.DEFAULT_INDEX;
                int[] presetColors = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                // showAlphaSlider is assigned twice, and the later true wins, so the picker shows
                // an alpha slider.
                builder.dialogType = 1;
                builder.allowPresets = false;
                builder.showAlphaSlider = false;
                builder.color = ColorUtils.parseColor(activity.planConfig.backgroundColor);
                builder.showAlphaSlider = true;
                builder.dialogId = R.id.iv_text_color;
                builder.show(activity);
                return;
            }
            default: {
                int i2 = PlanCalendarConfigActivity.DEFAULT_INDEX;
                // Saving needs VIP. Otherwise the user goes to the VIP screen, or
                // to login when signed out, and nothing is saved.
                if (VipChecker.isVip() || VipChecker.isVipActive()) {
                    // Seek bar progress values become the stored alpha values, which default to
                    // 100 in PlanCalendarJsonBean.
                    activity.planConfig.backgroundAlpha = ((AppCompatSeekBar) activity.findCachedView(R.id.seek_color)).getProgress();
                    activity.planConfig.imgAlpha = ((AppCompatSeekBar) activity.findCachedView(R.id.seek_image)).getProgress();
                    String data = new Gson().toJson(activity.planConfig);
                    activity.getWidgetBean().setData(data);
                    // A newly placed widget needs result code -1 (Activity.RESULT_OK) with its
                    // appWidgetId, and its row is inserted. An existing widget's row is updated
                    // instead.
                    if (activity.isNewWidget) {
                        Intent resultValue = new Intent();
                        resultValue.putExtra("appWidgetId", activity.getAppWidgetId());
                        activity.setResult(-1, resultValue);
                        Application app = App.appContext;
                        App.DaoProvider.getWidgetBeanDao2().insert(activity.getWidgetBean());
                    }
                    else {
                        Application app2 = App.appContext;
                        App.DaoProvider.getWidgetBeanDao2().update(activity.getWidgetBean());
                    }
                    // The widget is notified under this action string so it redraws with the new
                    // settings.
                    ArrayUtils.notifyWidgetUpdate(activity.getAppWidgetId(), "me_selvinix_solitude_plan_calendar_update");
                }
                else {
                    if (UserManager.chartManager.getInstance().isLoggedIn()) {
                        activity.startActivity(new Intent(activity, VipActivity2.class));
                    }
                    else {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
                activity.finish();
            }
        }
    }

    public PlanCalendarClickListener(PlanCalendarConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
