// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** A BarChart whose bars grow to the right, slot 0 at the top, labels on the left. */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
