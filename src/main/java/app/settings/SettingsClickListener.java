/*
 * Click listener whose kind picks one of five settings actions on a ConfigActivity. Kind 0 opens
 * CustomNavBarActivity and kind 2 opens TTSActivity. Kinds 1 and 3 show the sound-type and
 * duration-format dialogs, and any other kind shows a wheel list of seconds options. Each dialog
 * is assembled with DialogBuilder in the same order: build it around the activity, call config
 * with a style object, call covert with a layout and binder, then call show. Each binder gets a
 * refresher or saver built around the same activity.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import app.dialog.ConfigCenterDialog;
import app.dialog.DurationFormatDialog;
import app.dialog.HeaderConfig;
import app.dialog.SlideAnimConfig;
import app.dialog.SoundTypeDialog;
import app.dialog.WheelDialogBinder;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.setting.CustomNavBarActivity;
import me.selvinix.solitude.feature.tts.TTSActivity;

import app.dialog2.DialogBuilder;

public final class SettingsClickListener implements View.OnClickListener {

    // Selects which settings action this listener performs.
    public final int kind;

    public final ConfigActivity activity;

    @Override
    public void onClick(View view) {
        ConfigActivity configActivity = this.activity;
        final ConfigActivity configActivity1 = configActivity;
        final ConfigActivity configActivity2 = configActivity;
        final ConfigActivity configActivity3 = configActivity;
        final ConfigActivity configActivity4 = configActivity;
        // Cases match by value, not position, so the labels in the order 0, 3, 2, 1 still map as
        // written. Any other kind reaches default.
        switch (this.kind) {
            case 0:
                int defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity1, "this$0");
                // A fresh Intent is built on every click, so repeated taps can start
                // CustomNavBarActivity more than once.
                configActivity1.startActivity(new Intent(configActivity1, CustomNavBarActivity.class));
                break;
            case 3:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity3, "this$0");
                // The refresher holds the activity and is handed to DurationFormatDialog, which
                // binds the dialog_duration_format layout. HeaderConfig is applied through config
                // before covert.
                ConfigActivity.CustomFormatRefresher formatRefresher = new ConfigActivity.CustomFormatRefresher(configActivity3);
                final DialogBuilder dialogBuilder = new DialogBuilder(configActivity3);
                dialogBuilder.config(HeaderConfig.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_duration_format, new DurationFormatDialog(formatRefresher));
                dialogBuilder.show();
                break;
            case 2:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity2, "this$0");
                configActivity2.startActivity(new Intent(configActivity2, TTSActivity.class));
                break;
            case 1:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity4, "this$0");
                // SoundTypeDialog receives both the activity and the refresher, and
                // ConfigCenterDialog is the style applied through config.
                ConfigActivity.SoundTypeRefresher soundRefresher = new ConfigActivity.SoundTypeRefresher(configActivity4);
                DialogBuilder dialogBuilder1 = new DialogBuilder(configActivity4);
                dialogBuilder1.config(ConfigCenterDialog.INSTANCE);
                dialogBuilder1.covert(R.layout.dialog_sound, new SoundTypeDialog(configActivity4, soundRefresher));
                dialogBuilder1.show();
                break;
            default:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(configActivity, "this$0");
                // The options list is fetched from the activity on each click. If it is null,
                // checkNotNullParameter throws NullPointerException before any dialog is built.
                List list = configActivity.getSecondsOptions();
                ConfigActivity.FilterSecondsSaver secondsSaver = new ConfigActivity.FilterSecondsSaver(configActivity);
                Intrinsics.checkNotNullParameter(list, "list");
                DialogBuilder listDialogBuilder = new DialogBuilder(configActivity);
                listDialogBuilder.config(SlideAnimConfig.INSTANCE);
                // The saver is cast to Function1 to fit WheelDialogBinder's callback parameter.
                // The binder also receives the list and a fixed title string.
                listDialogBuilder.covert(R.layout.dialog_list_choice, new WheelDialogBinder(list, "选择过滤事件的时长", (Function1) secondsSaver));
                listDialogBuilder.show();
        }
    }

    public SettingsClickListener(ConfigActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
