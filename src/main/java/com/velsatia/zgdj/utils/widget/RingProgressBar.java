/*
 * In the centred square of the view, draws the state drawable inset by a quarter of the side, then
 * a full grey ring, then a themed arc from the top sweeping progress/max of 360 degrees. setMax
 * and setProgress redraw, and setProgress clamps progress to 0..max.
 */
package com.velsatia.zgdj.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velsatia.zgdj.R;

/**
 * A ring that fills clockwise with progress / max, around a drawable showing the state
 * (e.g. pause, continue, done).
 */
public class RingProgressBar extends View {

    private int mMax = 100;
    private int mProgress;
    private Drawable mRingDrawable;
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(getResources().getColor(R.color.color_Theme));
    }

    public void setMax(int max) {
        // A max of 0 or less becomes 1, so onDraw never divides by zero. The current progress is
        // not clamped again here, so set max before progress.
        mMax = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public void setRingDrawable(int resId) {
        mRingDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mProgressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Half the stroke is inset on every side to keep the stroke inside the view: e.g. a 100x80
        // view with a 4px stroke gives an oval from (12,2) to (88,78).
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        mOval.set(left, top, left + size - stroke, top + size - stroke);
        if (mRingDrawable != null) {
            // A quarter-side inset on each edge leaves the drawable roughly half the ring's width,
            // centred inside it.
            int inset = (int) (size / 4);
            mRingDrawable.setBounds((int) mOval.left + inset, (int) mOval.top + inset, (int) mOval.right - inset, (int) mOval.bottom - inset);
            mRingDrawable.draw(canvas);
        }
        canvas.drawArc(mOval, 0, 360, false, mBackPaint);
        // A start angle of -90 is twelve o'clock; e.g. progress 25 of 100 sweeps 90 degrees
        // clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mProgressPaint);
    }
}
