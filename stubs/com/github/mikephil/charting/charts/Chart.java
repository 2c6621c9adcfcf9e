// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart): a plain View that keeps
// the data, settings, highlight and listener the app hands it, and draws a plain outline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private final float[] extraOffsets = new float[4];
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;

    public Chart(Context context) {
        this(context, null, 0);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.GRAY);
    }

    public T getData() {
        return data;
    }

    /** New data clears the highlight. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Sets (null clears) the highlight without calling the listener. */
    public void highlightValue(Highlight h) {
        highlightValue(h, false);
    }

    /** Sets (null clears) the highlight; with callListener the listener hears of it. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || data == null ? null : data.getEntryForHighlight(h);
        highlighted = e == null ? null : h;
        if (callListener && selectionListener != null) {
            if (highlighted == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    public boolean valuesToHighlight() {
        return highlighted != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data or no data sets nothing is drawn; MPAndroidChart shows the no-data text
        // then, which this stub stores but never draws.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        drawPlain(canvas);
    }

    /**
     * Draws only a gray outline of the view, not the chart, its description or its legend.
     */
    protected void drawPlain(Canvas canvas) {
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, outlinePaint);
    }
}
