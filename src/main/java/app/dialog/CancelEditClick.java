/*
 * Handles a cancel click on an edit dialog. When the given image view is visible, it treats that
 * as unsaved changes and asks for confirmation before closing; otherwise it dismisses the dialog
 * at once.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import app.ui.BaseActivity;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class CancelEditClick extends Lambda implements Function1 {

  public final BaseActivity context;

  public final DialogBuilder dialog;

  public final ImageView view;
  @Override
  public final Object invoke(Object p1) {
    // Visibility is the only signal of pending changes; both GONE and INVISIBLE count as not
    // editing.
    boolean editing = view.getVisibility() == View.VISIBLE;
    DialogBuilder dialog = this.dialog;
    if (editing) {
      // The dialog closes only through the confirm action that wraps it.
      AppUtils.showConfirmDialog(context, 0,
          "提示",
          "您有修改未保存，取消将会丢失修改，确定要取消吗？",
          null,
          null,
          null,
          new DismissAction3(dialog),
          242);
    }else {
      DialogBuilder.dismiss(dialog);
    }
    return Unit.INSTANCE;
  }

  public CancelEditClick(ImageView view, BaseActivity context, DialogBuilder dialog) {
    super(1);
    this.view = view;
    this.context = context;
    this.dialog = dialog;
  }
}
