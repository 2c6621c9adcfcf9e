/*
 * Receives the outcome of a showSoftInput request and, if the keyboard stayed hidden or became
 * hidden, toggles it through the application's InputMethodManager.
 */
package app.date;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import app.debug.DebugTools;

public final class SoftInputResultReceiver extends ResultReceiver {

  public SoftInputResultReceiver(Handler handler) {
    super(handler);
  }

  @Override public final void onReceiveResult(int resultCode, Bundle resultData) {
    if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
        || resultCode == InputMethodManager.RESULT_HIDDEN) {
      InputMethodManager manager =
          (InputMethodManager) DebugTools.appContext
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      // Results that report the keyboard as shown need no action.
      if (manager != null) manager.toggleSoftInput(0, 0);
    }
  }
}
