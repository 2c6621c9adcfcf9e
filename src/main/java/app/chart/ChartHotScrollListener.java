/*
 * One-shot layout listener that scrolls the hot chart horizontally toward the current week. It
 * then unregisters itself so that later layouts do not scroll again.
 */
package app.chart;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import java.util.Calendar;

import util.ColorUtils;
import app.util.DeviceMetrics;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartHotView;

public final class ChartHotScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChartHotView hotView;

    public ChartHotScrollListener(ChartHotView chartHotView) {
        this.hotView = chartHotView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Calendar calendar = Calendar.getInstance();
        // The target offset uses 24dp per week and the week-of-year plus one, with 64dp of the
        // screen held back. For example, week 10 gives 11×24dp minus (screen width − 64dp). A
        // negative result is clamped to 0.
        int currentWeek = calendar.get(3) + 1;
        int i = ColorUtils.dp(24) * currentWeek;
        int screenWidth = DeviceMetrics.getScreenWidth(this.hotView.getContext());
        int scrollX = i - (screenWidth - ColorUtils.dp(64));
        if (scrollX < 0) {
            scrollX = 0;
        }
        ((HorizontalScrollView) this.hotView.findCachedView(R.id.scroll_view)).smoothScrollTo(scrollX, 0);
        ((HorizontalScrollView) this.hotView.findCachedView(R.id.scroll_view)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
