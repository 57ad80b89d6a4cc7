// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.components;

/** A value axis of a bar chart. Bars are always drawn up from zero by this stand-in. */
public class YAxis {

    public enum AxisDependency {
        LEFT
    }

    private float axisMinimum = Float.NaN;

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    /** The minimum last set, or NaN when never set. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Appearance only; ignored by this stand-in. */
    public void setDrawGridLines(boolean enabled) {
    }
}
