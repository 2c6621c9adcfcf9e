/*
 * Pie chart that holds on to horizontal drags. It notes where each touch goes down, and as soon as
 * a move is more than 70 px to either side of that point, it stops the parent from intercepting.
 * All events reach the base chart.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieChart;

public final class TPieChart extends PieChart {
    public PointF downPoint = new PointF();

    public TPieChart(Context context) {
        this(context, null, 6, 0);
    }

    public TPieChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    public TPieChart(Context context, AttributeSet attributeSet , int defStyle) {
        super(context, attributeSet,  defStyle);
    }

    public TPieChart(Context context, AttributeSet attributeSet, int mask, int extra) {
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
            // Action values are ACTION_DOWN (0) and ACTION_MOVE (2). For example, down at x = 300
            // and a move to x = 220 give a gap of 80, above 70, so the parent leaves the gesture
            // to the chart.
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
