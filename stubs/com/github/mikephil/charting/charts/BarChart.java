// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * Vertical bars: the bar of an entry sits in slot round(x) and its height is y scaled to the
 * largest y in the data, drawn up from zero in the data set's colour for that entry. Each slot is
 * labelled with the x axis formatter's label, if one is set.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Appearance only; ignored by this stand-in. */
    public void setDrawMarkers(boolean enabled) {
    }

    /** No animation in this stand-in: redraws at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Whether bars grow sideways (HorizontalBarChart) instead of upwards. */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData data = getData();
        int slots = 1;
        float maxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                slots = Math.max(slots, Math.round(e.getX()) + 1);
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxY <= 0f) {
            maxY = 1f;
        }
        int setCount = Math.max(1, data.getDataSetCount());
        IndexAxisValueFormatter formatter = xAxis.getValueFormatter();
        float textHeight = textPaint.descent() - textPaint.ascent();
        boolean horizontal = isHorizontal();

        // Room for the labels: a row below vertical bars, a column left of horizontal ones.
        float labelRoom = 0f;
        if (formatter != null) {
            if (horizontal) {
                for (int s = 0; s < slots; s++) {
                    labelRoom = Math.max(labelRoom,
                            textPaint.measureText(formatter.getFormattedValue(s)));
                }
                labelRoom += textHeight / 2;
            } else {
                labelRoom = textHeight;
            }
        }
        float left = getPaddingLeft() + (horizontal ? labelRoom : 0f);
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - (horizontal ? 0f : labelRoom);
        if (right <= left || bottom <= top) {
            return;
        }
        float slotSize = (horizontal ? bottom - top : right - left) / slots;
        float barSize = slotSize * 0.8f / setCount;
        float valueLength = horizontal ? right - left : bottom - top;

        for (int d = 0; d < data.getDataSetCount(); d++) {
            BarDataSet set = data.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float start = Math.round(e.getX()) * slotSize + slotSize * 0.1f + d * barSize;
                float length = Math.max(0f, e.getY()) / maxY * valueLength;
                fillPaint.setColor(set.getColor(i));
                if (horizontal) {
                    canvas.drawRect(left, top + start, left + length, top + start + barSize,
                            fillPaint);
                } else {
                    canvas.drawRect(left + start, bottom - length, left + start + barSize, bottom,
                            fillPaint);
                }
            }
        }

        if (formatter != null) {
            for (int s = 0; s < slots; s++) {
                String label = formatter.getFormattedValue(s);
                float middle = s * slotSize + slotSize / 2;
                if (horizontal) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, left - textHeight / 4,
                            top + middle - (textPaint.ascent() + textPaint.descent()) / 2,
                            textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, left + middle, bottom - textPaint.ascent(), textPaint);
                }
            }
        }
    }
}
