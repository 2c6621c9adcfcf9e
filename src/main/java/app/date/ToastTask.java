/*
 * A Kotlin Function0 that shows a message as a toast when invoked. With notifications enabled, it
 * inflates layout_toast, writes the message into its text view, posts a ToastRemover holding that
 * view to the main handler, and then clears the shared ViewUtils fields. Otherwise it cancels any
 * previous system Toast and shows a short one. The context must not be null, because invoke checks
 * it first.
 */
package app.date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ui.ViewUtils;
import app.util.ToastConfig;
import app.util.ToastRemover;
import androidx.core.app.NotificationManagerCompat;
import me.selvinix.solitude.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// 通知权限开启时用自定义布局显示提示，否则使用系统 Toast
public final class ToastTask extends Lambda implements Function0 {
  public final Context context;
  public final CharSequence message;

  @Override
  public final Object invoke() {
    Context context = this.context;
    Intrinsics.checkNotNull(context);
    NotificationManagerCompat checker = NotificationManagerCompat.from(context);
    if (checker.areNotificationsEnabled()) {
      // This method clears both fields after posting, so after an earlier run here the layout is
      // inflated again and the ToastConfig gravity and offsets are reset.
      if (ViewUtils.textView == null) {
        ViewUtils.toastView =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_toast, null);
        Intrinsics.checkNotNull(ViewUtils.toastView);
        ViewUtils.textView =
            (TextView) ViewUtils.toastView.findViewById(R.id.tv);
        ToastConfig.gravity = 17;
        ToastConfig.xOffset = 0;
        ToastConfig.yOffset = 0;
      }

      TextView tvText = ViewUtils.textView;
      Intrinsics.checkNotNull(tvText);
      // 把数据写入textView内
      tvText.setText(this.message);
      View toastView = ViewUtils.toastView;
      util.ColorUtils.mainHandler.post(new ToastRemover(toastView));
      ViewUtils.toastView = null;
      ViewUtils.textView = null;
    } else {
      // 没有的话就用Toast
      Toast toast = ViewUtils.toast;
      // The previous system toast, if one is still referenced, is cancelled so that messages do
      // not queue up.
      if (toast != null) toast.cancel();

      ViewUtils.toast =
          Toast.makeText(context, this.message, Toast.LENGTH_SHORT);
      if (ViewUtils.toast != null) ViewUtils.toast.show();
      ViewUtils.toast = null;
    }
    // Returns Unit, the no-result value that Function0 expects from a Kotlin lambda.
    return Unit.INSTANCE;
  }

  public ToastTask(Context context,
      CharSequence message) {
    super(0);
    this.context = context;
    this.message = message;
  }
}
