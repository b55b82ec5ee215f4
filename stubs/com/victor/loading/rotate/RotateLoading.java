// Stand-in for the RotateLoading view (com.victor.loading.rotate.RotateLoading): a spinner that
// draws a rotating arc while loading (angle from the clock,
// redrawn each frame while loading). Only what the app calls: setLoadingColor(int), a() to start,
// c() to stop; usable from a layout with plain android: attributes. Draws nothing until
// started; a() also makes it visible, c() hides it.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    private static final long MS_PER_TURN = 600;
    private static final float ARC_SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean loading;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Starts spinning and shows the view. */
    public void a() {
        if (!loading) {
            loading = true;
            setVisibility(VISIBLE);
            invalidate();
        }
    }

    /** Stops spinning and hides the view. */
    public void c() {
        loading = false;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float rotation = (SystemClock.uptimeMillis() % MS_PER_TURN) * 360f / MS_PER_TURN;
        canvas.drawArc(arcBounds, rotation, ARC_SWEEP, false, paint);
        // Asks for the next frame only while drawn, so a hidden or detached view stops by itself.
        postInvalidateOnAnimation();
    }
}
