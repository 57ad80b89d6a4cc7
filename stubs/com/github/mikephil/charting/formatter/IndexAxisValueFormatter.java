// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Maps an axis value i to the i-th label; values with no matching label map to "". */
public class IndexAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values.toArray(new String[0]);
    }

    /** The labels, in index order (a copy). */
    public String[] getValues() {
        return values.clone();
    }

    /** The label for the axis value, rounded to the nearest index; "" when out of range. */
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
