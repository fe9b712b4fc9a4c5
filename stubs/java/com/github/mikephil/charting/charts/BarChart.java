// Stand-in for the chart library: draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each entry of its BarData as a bar over a base line: x spans the entries' x range one
 * slot per unit, heights scale to the tallest bar, with its value above it.
 */
public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike MPAndroidChart's BarChart, this stub draws no axes, grid, legend or description,
        // only a base line, the bars and each bar's value.
        float text = paint.getTextSize(), bottom = getHeight() - getPaddingBottom();
        float top = getPaddingTop() + text * 1.5f, left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left;
        paint.setColor(0xFFBBBBBB);
        canvas.drawLine(left, bottom, left + width, bottom, paint);
        // With no data, this stub leaves only the base line, where the library draws its no-data
        // text.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX < minX) {
            return;
        }
        float slot = width / (maxX - minX + 1), unit = maxY > 0 ? (bottom - top) / maxY : 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float cx = left + (e.getX() - minX + 0.5f) * slot, h = Math.max(0, e.getY()) * unit;
                paint.setColor(set.getColor());
                canvas.drawRect(cx - slot * 0.35f, bottom - h, cx + slot * 0.35f, bottom, paint);
                paint.setColor(0xFF666666);
                float y = e.getY();
                canvas.drawText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y), cx, bottom - h - text / 2, paint);
            }
        }
    }
}
