package app.dialog;

import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;
import common.AppUtils;
import dialog.DialogBuilder;

/**
 * Cancel button of an edit dialog. It asks for confirmation only when unsaved edits exist.
 */
public final class CancelConfirmClick extends aa.j_2 implements z9.l_2<View, p9.i_2> {
    public final DialogBuilder $this_config;
    public final BaseActivity $this_showDialog;
    public final ImageView $viewChange;

    public CancelConfirmClick(ImageView imageView, BaseActivity baseActivity, DialogBuilder dialogBuilder) {
        super(1);
        this.$viewChange = imageView;
        this.$this_showDialog = baseActivity;
        this.$this_config = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(View view) {
        aa.i_2.f(view, "it");
        // A visible change marker means there are unsaved edits
        boolean z = this.$viewChange.getVisibility() == 0;
        DialogBuilder dialogBuilder = this.$this_config;
        if (z) {
            // The confirm action closes the dialog through DismissCallbackAction. 242 is the
            // default-argument bitmask of showDialog$default.
            AppUtils.showDialog$default(this.$this_showDialog, 0, "提示", "您有修改未保存，取消将会丢失修改，确定要取消吗？", null, null, null, new DismissCallbackAction(dialogBuilder), 242);
        } else {
            // onDismiss is called by hand because DialogBuilder.dismiss does not call it here. The
            // order matters: the callback runs before the dialog closes.
            z9.a_2<p9.i_2> function0 = dialogBuilder.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
            DialogBuilder.dismiss(dialogBuilder);
        }
        return p9.i_2.a;
    }
}
