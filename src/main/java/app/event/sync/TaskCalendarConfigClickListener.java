/*
 * Handles the task-calendar config screen's buttons. Mode 0 opens a color picker seeded from the
 * style's background color. Any other mode saves the edited style into the screen's WidgetBean as
 * JSON, inserting the bean for a new widget or updating it otherwise, and then broadcasts an
 * update. Saving requires VIP; without it the user is sent to the VIP or login screen.
 */
package app.event.sync;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.manager.UserManager;
import app.model.WidgetBean;

import com.google.gson.Gson;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarConfigActivity2;
import me.selvinix.solitude.feature.user.sign.LoginActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

import util.ColorUtils;

import collections.ArrayUtils;

import vip.VipChecker;

public final class TaskCalendarConfigClickListener implements View.OnClickListener {
    /**
     * mode is fixed for each listener instance, so one class serves several buttons of the same
     * activity.
     */
    public final int mode;
    public final TaskCalendarConfigActivity2 activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                // Opens the color picker for the text color button
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                // The builder has showAlphaSlider set false and then true; the later assignment is the
                // one the dialog sees.
                builder.dialogType = 1;
                builder.allowPresets = false;
                builder.showAlphaSlider = false;
                // The picker starts from the current background color, and dialogId marks its
                // result with the iv_text_color id.
                builder.color = ColorUtils.parseColor(activity.style.backgroundColor);
                builder.showAlphaSlider = true;
                builder.dialogId = R.id.iv_text_color;
                builder.show(activity);
                return;
            }
            default -> {
                // Saves the widget style, or sends the user to VIP / login first
                if (VipChecker.isVip() || VipChecker.isVipActive()) {
                    // Seek bar progress becomes the alpha values the widget later passes to
                    // setViewAlpha.
                    activity.style.backgroundAlpha = ((AppCompatSeekBar) activity.findCachedView(R.id.seek_color)).getProgress();
                    activity.style.imgAlpha = ((AppCompatSeekBar) activity.findCachedView(R.id.seek_image)).getProgress();
                    final String json = new Gson().toJson(activity.style);

                    final WidgetBean widgetBean = activity.getWidgetBean();
                    widgetBean.setData(json);
                    // For a newly placed widget, RESULT_OK with the appWidgetId extra is set and
                    // the bean is inserted; an existing bean is updated in place.
                    if (activity.newBean) {
                        final Intent result = new Intent();
                        result.putExtra("appWidgetId", activity.getWidgetId());
                        activity.setResult(Activity.RESULT_OK, result);
                        final WidgetBean widgetBean2 = activity.getWidgetBean();
                        App.DaoProvider.getWidgetBeanDao2().insert(widgetBean2);
                    } else {
                        final WidgetBean widgetBean3 = activity.getWidgetBean();
                        App.DaoProvider.getWidgetBeanDao2().update(widgetBean3);
                    }
                    // Requests a redraw of this widget id under the update action, after the JSON
                    // has been stored.
                    ArrayUtils.notifyWidgetUpdate(activity.getWidgetId(), "me_selvinix_solitude_task_calendar_update");
                } else {
                    final UserManager.UserManagerHolder chartManager = UserManager.chartManager;
                    if (chartManager.getInstance().isLoggedIn()) {
                        activity.startActivity(new Intent(activity, VipActivity2.class));
                    } else {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
                // finish runs on both branches, so a user without VIP leaves the screen without
                // the style being saved, and for a new widget no result is set.
                activity.finish();
                return;
            }
        }
    }

    public TaskCalendarConfigClickListener(TaskCalendarConfigActivity2 taskCalendarConfigActivity2, int i) {
        mode = i;
        activity = taskCalendarConfigActivity2;
    }
}
