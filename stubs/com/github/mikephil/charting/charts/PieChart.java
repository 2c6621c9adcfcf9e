// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart): plain View keeping
// pie data and settings; draws a circle outline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        this(context, null, 0);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * Draws only a circle outline; MPAndroidChart's slices, hole and center text are not drawn
     * here.
     */
    @Override
    protected void drawPlain(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - 1;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, outlinePaint);
    }
}
