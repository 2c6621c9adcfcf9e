/*
 * A settings screen for how the timeline is shown. initListeners attaches click dispatchers to the
 * detail and simple rows. refreshDisplayOptions reads two stored integers to decide which
 * display-type checkmark is visible and which content switches are on. Views are fetched through
 * findCachedView, which memoizes findViewById results in viewCache.
 */
package me.selvinix.solitude.feature.event;

import app.click.ClickDispatcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;
import kotlin.collections.ArraysKt;
import me.selvinix.solitude.R;
import ui.ViewUtils;
import common.AppUtils;

public final class TimeLineDisplayActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_timeline_show;
    }

    @Override
    public final void initListeners() {
        ((LinearLayout) findCachedView(R.id.ll_type_detail)).setOnClickListener(new ClickDispatcher(11, this));
        ((LinearLayout) findCachedView(R.id.ll_type_simple)).setOnClickListener(new app.click2.ClickDispatcher(14, this));
    }

    @Override
    public final void refreshDisplayOptions() {
        Integer defaultValue = 0;
        // The stored value defaults to 0, so only an explicit 1 selects the detailed type; the two
        // checkmarks below always get opposite visibility.
        boolean isTypeDetail = ((Number) AppUtils.get(defaultValue, "event_show_detail")).intValue() == 1;
        ImageView iv_check_detail = (ImageView) findCachedView(R.id.iv_check_detail);
        ViewUtils.setVisible(iv_check_detail, isTypeDetail);
        ImageView iv_check_simple = (ImageView) findCachedView(R.id.iv_check_simple);
        ViewUtils.setVisible(iv_check_simple, !isTypeDetail);
        // Each switch reflects one bit of this value: 1 summary, 2 evening, 4 task, 8 plan; for
        // example 5 checks summary and task and unchecks evening and plan.
        int options = ((Number) AppUtils.get(defaultValue, "display_timeline_flags")).intValue();
        ((Switch) findCachedView(R.id.switch_summary)).setChecked((options & 1) != 0);
        ((Switch) findCachedView(R.id.switch_evening)).setChecked((options & 2) != 0);
        ((Switch) findCachedView(R.id.switch_plan)).setChecked((options & 8) != 0);
        ((Switch) findCachedView(R.id.switch_task)).setChecked((options & 4) != 0);
    }

    // Looks up a view by id and caches it for later calls.
    public final View findCachedView(int i) {
        Integer valueOf = Integer.valueOf(i);
        View view = (View) this.viewCache.get(valueOf);
        if (view == null) {
            view = this.findViewById(i);
            // A missing id is not cached, so a later call with the same id searches again.
            if (view == null) {
                return null;
            }
            this.viewCache.put(valueOf, view);
        }
        return view;
    }

}
