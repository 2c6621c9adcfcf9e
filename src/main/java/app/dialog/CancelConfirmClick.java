/*
 * Handles the cancel control of an editing dialog, choosing between two paths by the visibility of
 * a change marker view. When the marker is visible, it asks the user to confirm discarding unsaved
 * edits. Otherwise it runs the builder's optional onDismiss hook and closes the dialog at once.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import app.ui.BaseActivity;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelConfirmClick extends Lambda<Unit> implements Function1<View, Unit> {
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
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // A visible change marker means there are unsaved edits
        boolean z = this.$viewChange.getVisibility() == 0;
        DialogBuilder dialogBuilder = this.$this_config;
        if (z) {
            // The prompt warns that unsaved changes will be lost. This branch closes nothing
            // itself; closing is left to the DismissCallbackAction built on the same builder.
            AppUtils.showConfirmDialog(this.$this_showDialog, 0, "提示", "您有修改未保存，取消将会丢失修改，确定要取消吗？", null, null, null, new DismissCallbackAction(dialogBuilder), 242);
        } else {
            // onDismiss may be null, so it is checked. It runs before dismiss so its code sees the
            // dialog still open.
            Function0<Unit> function0 = dialogBuilder.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
            DialogBuilder.dismiss(dialogBuilder);
        }
        return Unit.INSTANCE;
    }
}
