/*
 * Click listener whose kind picks one settings action on a ConfigActivity. Kind 0 opens
 * TTSActivity. Kind 1 shows an input dialog prefilled from the stored config_flomo_url value, with
 * FlomoUrlSaver as its handler. Kind 2 opens the wallpaper picker or offers a two-item list. Any
 * other kind opens the text-color dialog. The activity and kind are fixed at construction, and
 * every branch works through that activity.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import app.dialog.ConfigDismissCallback;
import app.dialog.TextColorDialogConfig;

import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.tts.TTSActivity;

import app.dialog2.DialogBuilder;

import common.AppUtils;

public final class SettingsActionClickListener implements View.OnClickListener {

    // Selects which settings action this listener performs.
    public final int kind;

    public final ConfigActivity activity;

    @Override
    public void onClick(View view) {
        // All four final locals alias the same activity, and each branch uses one of them.
        ConfigActivity configActivity = this.activity;
        final ConfigActivity configActivity1 = configActivity;
        final ConfigActivity configActivity2 = configActivity;
        final ConfigActivity configActivity3 = configActivity;
        final ConfigActivity configActivity4 = configActivity;
        switch (this.kind) {
            case 0:
                int defaultValue = ConfigActivity.DEFAULT_VALUE;
                // A null activity throws NullPointerException here, before TTSActivity is started.
                Intrinsics.checkNotNullParameter(configActivity2, "this$0");
                configActivity2.startActivity(new Intent(configActivity2, TTSActivity.class));
                break;
            case 1:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity1, "this$0");
                AppUtils.showInputDialog(configActivity1, "\u914d\u7f6eflomo\u94fe\u63a5",
                        "\u5c06\u4f60\u7684Flomo\u4e13\u5c5e\u8bb0\u5f55API\u7c98\u8d34\u5230\u8fd9\u91cc",
                        (String) AppUtils.get("", "config_flomo_url"), 0, 0, 0, false, ConfigActivity.FlomoUrlSaver.INSTANCE, 496);
                break;
            case 2:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity3, "this$0");
                // pathEmpty is 1 only when the stored config_wallpaper_path string has length 0.
                // In that case the picker opens directly. Otherwise the two-choice list is shown
                // first, for example for a stored value of length 5.
                int pathEmpty = ((String) AppUtils.get("", "config_wallpaper_path")).length() == 0 ? 1 : 0;
                if (pathEmpty != 0) {
                    configActivity3.pickWallpaper();
                } else {
                    AppUtils.showListDialog(configActivity3, new String[]{"恢复默认壁纸", "从相册选择新的壁纸"}, new ConfigActivity.WallpaperChoiceHandler(configActivity3));
                }
                break;
            // Any kind other than 0, 1 or 2, negatives included, reaches this text-color branch.
            default:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity4, "this$0");
                // The resetter is wrapped in ConfigDismissCallback and passed to config. The
                // layout is then bound with the shared TextColorDialogConfig, and show runs last,
                // after both settings are applied.
                ConfigActivity.TextColorResetter colorResetter = new ConfigActivity.TextColorResetter(configActivity4);
                DialogBuilder builder = new DialogBuilder(configActivity4);
                builder.config(new ConfigDismissCallback(colorResetter));
                builder.covert(R.layout.dialog_type_text_color, TextColorDialogConfig.INSTANCE);
                builder.show();
        }
    }

    public SettingsActionClickListener(ConfigActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
