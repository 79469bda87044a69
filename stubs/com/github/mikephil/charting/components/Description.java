// Stand-in for MPAndroidChart's chart description component.
package com.github.mikephil.charting.components;

/**
 * The chart's description text block. This stand-in has no text, so an enabled description
 * draws nothing; only the switch exists.
 */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
