package foldclick;

import android.view.View;

import collections.ArrayUtils;
import common.AppUtils;
import me.selvinix.solitude.feature.event.EventListView2;

/**
 * Folds or unfolds the plan list of the timeline: flips bit 2097152 of "config_plan_config" and
 * lets the list apply the new state to its rows and to the fold arrow.
 */
public final class PlanFoldClickListener implements View.OnClickListener {
    public final int type;
    public final EventListView2 listView;
    public final View foldView;

    public PlanFoldClickListener(int type, EventListView2 listView, View foldView) {
        this.type = type;
        this.listView = listView;
        this.foldView = foldView;
    }

    @Override
    public void onClick(View v) {
        // The stored value decides the flip; an unset key falls back to the default with bit 2.
        int config = ((Number) AppUtils.get(ArrayUtils.addFlags(new int[]{2}, 0), "config_plan_config")).intValue();
        // Bit 2097152 (1 shl 21) holds the fold state. All other bits, bit 2 included, are kept as
        // they are.
        if (ArrayUtils.containsFlags(new int[]{2097152}, config)) {
            config = ArrayUtils.removeFlags(new int[]{2097152}, config);
        } else {
            config = ArrayUtils.addFlags(new int[]{2097152}, config);
        }
        // Saved before togglePlanFold runs, so the stored value already holds the new state when
        // the list updates.
        AppUtils.put(config, "config_plan_config");
        EventListView2.togglePlanFold(listView, foldView);
    }
}
