/*
 * Shows and hides a modal loading dialog that plays a Lottie animation above a message.
 * showLoading configures a new dialog, binds its layout and shows it. The bind callback stores the
 * dialog in loadingDialog, which is the only handle hideLoading uses to dismiss it.
 */
package ui.base;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.BaseActivity;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;

import launch.ParamValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import me.selvinix.solitude.R;

public abstract class BaseLoadingActivity extends BaseActivity {
    /**
     * Written only from inside the covert callback, so it remains null until a dialog's layout has
     * been bound.
     */
    public DialogBuilder loadingDialog;

    @Override
    public final void hideLoading() {
        // Guards the first call, before any dialog has been bound.
        if (loadingDialog != null) {
            DialogBuilder.dismiss(loadingDialog);
        }
    }

    @Override
    public final void showLoading(final String msg, final float dimAmount) {
        // Each call builds a new dialog; the field keeps only the latest one, so an earlier dialog
        // left showing is dismissed here first.
        hideLoading();
        // This local shadows the field; the field only gets this dialog through the assignment in
        // the covert callback.
        DialogBuilder loadingDialog = new DialogBuilder(this);
        loadingDialog.config(new Function1<DialogBuilder, Unit>() {
            @Override
            public Unit invoke(DialogBuilder dialogBuilder) {
                dialogBuilder.gravity = 17;
                dialogBuilder.cancelable = false;
                // The caller's dimAmount sets how dark the screen behind the dialog becomes.
                dialogBuilder.background.dimAmount = dimAmount;
                return Unit.INSTANCE;
            }
        });

        loadingDialog.covert(R.layout.dialog_loading, new Function2<DialogHolder, DialogBuilder, Unit>() {
            @Override
            public Unit invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {
                ((LottieAnimationView) ParamValidator.findView(dialogHolder, "$this$covert", dialogBuilder, "dialog", R.id.lottie_view))
                        .setAnimation("loading.json");
                ((TextView) dialogHolder.getView(R.id.tv_message)).setText(msg);
                // Stores the dialog handed to the callback so a later hideLoading or showLoading
                // can dismiss it.
                BaseLoadingActivity.this.loadingDialog = dialogBuilder;
                return Unit.INSTANCE;
            }
        });
        loadingDialog.show();
    }
}
