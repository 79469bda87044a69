// Stand-in for MPAndroidChart's line chart data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The lines of a chart (the caller's list) and the range their points cover.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;
    private float xMin, xMax, yMin, yMax;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * Adds a point to the line at dataSetIndex and widens the range to include it.
     */
    public synchronized void addEntry(Entry entry, int dataSetIndex) {
        dataSets.get(dataSetIndex).addEntry(entry);
        include(entry);
    }

    /**
     * Recomputes the range from all points, e.g. after lines were cleared. With no points the
     * range is empty (minimum above maximum).
     */
    public synchronized void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                include(set.getEntryForIndex(i));
            }
        }
    }

    private void include(Entry e) {
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
    }

    public synchronized float getXMin() {
        return xMin;
    }

    public synchronized float getXMax() {
        return xMax;
    }

    public synchronized float getYMin() {
        return yMin;
    }

    public synchronized float getYMax() {
        return yMax;
    }
}
