// Stand-in for MPAndroidChart's chart description component.
package com.github.mikephil.charting.components;

/**
 * The chart's description text block. This stand-in has no text, so a description draws nothing
 * whether it is enabled or not.
 */
public class Description {
    public void setEnabled(boolean enabled) {
    }
}
