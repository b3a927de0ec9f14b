/*
 * Draws a thin bar in three parts on one line: the reached part from the left, the percentage text
 * right after it, and then the grey unreached rest. The text width, plus a gap of a quarter of
 * that width on each side, is taken out of the bar length, so at 100% the text still ends at the
 * right padding.
 */
package com.velsatia.zgdj.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velsatia.zgdj.R;

/**
 * A horizontal progress bar (0..100) with the percentage written after the reached part.
 */
public class NumberProgressBar extends View {

    private int mProgress;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int theme = getResources().getColor(R.color.color_Theme);
        mReachedPaint.setColor(theme);
        mUnreachedPaint.setColor(Color.LTGRAY);
        mTextPaint.setColor(theme);
        // Converts 12sp to pixels, so the text follows the user's font scale.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 1.5 times the text size plus vertical padding, e.g. 36px text gives 54px
        // before padding.
        int height = (int) (mTextPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float gap = textWidth / 4;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        float centerY = getHeight() / 2f;
        float barHalf = getResources().getDisplayMetrics().density;
        // E.g. a bar width of 200 at 40% ends the reached part 80px after the left padding.
        float reachedEnd = left + width * mProgress / 100f;
        canvas.drawRect(left, centerY - barHalf, reachedEnd, centerY + barHalf, mReachedPaint);
        // Subtracting half of descent plus ascent centres the text vertically on centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        // At 100% the text ends exactly at the right padding, so no grey part is drawn.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - barHalf, getWidth() - getPaddingRight(), centerY + barHalf, mUnreachedPaint);
        }
    }
}
