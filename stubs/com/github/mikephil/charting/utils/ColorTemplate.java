// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.utils;

/** Colour palettes passed to DataSet.setColors. The values are this project's own choice. */
public final class ColorTemplate {

    private ColorTemplate() {
    }

    /** Four material-design colours: teal, amber, indigo, red. */
    public static final int[] MATERIAL_COLORS = {
            0xFF009688, 0xFFFFC107, 0xFF3F51B5, 0xFFF44336
    };

    /** Five bright colours: pink, orange, lime, green, brown. */
    public static final int[] COLORFUL_COLORS = {
            0xFFE91E63, 0xFFFF9800, 0xFFCDDC39, 0xFF4CAF50, 0xFF795548
    };
}
