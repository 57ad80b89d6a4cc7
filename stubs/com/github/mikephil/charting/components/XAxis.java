// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** The category axis of a bar chart. Its value formatter supplies the bar labels. */
public class XAxis {

    public enum XAxisPosition {
        BOTH_SIDED
    }

    private XAxisPosition position;
    private IndexAxisValueFormatter valueFormatter;
    private int labelCount;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter last set, or null. */
    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Appearance only; ignored by this stand-in. */
    public void setGranularityEnabled(boolean enabled) {
    }

    /** Appearance only; ignored by this stand-in. */
    public void setGranularity(float granularity) {
    }

    /** Appearance only; ignored by this stand-in. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** Appearance only; ignored by this stand-in (labels use a fixed size). */
    public void setTextSize(float size) {
    }
}
