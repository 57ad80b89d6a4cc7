// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project.
// It provides only the members this app calls, plus read-back getters for tests.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.ChartData;

/** A View that keeps its data and description; subclasses draw the data in onDraw. */
public abstract class Chart<T extends ChartData<?>> extends View {

    private final Description description = new Description();
    private T data;

    /** Shared paint for text (labels, description). */
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Shared paint for filled shapes (bars, slices). */
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                context.getResources().getDisplayMetrics()));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** Keeps the data and redraws. */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The data last set, or null. */
    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            drawData(canvas);
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
        }
    }

    /** Draws getData(), which is not null here. */
    protected abstract void drawData(Canvas canvas);
}
