package me.selvinix.solitude.feature.tools.widget.timinglist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import app.manager.UserManager;
import collections.ArrayUtils;
import me.selvinix.solitude.App;
import me.selvinix.solitude.feature.user.sign.LoginActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import util.ColorUtils;
import vip.VipChecker;

/**
 * Timing-list widget settings: 0 picks the background colour, any other value saves the settings
 * (VIP only; otherwise the VIP or login page opens) and closes the screen.
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final TimingListConfigActivity activity;
    public final int mode;

    public ConfigClickListener(TimingListConfigActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
            builder.dialogType = ColorPickerDialog.TYPE_CUSTOM;
            // With TYPE_CUSTOM and presets not allowed, the dialog hides its neutral button, so
            // only the sliders can be used.
            builder.allowPresets = false;
            builder.color = ColorUtils.parseColor(activity.widgetConfig.backgroundColor);
            builder.show(activity);
            return;
        }
        // Either check is enough to save; a user who passes neither leaves without saving.
        if (VipChecker.isVip() || VipChecker.isVipActive()) {
            // The settings are serialised before the insert or update, so the written row holds
            // what is on screen now.
            activity.getWidgetBean().setData(new Gson().toJson(activity.widgetConfig));
            // A new widget returns RESULT_OK with its id and gets a new row; an existing one is
            // updated in place.
            if (activity.isNew) {
                Intent result = new Intent();
                result.putExtra("appWidgetId", activity.getWidgetId());
                activity.setResult(Activity.RESULT_OK, result);
                App.DaoProvider.getWidgetBeanDao2().insert(activity.getWidgetBean());
            } else {
                App.DaoProvider.getWidgetBeanDao2().update(activity.getWidgetBean());
            }
            // This runs after the row is written, for new and existing widgets alike.
            ArrayUtils.notifyWidgetUpdate(activity.getWidgetId(), "me_selvinix_solitude_timing_list_update");
        } else if (UserManager.chartManager.getInstance().isLoggedIn()) {
            activity.startActivity(new Intent(activity, VipActivity2.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // This runs on every branch, so the screen also closes when the VIP or login page opens
        // instead.
        activity.finish();
    }
}
