/*
 * Hides or shows the soft keyboard for a view through the InputMethodManager obtained from
 * DebugTools.appContext.
 */
package app.date;

import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.debug.DebugTools;

public final class KeyboardUtils {

  public static void hideSoftInput(View view) {
    if (view == null) {
      return;
    }
    InputMethodManager manager =
        (InputMethodManager) DebugTools.appContext
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager == null) {
      return;
    }
    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static void showSoftInput(View view) {
    InputMethodManager manager =
        (InputMethodManager) DebugTools.appContext
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager != null) {
      // The view is made focusable and given focus first, because showSoftInput acts on the view
      // that holds input focus.
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      view.requestFocus();
      // The Handler binds to the calling thread's Looper, so this must run on a thread that has
      // one. The receiver may toggle the keyboard again if the request left it hidden.
      Handler keyboardHandler = new Handler();
      ResultReceiver keyboardReceiver = new SoftInputResultReceiver(keyboardHandler);
      manager.showSoftInput(view, 0, keyboardReceiver);
      manager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
          InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }
}
