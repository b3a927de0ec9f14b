/*
 * Re-renders its text with emoji images whenever text is set. The text is copied into a
 * SpannableStringBuilder, handed to EMoJiIconHandler.addEmojis, and passed on to TextView.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows the emoji tokens of its text ("[UT+1F601ET]") as their images, by default
 * as large as the text.
 */
public class EMoJiIconTextView extends TextView {

    /**
     * 0 until setEmojiconSize is called, and 0 or a negative value means the images follow the
     * text size.
     */
    private int mEmojiconSize;

    public EMoJiIconTextView(Context context) {
        super(context);
    }

    public EMoJiIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        // Setting the text again re-runs addEmojis, so text already shown takes the new size.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text has no tokens, so it is passed through unchanged.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // Working on a copy leaves the caller's CharSequence unmodified.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int textSize = (int) getTextSize();
        EMoJiIconHandler.addEmojis(getContext(), builder, mEmojiconSize > 0 ? mEmojiconSize : textSize,
                DynamicDrawableSpan.ALIGN_BASELINE, textSize, false);
        super.setText(builder, type);
    }
}
