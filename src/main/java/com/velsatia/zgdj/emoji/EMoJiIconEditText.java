/*
 * Keeps emoji tokens whole while the user edits. A TextWatcher works in two steps: before a pure
 * deletion it notes what would be left of any emoji span the deletion cuts into, and after the
 * change it deletes that leftover. After any other change it runs EMoJiIconHandler.addEmojis over
 * the whole text at the current text size. Both constructors install the watcher.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that shows the emoji tokens typed or picked ("[UT+1F601ET]") as their images, as
 * large as the text. Deleting part of a shown emoji deletes the whole token.
 */
public class EMoJiIconEditText extends EditText {

    public EMoJiIconEditText(Context context) {
        super(context);
        init();
    }

    public EMoJiIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            // -1 means there is nothing to delete. Otherwise mRestStart..mRestEnd is the leftover
            // range, with offsets taken in the text as it will be after the change.
            private int mRestStart = -1;
            private int mRestEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mRestStart = -1;
                // Only pure deletions are checked. Inserts (count 0) and replacements (after not
                // 0) leave tokens as they are.
                if (count == 0 || after != 0 || !(s instanceof Spanned)) {
                    return;
                }
                Spanned spanned = (Spanned) s;
                for (EMoJiIconSpan span : spanned.getSpans(start, start + count, EMoJiIconSpan.class)) {
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);
                    if (spanStart < start + count && spanEnd > start) {
                        // What is left of the token once the deletion is done.
                        int restStart = Math.min(spanStart, start);
                        // Worked example: take a token at 5..17. Deleting its last character
                        // (start 16, count 1) leaves 5..16. Deleting all of it (start 5, count 12)
                        // gives restEnd 5, so nothing is kept. Deleting 3..8 gives 3..12, which is
                        // the token's rest shifted left by 5.
                        int restEnd = Math.max(start, spanEnd - count);
                        if (restEnd > restStart) {
                            mRestStart = restStart;
                            mRestEnd = restEnd;
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mRestStart >= 0) {
                    int restStart = mRestStart;
                    // The field is cleared and read into a local because delete re-enters this
                    // watcher. In that nested pass restEnd equals restStart, so nothing more is
                    // deleted, and the nested afterTextChanged runs addEmojis itself; this pass
                    // therefore returns without it.
                    mRestStart = -1;
                    s.delete(restStart, mRestEnd);
                    return;
                }
                // The same pixel value is passed as both the image size and the text size.
                int textSize = (int) getTextSize();
                EMoJiIconHandler.addEmojis(getContext(), s, textSize, DynamicDrawableSpan.ALIGN_BASELINE, textSize, false);
            }
        });
    }
}
