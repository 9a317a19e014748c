/*
 * Stand-in for MPAndroidChart 3.0 (a chart renderer no registry serves): only the members the app
 * calls. It keeps the settings, formatters and data it is given and draws nothing.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public enum Mode {LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER}

    private List<Entry> values;
    private final String label;
    private int color, circleColorHole;
    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true, drawValues = true, highlightEnabled = true;
    private float circleRadius = 8f;
    private float[] dash;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    /**
     * Keeps the radius as given, while MPAndroidChart converts it from dp to pixels and ignores
     * values below 1.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setCircleColorHole(int color) {
        this.circleColorHole = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }
}
