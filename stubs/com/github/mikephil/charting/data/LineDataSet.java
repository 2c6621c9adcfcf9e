// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineDataSet): keeps the line
// settings the app gives it.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /**
     * Only two of MPAndroidChart's line modes exist here.
     */
    public enum Mode {
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private float lineWidth = 1f;
    private float highlightLineWidth = 0.5f;
    private boolean drawHorizontalHighlightIndicator = true;
    private boolean drawCircles = true;
    private Mode mode = Mode.LINEAR;
    private Drawable fillDrawable;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * Stored as given; MPAndroidChart limits the width and converts it from dp to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }
}
