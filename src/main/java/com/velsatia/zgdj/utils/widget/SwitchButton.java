/*
 * A CompoundButton with its own drawing. The checked state and toggling on click come from
 * CompoundButton, and onDraw paints the track and knob from isChecked(). The background and button
 * drawable are cleared so only this drawing shows.
 */
package com.velsatia.zgdj.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.velsatia.zgdj.R;

/**
 * An on/off switch: a tap toggles it and reports through OnCheckedChangeListener. Drawn as a
 * rounded track (theme colour when on, grey when off) with a white knob on the active side.
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50x30 dp unless the parent fixes or limits the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fits a 1.6:1 track into the view, e.g. 100x40 gives a 64x40 track starting 18px from the
        // left.
        float height = Math.min(getHeight(), getWidth() / 1.6f);
        float width = height * 1.6f;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        mTrack.set(left, top, left + width, top + height);
        mPaint.setColor(isChecked() ? getResources().getColor(R.color.color_Theme) : Color.LTGRAY);
        canvas.drawRoundRect(mTrack, height / 2, height / 2, mPaint);
        // The knob is centred half a track height in from one end. Its radius is half the height
        // less a twelfth, leaving a thin band of track around it.
        float radius = height / 2 - height / 12;
        float cx = isChecked() ? mTrack.right - height / 2 : mTrack.left + height / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mTrack.centerY(), radius, mPaint);
    }
}
