/*
 * One long-click listener is shared by four adapters: kind picks how owner is cast and which
 * optional holder callback on it runs. Each branch passes the bound holder to the owner's callback
 * when one is set and does nothing otherwise. Only kind 2 consumes the press. The others return
 * false, so Android treats the gesture as unhandled and the view's click can still follow when the
 * finger lifts.
 */
package app.event3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.selvinix.solitude.feature.color.ColorSystemEditActivity;

import plan.ui.PlanAdapter;

public final class ItemActionLongClick implements View.OnLongClickListener {
    /**
     * 0 ActionChainAdapter, 1 EventTypeAdapter, 2 ColorEditAdapter; any other value is treated as
     * a PlanAdapter, and a mismatched owner throws ClassCastException.
     */
    public final int kind;

    public final BaseQuickAdapter owner;

    /**
     * Captured at bind time and handed to the callback unchanged.
     */
    public final BaseViewHolder holder;

    public ItemActionLongClick(BaseQuickAdapter baseQuickAdapter, BaseViewHolder baseViewHolder, int kind) {
        this.kind = kind;
        this.owner = baseQuickAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        BaseViewHolder baseViewHolder = this.holder;
        BaseQuickAdapter baseQuickAdapter = this.owner;
        switch (kind) {
            case 0: {
                ActionChainAdapter actionChainAdapter = (ActionChainAdapter) baseQuickAdapter;
                Intrinsics.checkNotNullParameter(actionChainAdapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                // The callback field is read on every press, so assigning it after binding still
                // takes effect.
                Function1<? super BaseViewHolder, Unit> function1 = actionChainAdapter.onHolderAction;
                if (function1 != null) {
                    function1.invoke(baseViewHolder);
                }
                return false;
            }
            case 1: {
                EventTypeAdapter eventTypeAdapter = (EventTypeAdapter) baseQuickAdapter;
                Intrinsics.checkNotNullParameter(eventTypeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                Function1<? super BaseViewHolder, Unit> function1 = eventTypeAdapter.onHolderRefresh;
                if (function1 != null) {
                    function1.invoke(baseViewHolder);
                }
                return false;
            }
            case 2: {
                ColorSystemEditActivity.ColorEditAdapter colorEditAdapter = (ColorSystemEditActivity.ColorEditAdapter) baseQuickAdapter;
                Intrinsics.checkNotNullParameter(colorEditAdapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                Function1<? super BaseViewHolder, Unit> function1 = colorEditAdapter.onItemLongClick;
                if (function1 != null) {
                    function1.invoke(baseViewHolder);
                }
                // Returning true marks the long press as handled, so no click is performed when
                // the finger lifts.
                return true;
            }
            default: {
                PlanAdapter planAdapter = (PlanAdapter) baseQuickAdapter;
                Intrinsics.checkNotNullParameter(planAdapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                Function1<? super BaseViewHolder, Unit> function1 = planAdapter.dragStarter;
                if (function1 != null) {
                    function1.invoke(baseViewHolder);
                }
                return false;
            }
        }
    }
}
