// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Appearance only; ignored by this stand-in. */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    /** Appearance only; ignored by this stand-in. */
    public void setDrawValues(boolean enabled) {
    }

    /** Appearance only; ignored by this stand-in. */
    public void setHighLightColor(int color) {
    }
}
