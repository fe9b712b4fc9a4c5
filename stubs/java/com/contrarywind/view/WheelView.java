// Replacement for the wheel-view library: a scrolling wheel of text items.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws the adapter's items in rows with the current one in the middle between two divider lines.
 * Dragging scrolls, a release flings, and the wheel then snaps to the nearest row and reports its
 * index to the OnItemSelectedListener.
 */
public class WheelView extends View {
    public enum DividerType { FILL }

    private static final int VISIBLE_ROWS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final int minFling, maxFling;
    private float lineSpacing = 1.6f;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private VelocityTracker velocity;
    /** Scroll position in px; row i is centred when offset == i * rowHeight. */
    private float offset, lastY;
    private boolean moved;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
                return;
            }
            int target = Math.round(getCurrentItem() * rowHeight());
            if (Math.round(offset) != target) {
                scroller.startScroll(0, Math.round(offset), 0, target - Math.round(offset), 200);
                postOnAnimation(this);
            } else if (listener != null) {
                listener.onItemSelected(getCurrentItem());
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(18);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the line height (1.2 x the text size). */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        scroller.forceFinished(true);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return textPaint.getTextSize() * 1.2f * lineSpacing;
    }

    private int getCurrentItem() {
        return Math.max(0, Math.min(count() - 1, Math.round(offset / rowHeight())));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), mid = getHeight() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawLine(0, mid - row / 2, getWidth(), mid - row / 2, dividerPaint);
        canvas.drawLine(0, mid + row / 2, getWidth(), mid + row / 2, dividerPaint);
        int current = getCurrentItem();
        for (int i = 0; i < count(); i++) {
            float y = mid + i * row - offset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            textPaint.setColor(i == current ? 0xFF2A2A2A : 0xFFA8A8A8);
            // A null item shows as the text "null" here, where the library's wheel leaves it
            // blank.
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        float max = (count() - 1) * rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that stops a running scroll still settles afterwards.
                moved = !scroller.isFinished();
                scroller.forceFinished(true);
                removeCallbacks(settle);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(max, offset + lastY - event.getY()));
                moved |= event.getY() != lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int vy = (int) velocity.getYVelocity();
                if (Math.abs(vy) > minFling) {
                    scroller.fling(0, Math.round(offset), 0, -vy, 0, 0, 0, Math.round(max));
                }
                velocity.recycle();
                velocity = null;
                // A tap without movement neither scrolls nor reports, while the library's wheel
                // moves a tapped row to the middle.
                if (moved) {
                    postOnAnimation(settle);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
