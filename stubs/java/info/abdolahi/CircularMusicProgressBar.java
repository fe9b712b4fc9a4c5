// Replacement for the circular music progress bar library: a round image with a progress ring.
package info.abdolahi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Draws its image clipped to a circle inside a ring whose arc shows the value (0..100, clockwise
 * from the top). Dragging round the centre sets the value from the angle and reports it with
 * fromUser = true; a tap reports onClick, a held press onLongPress.
 */
public class CircularMusicProgressBar extends ImageView {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Path clip = new Path();
    private final float ringWidth;
    private final int touchSlop;
    private float value;
    private OnCircularSeekBarChangeListener listener;
    private float downX, downY;
    private boolean dragging, longPressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (listener != null) {
                listener.onLongPress(CircularMusicProgressBar.this);
            }
        }
    };

    public CircularMusicProgressBar(Context context) {
        this(context, null);
    }

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // Ring width and both colours are fixed here, and attrs only reach ImageView, whereas the
        // library reads its own border and progress width and colour attributes from the layout
        // XML.
        ringWidth = 4 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(0x55FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFF69B4);
    }

    /** Sets the shown value, 0..100. */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setOnCircularBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - ringWidth / 2f;
        ring.set(cx - r, cy - r, cx + r, cy + r);
        clip.reset();
        clip.addCircle(cx, cy, Math.max(0, r - ringWidth), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawOval(ring, trackPaint);
        canvas.drawArc(ring, -90, value * 3.6f, false, arcPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    removeCallbacks(longPress);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Angle clockwise from 12 o'clock, 0..360 -> 0..100.
                    double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                            getHeight() / 2f - event.getY()));
                    int progress = (int) ((angle < 0 ? angle + 360 : angle) / 3.6);
                    setValue(progress);
                    if (listener != null) {
                        listener.onProgressChanged(this, progress, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (!dragging && !longPressed) {
                    performClick();
                    if (listener != null) {
                        listener.onClick(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
