// Stand-in for MPAndroidChart's line data set interface.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * One line of a chart: its points and how it is drawn.
 */
public interface ILineDataSet {

    void addEntry(Entry entry);

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    /**
     * Line width in dp.
     */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isDrawValuesEnabled();

    void setVisible(boolean visible);

    boolean isVisible();
}
