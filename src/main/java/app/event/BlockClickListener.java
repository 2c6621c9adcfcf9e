/*
 * Handles clicks for an EventBlockView, with behaviour chosen by the type code given at
 * construction: type 0 clears the block view's selection, and any other value opens a two-item
 * action dialog whose choice goes to BlockViewActionHandler.
 */
package app.event;

import android.view.View;

import common.AppUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.event.EventBlockView;
import kotlin.jvm.internal.Intrinsics;

public final class BlockClickListener implements View.OnClickListener {

    public final int type;
    public final EventBlockView view;

    public BlockClickListener(EventBlockView view, int type) {
        super();
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is special; every other type value, negatives included, takes the dialog branch.
        switch (type) {
            case 0:
                EventBlockView owner = view;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((BlockView2) owner.findViewCached(R.id.block_view)).resetSelection();
                break;
            default:
                owner = view;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The two labels offer adjusting the category column width and editing categories.
                String[] modes = new String[] {"调整分类栏宽度", "编辑分类"};
                AppUtils.showListDialog(owner.getContext_(), modes, new BlockViewActionHandler(owner));
                break;
        }
    }
}
