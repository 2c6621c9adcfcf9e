/*
 * Callback run with the chosen category. It tints the type label in PlanEditActivity3 with the
 * category's color, sets the label to the category's title, and then binds the plan to the
 * category through its local id.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import app.model.EventTypeItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import util.ColorUtils;

import me.selvinix.solitude.R;

public final class BindPlanListener extends Lambda implements Function1 {
    public final PlanEditActivity3 activity;

    public BindPlanListener(PlanEditActivity3 planEditActivity3) {
        super(1);
        this.activity = planEditActivity3;
    }

    @Override
    public final Object invoke(Object obj) {
        EventTypeItem category = (EventTypeItem) obj;
        TextView tvType = (TextView) this.activity.findCachedView(R.id.tv_type);
        String colorArgb = category.getColorArgb();
        tvType.getBackground().setTint(ColorUtils.parseColor(colorArgb));
        TextView tvType2 = (TextView) this.activity.findCachedView(R.id.tv_type);
        tvType2.setText(category.getTitle());
        // Only bindId changes on the plan. When planType is 0, refreshViews later looks this id up
        // in eventTypeMap and draws the same label again.
        this.activity.getPlan().setBindId(category.getLocalId());

        return Unit.INSTANCE;
    }
}
