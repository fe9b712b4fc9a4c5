package com.gz.tfw.healthysports.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gz.tfw.healthysports.R;

/**
 * 步数圆弧: a 270° track with the share current/total drawn over it and the step count in the middle.
 */
public class StepArcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int total = 1;
    private int current;

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param total   目标步数
     * @param current 当前步数
     */
    public void setCurrentCount(int total, int current) {
        this.total = total > 0 ? total : 1;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 16f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawArc(oval, 135, 270f * Math.min(current, total) / total, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        canvas.drawText(String.valueOf(current), getWidth() / 2f, getHeight() / 2f + size / 15, paint);
        paint.setTextSize(size / 12);
        paint.setColor(Color.GRAY);
        canvas.drawText("步", getWidth() / 2f, getHeight() / 2f + size / 4, paint);
    }
}
