package com.gz.tfw.healthysports.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel: a filled circle, a rim, a thin contour and a progress arc from the top, clockwise,
 * whose length is given in degrees (0..360).
 */
public class ProgressWheel extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int barWidth = 20;
    private int progress = 0;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(1);
        setRimColor(0xFFDDDDDD);
        setBarColor(0xFF888888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // A bar wider than the radius fills the circle like a pie.
        float width = Math.min(barWidth, radius);
        rimPaint.setStrokeWidth(width);
        barPaint.setStrokeWidth(width);
        bounds.set(getWidth() / 2f - radius + width / 2, getHeight() / 2f - radius + width / 2,
                getWidth() / 2f + radius - width / 2, getHeight() / 2f + radius - width / 2);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - width, circlePaint);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, -90, progress, false, barPaint);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - 1, contourPaint);
    }

    public void setProgress(int degrees) {
        progress = degrees;
        invalidate();
    }

    public void setRimShader(Shader shader) {
        rimPaint.setShader(shader);
        invalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setContourColor(int color) {
        contourPaint.setColor(color);
        invalidate();
    }

    public void setBarWidth(int width) {
        barWidth = width;
        invalidate();
    }

    /** Spinning settings: the wheel is only used to show progress, so these change nothing. */
    public void setBarLength(int length) {
    }

    public void setSpinSpeed(int speed) {
    }

    public void setDelayMillis(int millis) {
    }
}
