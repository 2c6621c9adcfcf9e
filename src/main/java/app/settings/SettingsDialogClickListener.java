/*
 * Click listener whose kind picks one of three settings actions on a ConfigActivity. Kind 0 opens
 * WebActivity with title, url and params extras. Kind 1 shows a four-item night-mode list handled
 * by NightModeSelector. Any other kind opens a color dialog bound by ColorChoiceBinder. The
 * activity and kind are fixed at construction.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.common.WebActivity;
import me.selvinix.solitude.feature.setting.ConfigActivity;

import app.dialog2.DialogBuilder;

import common.AppUtils;

public final class SettingsDialogClickListener implements View.OnClickListener {

    // Selects which settings action this listener performs.
    public final int kind;

    public final ConfigActivity activity;

    @Override
    public void onClick(View view) {
        ConfigActivity configActivity = this.activity;
        final ConfigActivity configActivity1 = configActivity;
        final ConfigActivity configActivity2 = configActivity;
        final ConfigActivity configActivity3 = configActivity;
        // Only 0 and 1 have their own branches, and every other value, negatives included, opens
        // the color dialog.
        switch (this.kind) {
            case 1:
                int defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity2, "this$0");
                // The list dialog shows the entries in this array's order, and the same activity
                // backs the selector.
                String[] modes = new String[]{"夜间模式", "白天模式", "跟随系统", "根据时间自动切换"};
                AppUtils.showListDialog(configActivity2, modes, new ConfigActivity.NightModeSelector(configActivity2));
                break;
            case 0:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity1, "this$0");
                Intent intent = new Intent(configActivity1, WebActivity.class);
                intent.putExtra("title", "FlomoAPI使用说明");
                intent.putExtra("url", "https://help.example/faqs/flomo-api");
                // The params extra is put as an explicitly null String, so the intent carries the
                // key with no value.
                intent.putExtra("params", (String) null);
                configActivity1.startActivity(intent);
                break;
            default:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity3, "this$0");
                DialogBuilder builder = new DialogBuilder(configActivity3);
                // DialogStyleConfigurer is a shared instance applied through config. covert then
                // binds the dialog_config_color layout to a binder built around this activity, and
                // show displays the dialog.
                builder.config(ConfigActivity.DialogStyleConfigurer.INSTANCE);
                builder.covert(R.layout.dialog_config_color, new ConfigActivity.ColorChoiceBinder(configActivity3));
                builder.show();
        }
    }

    public SettingsDialogClickListener(ConfigActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
