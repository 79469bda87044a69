// Stand-in for MPAndroidChart's line data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The points of one line (kept in the caller's list) and its style. Points may be added from a
 * worker thread while the chart draws, so access to the list is synchronized.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private int color = Color.BLACK;
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean visible = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public synchronized void addEntry(Entry entry) {
        entries.add(entry);
    }

    /**
     * Removes every point.
     */
    public synchronized void clear() {
        entries.clear();
    }

    @Override
    public synchronized int getEntryCount() {
        return entries.size();
    }

    @Override
    public synchronized Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * Line width in dp.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Whether each point gets a dot.
     */
    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /**
     * Whether each point's y value is written next to it.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }
}
