/*
 * Stand-in for MPAndroidChart 3.0 (a chart renderer no registry serves): only the members the app
 * calls. It keeps the settings, formatters and data it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
