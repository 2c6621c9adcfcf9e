/*
 * Flips one of two persisted display settings of an EventBlockView on click. Type 0 toggles the
 * block edit flag and refreshes the switch, while any other type toggles the expand-all setting
 * between 1 and 0 and then expands or collapses every category to match.
 */
package app.event;

import android.view.View;

import common.AppUtils;
import me.selvinix.solitude.feature.event.EventBlockView;
import kotlin.jvm.internal.Intrinsics;

public final class BlockEditToggleListener implements View.OnClickListener {

    public final int type;

    public final EventBlockView view;

    public BlockEditToggleListener(EventBlockView view, int type) {
        super();
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                EventBlockView owner = view;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A missing key reads as true, so the first click stores false.
                AppUtils.put((!((Boolean) AppUtils.get(Boolean.TRUE, "config_block_is_edit"))), "config_block_is_edit");
                owner.updateSwitch();
                break;
            default:
                owner = view;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Integer defaultValue = 1;
                // Stored as 1 or 0 with a default of 1: a stored 0 becomes 1, and 1 or any other
                // value becomes 0.
                AppUtils.put(((((Number) AppUtils.get(defaultValue, "config_event_type_expand_all")).intValue() == 0)) ? 1 : 0, "config_event_type_expand_all");
                // The stored value is read again rather than reusing the computed one, so the view
                // follows what was just saved.
                if ((((Number) AppUtils.get(defaultValue, "config_event_type_expand_all")).intValue() == 1))
                    owner.setAllExpanded(true);
                else
                    owner.setAllExpanded(false);

                break;
        }
    }
}
