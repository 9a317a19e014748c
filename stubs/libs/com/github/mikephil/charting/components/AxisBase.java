/*
 * Stand-in for MPAndroidChart 3.0 (a chart renderer no registry serves): only the members the app
 * calls. It keeps the settings, formatters and data it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    protected boolean enabled = true;
    protected boolean drawAxisLine, drawGridLines = true, forceLabels;
    protected int labelCount = 6, textColor, gridColor;
    protected float granularity = 1f, textSize = 10f, xOffset, yOffset, axisMinimum, axisMaximum;
    protected float[] gridDash;
    protected IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /**
     * Stores any count as given, while MPAndroidChart clamps it to between 2 and 25.
     */
    public void setLabelCount(int labelCount, boolean force) {
        this.labelCount = labelCount;
        this.forceLabels = force;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * Returns null until a formatter is set, while MPAndroidChart supplies a default formatter
     * instead.
     */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
