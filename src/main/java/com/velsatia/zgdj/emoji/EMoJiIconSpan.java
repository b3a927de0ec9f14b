package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws an emoji token as its image, size x size pixels. With ALIGN_BASELINE the image is centred
 * on text of textSize pixels (kept inside the line); with ALIGN_BOTTOM it sits on the line bottom.
 */
public class EMoJiIconSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private final int mTextSize;
    private Drawable mDrawable;

    public EMoJiIconSpan(Context context, int resourceId, int size, int alignment, int textSize) {
        super(alignment);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mTextSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(mContext, mResourceId);
            mDrawable.setBounds(0, 0, mSize, mSize);
        }
        return mDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float transY = bottom - mSize;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = Math.min(y - mSize + (mSize - mTextSize) / 2f, transY);
        }
        canvas.save();
        canvas.translate(x, transY);
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
