// Stand-in for MPAndroidChart's y axis.
package com.github.mikephil.charting.components;

/**
 * A vertical axis (the chart has one on each side).
 */
public class YAxis extends AxisBase {
}
