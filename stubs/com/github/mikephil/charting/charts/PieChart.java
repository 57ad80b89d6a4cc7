// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * One slice per entry, clockwise from 12 o'clock, each sized by its share of the total value and
 * filled with the data set's colour for that entry, around a hole showing the center text.
 */
public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Appearance only; ignored by this stand-in (slice labels are not drawn). */
    public void setEntryLabelTextSize(float size) {
    }

    /** No animation in this stand-in: redraws at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = getData().getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.max(0f, set.getEntryForIndex(i).getValue());
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float startAngle = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getValue()) / total * 360f;
            fillPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, startAngle, sweep, true, fillPaint);
            startAngle += sweep;
        }

        fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius / 2, fillPaint);
        if (centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx,
                    cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
