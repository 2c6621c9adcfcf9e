/*
 * Bar chart that keeps horizontal drags for itself. onTouchEvent records where a touch went down,
 * and once a move drifts more than 70 px sideways from there, it asks the parent to stop
 * intercepting. Every event still goes to the base chart.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;

public final class TBarChart extends BarChart {
    public PointF downPoint = new PointF();

    public TBarChart(Context context) {
        this(context, null, 6, 0);
    }

    public TBarChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    public TBarChart(Context context, AttributeSet attributeSet , int defStyle) {
        super(context, attributeSet,  defStyle);
    }

    public TBarChart(Context context, AttributeSet attributeSet, int mask, int extra) {
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public final PointF getDownPoint() {
        return this.downPoint;
    }

    public final void setDownPoint(PointF pointF) {
        this.downPoint = pointF;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. A down at x = 100 and a move to x =
            // 175 differ by 75, so the parent stops intercepting for the rest of the gesture.
            if (action == 2 && Math.abs(motionEvent.getX() - this.downPoint.x) > 70.0f) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            this.downPoint.x = motionEvent.getX();
            this.downPoint.y = motionEvent.getY();
        }
        return super.onTouchEvent(motionEvent);
    }
}
