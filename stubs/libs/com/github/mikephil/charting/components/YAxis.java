/*
 * Stand-in for MPAndroidChart 3.0 (a chart renderer no registry serves): only the members the app
 * calls. It keeps the settings, formatters and data it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean inverted, drawZeroLine;
    private int zeroLineColor;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setZeroLineColor(int color) {
        this.zeroLineColor = color;
    }
}
