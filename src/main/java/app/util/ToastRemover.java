package app.util;

import android.view.View;
import android.widget.Toast;

import ui.ViewUtils;

/** Shows the given toast view on the main thread, replacing any toast still showing. */
public final class ToastRemover implements Runnable {
    public final View view;

    public ToastRemover(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (ViewUtils.toast != null) ViewUtils.toast.cancel();
        Toast toast = new Toast(ViewUtils.appContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (ToastConfig.gravity != -1 || ToastConfig.xOffset != -1 || ToastConfig.yOffset != -1) {
            toast.setGravity(ToastConfig.gravity, ToastConfig.xOffset, ToastConfig.yOffset);
        }
        ViewUtils.toast = toast;
        toast.show();
    }
}
