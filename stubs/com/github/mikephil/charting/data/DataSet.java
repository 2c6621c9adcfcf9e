// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.DataSet): holds the entries and
// the display settings the app gives a data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.GRAY));
    private List<Integer> valueTextColors = new ArrayList<>(Collections.singletonList(Color.BLACK));
    private float valueTextSize = 10f;
    private IValueFormatter valueFormatter;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.BLACK;

    public DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<T>();
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForXValue(float x, float closestToY) {
        T best = null;
        for (T e : entries) {
            if (best == null) {
                best = e;
                continue;
            }
            float dx = Math.abs(e.getX() - x);
            float bestDx = Math.abs(best.getX() - x);
            if (dx < bestDx || (dx == bestDx && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /**
     * An empty color list gives gray here; MPAndroidChart reads the first color directly and fails
     * on an empty list.
     */
    public int getColor() {
        return colors.isEmpty() ? Color.GRAY : colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColors = new ArrayList<>(Collections.singletonList(color));
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * Stored as given; MPAndroidChart converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
