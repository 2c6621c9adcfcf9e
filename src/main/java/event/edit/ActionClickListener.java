/*
 * Handles a click for a MultiSelectView by the action code given at construction: code 0 hides the
 * view, and any other code opens the batch edit list.
 */
package event.edit;

import android.view.View;
import util.ColorUtils;
import common.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MultiSelectView owner;

    public ActionClickListener(MultiSelectView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ColorUtils.postDelayed(0L, new HideAnimationAction(owner));
                return;
            default:
                // With nothing selected only a toast is shown, so no edit dialog opens for an
                // empty selection.
                if (owner.selected.isEmpty()) {
                    ColorUtils.showToast(EmptyEditMessage.INSTANCE);
                } else {
                    // The order of these six entries must match the index branches in
                    // EventEditDialogHandler, which receives the tapped position.
                    String[] items = {"修改 分类", "修改 标签", "追加 标签", "剔除 标签", "修改 备注", "追加 备注"};
                    EventEditDialogHandler handler = new EventEditDialogHandler(owner);
                    AppUtils.showListDialog(owner.context_, items, handler);
                }
                return;
        }
    }
}
