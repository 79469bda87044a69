// Stand-in for MPAndroidChart's common axis base (range and on/off switch of an axis).
package com.github.mikephil.charting.components;

/**
 * An axis range: each end is either fixed by the caller or follows the data.
 */
public abstract class AxisBase {
    private boolean enabled = true;
    private boolean customMinimum;
    private boolean customMaximum;
    private float minimum = 0f;
    private float maximum = 1f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Fixes the low end of the axis.
     */
    public void setAxisMinimum(float min) {
        customMinimum = true;
        minimum = min;
    }

    /**
     * Fixes the high end of the axis.
     */
    public void setAxisMaximum(float max) {
        customMaximum = true;
        maximum = max;
    }

    /**
     * Lets the low end follow the data again (from the chart's next data update).
     */
    public void resetAxisMinimum() {
        customMinimum = false;
    }

    /**
     * Lets the high end follow the data again (from the chart's next data update).
     */
    public void resetAxisMaximum() {
        customMaximum = false;
    }

    /**
     * Called by the chart with the data's range; ends not fixed by the caller take it. Without
     * data the range is 0..1.
     */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 1f;
        }
        if (!customMinimum) {
            minimum = dataMin;
        }
        if (!customMaximum) {
            maximum = dataMax;
        }
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }
}
