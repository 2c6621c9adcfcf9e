/*
 * One click listener type shared by several screens, where the action code picks what a click
 * does. Action 0 saves a timing widget's settings and closes its config screen. Action 1 speaks
 * text from three input fields. Action 2 opens the account popup. Any other code makes the login
 * screen click its register link. Each branch casts target to its own activity type, so an action
 * paired with another activity fails with a ClassCastException.
 */
package ui.event;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.BaseActivity;

import app.dialog.AccountDialogBinder;
import app.dialog.EmptyDialogConfig;
import app.dialog.TransparentBackgroundConfig;

import collections.ArrayUtils;

import app.manager.TextSpeaker;

import app.model.WidgetBean;

import app.dialog2.DialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.tools.widget.timing.TimingConfigActivity;
import me.selvinix.solitude.feature.tools.widget.timing.TimingProvider;
import me.selvinix.solitude.feature.tts.TTSActivity;
import me.selvinix.solitude.feature.user.account.AccountActivity;
import me.selvinix.solitude.feature.user.account.DeleteAccountDialog;
import me.selvinix.solitude.feature.user.sign.LoginActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; every other value, negative ones included, falls to the
     * login branch.
     */
    public final int action;
    /**
     * Must be the activity type that the branch for action casts to.
     */
    public final BaseActivity target;

    public ClickHandler(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TimingConfigActivity activity = (TimingConfigActivity) target;
                // Throws if target was null, before any widget data is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A newly placed widget gets its bean inserted and a result returned to the widget
                // host. An existing widget gets an update plus a refresh broadcast instead.
                if (activity.newWidget) {
                    WidgetBean widgetBean = activity.widgetBean;
                    if (activity.widgetBean != null) {
                        Application application = App.instance;
                        App.DaoProvider.getWidgetBeanDao2().insert(widgetBean);
                        Intent intent = new Intent();
                        // appWidgetId is the extra key the widget host reads to learn which widget
                        // the configuration was for. -1 is Activity.RESULT_OK, so the widget is
                        // accepted.
                        intent.putExtra("appWidgetId", activity.getWidgetId());
                        activity.setResult(-1, intent);
                    } else {
                        // A bean that was never set throws here, so nothing is saved and the
                        // activity stays open.
                        Intrinsics.throwUninitializedPropertyAccessException("widgetBean");
                        throw null;
                    }
                } else {
                    WidgetBean widgetBean = activity.widgetBean;
                    if (activity.widgetBean != null) {
                        Application application = App.instance;
                        App.DaoProvider.getWidgetBeanDao2().update(widgetBean);
                        int i = activity.getWidgetId();
                        // TimingProvider receives the same action string that is passed to
                        // notifyWidgetUpdate below, along with the widget id.
                        Intent intent = new Intent("me_selvinix_solitude_timing_update");
                        intent.setClass(activity, TimingProvider.class);
                        intent.putExtra("widgetId", i);
                        activity.sendBroadcast(intent);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("widgetBean");
                        throw null;
                    }
                }
                // Runs after either branch, so new and edited widgets both get a refresh before
                // the screen closes.
                ArrayUtils.notifyWidgetUpdate(activity.getWidgetId(), "me_selvinix_solitude_timing_update");
                activity.finish();
                return;
            }
            case 1: {
                TTSActivity activity = (TTSActivity) target;
                int DEFAULT_VALUE = TTSActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Joins start, middle and end text with "... ". For example, "Hi", "there" and
                // "bye" become "Hi... there... bye".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(((EditText) activity.findCachedView(R.id.et_text_start)).getText().toString());
                stringBuilder.append("... ");
                stringBuilder.append(((EditText) activity.findCachedView(R.id.et_test)).getText());
                stringBuilder.append("... ");
                stringBuilder.append(((EditText) activity.findCachedView(R.id.et_text_end)).getText());
                TextSpeaker.Companion.getInstance().speak(stringBuilder.toString());
                return;
            }
            case 2: {
                AccountActivity activity = (AccountActivity) target;
                int DEFAULT_REQUEST_CODE = AccountActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The delete dialog is wrapped by the popup binder, so it can be reached from the
                // pop_account layout.
                DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog(activity);
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.config(EmptyDialogConfig.INSTANCE);
                dialogBuilder.background(TransparentBackgroundConfig.INSTANCE);
                dialogBuilder.covert(R.layout.pop_account, new AccountDialogBinder(deleteAccountDialog));
                dialogBuilder.show();
                return;
            }
            default: {
                LoginActivity activity = (LoginActivity) target;
                int defaultCode = LoginActivity.defaultCode;
                // Simulates a tap on the register text, so it runs whatever click listener that
                // view already has.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((TextView) activity.findCachedView(R.id.tv_register)).performClick();
            }
        }
    }
}
