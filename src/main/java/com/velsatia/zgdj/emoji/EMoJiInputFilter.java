/*
 * Input filter that rejects inserted text containing characters in the emoji and symbol ranges
 * below, and tells the user with a toast.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EMoJiInputFilter implements InputFilter {

    private Pattern eMoJi = Pattern.compile("[\\uD83C\\uDC00-\\uD83C\\uDFFF]|[\\uD83D\\uDC00-\\uD83D\\uDFFF]|[\\u2600-\\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    private Context mContext;

    public EMoJiInputFilter(Context context) {
        this.mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The whole source is tested, not just start to end. On any match the entire insertion
        // becomes empty; otherwise returning null keeps the input unchanged.
        Matcher emojiMatcher = eMoJi.matcher(source);
        if (emojiMatcher.find()) {
            ToastUtil.showToast(mContext, R.string.hint_emoji);
            return "";
        }
        return null;

    }

}
