/*
 * Answers both checks from ScrollBoundaryDecider. When delegate is set it decides both; otherwise
 * a uses SmartUtil.canLoadMore and b uses SmartUtil.canRefresh on the target with the recorded
 * downPoint.
 */
package app.refresh2;

import android.graphics.PointF;
import android.view.View;

import app.refresh.listener.ScrollBoundaryDecider;
import app.refresh.util.SmartUtil;

/**
 * 默认的Scroll实现,用于判断列表
 */
public class DefaultScrollChecker implements ScrollBoundaryDecider {

    public PointF downPoint;

    public ScrollBoundaryDecider delegate;

    /**
     * Passed only to canLoadMore; defaults to true.
     */
    public boolean canCheck = true;

    @Override
    public boolean a(View target) {
        if (delegate != null) {
            return delegate.a(target);
        }
        return SmartUtil.canLoadMore(target, downPoint, canCheck);
    }

    @Override
    public final boolean b(View target) {
        if (delegate != null) {
            return delegate.b(target);
        }
        return SmartUtil.canRefresh(target, downPoint);
    }
}
