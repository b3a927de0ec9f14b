/*
 * Turns 12-character text tokens of the form "[UT+1F601ET]" into image spans on an Android
 * Spannable. A static table, built once, maps each of the 60 tokens from 1F601 through 1F660 to a
 * drawable id. Both scanners search the text for '[' and accept it only when the character 11
 * places later is ']'. They then look those 12 characters up in the table and attach an
 * EMoJiIconSpan over them, leaving unknown tokens as plain text. addEmojis clears all old spans
 * and rebuilds them for the whole text, while addEMoJs only adds spans, starting from a given
 * index and bounded by a given length.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.text.Spannable;

import java.util.HashMap;
import java.util.Map;

public class EMoJiIconHandler {

    /**
     * Every key is exactly 12 characters long, which the scanners rely on when they cut each
     * candidate at a fixed width of 12; a key of any other length could never be matched.
     */
    private static final Map<String, Integer> emojiMapIcon = new HashMap<>();
    static {

        emojiMapIcon.put("[UT+1F601ET]", R.drawable.ut_1f601et);
        emojiMapIcon.put("[UT+1F602ET]", R.drawable.ut_1f602et);
        emojiMapIcon.put("[UT+1F603ET]", R.drawable.ut_1f603et);
        emojiMapIcon.put("[UT+1F604ET]", R.drawable.ut_1f604et);
        emojiMapIcon.put("[UT+1F605ET]", R.drawable.ut_1f605et);
        emojiMapIcon.put("[UT+1F606ET]", R.drawable.ut_1f606et);
        emojiMapIcon.put("[UT+1F607ET]", R.drawable.ut_1f607et);
        emojiMapIcon.put("[UT+1F608ET]", R.drawable.ut_1f608et);
        emojiMapIcon.put("[UT+1F609ET]", R.drawable.ut_1f609et);
        emojiMapIcon.put("[UT+1F610ET]", R.drawable.ut_1f610et);
        emojiMapIcon.put("[UT+1F611ET]", R.drawable.ut_1f611et);
        emojiMapIcon.put("[UT+1F612ET]", R.drawable.ut_1f612et);
        emojiMapIcon.put("[UT+1F613ET]", R.drawable.ut_1f613et);
        emojiMapIcon.put("[UT+1F614ET]", R.drawable.ut_1f614et);
        emojiMapIcon.put("[UT+1F615ET]", R.drawable.ut_1f615et);
        emojiMapIcon.put("[UT+1F616ET]", R.drawable.ut_1f616et);
        emojiMapIcon.put("[UT+1F617ET]", R.drawable.ut_1f617et);
        emojiMapIcon.put("[UT+1F618ET]", R.drawable.ut_1f618et);
        emojiMapIcon.put("[UT+1F619ET]", R.drawable.ut_1f619et);
        emojiMapIcon.put("[UT+1F620ET]", R.drawable.ut_1f620et);
        emojiMapIcon.put("[UT+1F621ET]", R.drawable.ut_1f621et);
        emojiMapIcon.put("[UT+1F622ET]", R.drawable.ut_1f622et);
        emojiMapIcon.put("[UT+1F623ET]", R.drawable.ut_1f623et);
        emojiMapIcon.put("[UT+1F624ET]", R.drawable.ut_1f624et);
        emojiMapIcon.put("[UT+1F625ET]", R.drawable.ut_1f625et);
        emojiMapIcon.put("[UT+1F626ET]", R.drawable.ut_1f626et);
        emojiMapIcon.put("[UT+1F627ET]", R.drawable.ut_1f627et);
        emojiMapIcon.put("[UT+1F628ET]", R.drawable.ut_1f628et);
        emojiMapIcon.put("[UT+1F629ET]", R.drawable.ut_1f629et);
        emojiMapIcon.put("[UT+1F630ET]", R.drawable.ut_1f630et);
        emojiMapIcon.put("[UT+1F631ET]", R.drawable.ut_1f631et);
        emojiMapIcon.put("[UT+1F632ET]", R.drawable.ut_1f632et);
        emojiMapIcon.put("[UT+1F633ET]", R.drawable.ut_1f633et);
        emojiMapIcon.put("[UT+1F634ET]", R.drawable.ut_1f634et);
        emojiMapIcon.put("[UT+1F635ET]", R.drawable.ut_1f635et);
        emojiMapIcon.put("[UT+1F636ET]", R.drawable.ut_1f636et);
        emojiMapIcon.put("[UT+1F637ET]", R.drawable.ut_1f637et);
        emojiMapIcon.put("[UT+1F638ET]", R.drawable.ut_1f638et);
        emojiMapIcon.put("[UT+1F639ET]", R.drawable.ut_1f639et);
        emojiMapIcon.put("[UT+1F640ET]", R.drawable.ut_1f640et);
        emojiMapIcon.put("[UT+1F641ET]", R.drawable.ut_1f641et);
        emojiMapIcon.put("[UT+1F642ET]", R.drawable.ut_1f642et);
        emojiMapIcon.put("[UT+1F643ET]", R.drawable.ut_1f643et);
        emojiMapIcon.put("[UT+1F644ET]", R.drawable.ut_1f644et);
        emojiMapIcon.put("[UT+1F645ET]", R.drawable.ut_1f645et);
        emojiMapIcon.put("[UT+1F646ET]", R.drawable.ut_1f646et);
        emojiMapIcon.put("[UT+1F647ET]", R.drawable.ut_1f647et);
        emojiMapIcon.put("[UT+1F648ET]", R.drawable.ut_1f648et);
        emojiMapIcon.put("[UT+1F649ET]", R.drawable.ut_1f649et);
        emojiMapIcon.put("[UT+1F650ET]", R.drawable.ut_1f650et);
        emojiMapIcon.put("[UT+1F651ET]", R.drawable.ut_1f651et);
        emojiMapIcon.put("[UT+1F652ET]", R.drawable.ut_1f652et);
        emojiMapIcon.put("[UT+1F653ET]", R.drawable.ut_1f653et);
        emojiMapIcon.put("[UT+1F654ET]", R.drawable.ut_1f654et);
        emojiMapIcon.put("[UT+1F655ET]", R.drawable.ut_1f655et);
        emojiMapIcon.put("[UT+1F656ET]", R.drawable.ut_1f656et);
        emojiMapIcon.put("[UT+1F657ET]", R.drawable.ut_1f657et);
        emojiMapIcon.put("[UT+1F658ET]", R.drawable.ut_1f658et);
        emojiMapIcon.put("[UT+1F659ET]", R.drawable.ut_1f659et);
        emojiMapIcon.put("[UT+1F660ET]", R.drawable.ut_1f660et);

    }

    /**
     * Adds emoji to a spannable
     * @param context the context
     * @param spannable the spannable text
     * @param emojiSize the size of the icons
     * @param emojiAlignment the vertical alignment of the icons
     * @param textSize the textSize to set the icon height to
     * @param useSystemDefault whether to use the system emojicons or our own bundled set
     */
    public static void addEmojis(Context context, Spannable spannable, int emojiSize, int emojiAlignment, int textSize, boolean useSystemDefault) {
        // Passes textStart 0 and textLength -1; the eight-argument version below scans the whole
        // text whatever these two values are.
        addEmojis(context, spannable, emojiSize, emojiAlignment, textSize, 0, -1, useSystemDefault);
    }

    /**
     * Adds spans only for tokens found from tTextStartIndex onward and keeps any spans already
     * present. Returns at once when system emoji are wanted, when the text is null, or when the
     * range is shorter than one 12-character key.
     */
    public static void addEMoJs(Context context, Spannable spannable, int emojiSize, int emojiAlignment, int textSize, int tTextStartIndex, int tTextLength, boolean useSystemDefault){

        if (useSystemDefault || spannable == null) {
            return;
        }

        if (tTextLength< 12)
            return;

        int tKeyLength = 12;
        int tContentLength = spannable.length();
        int start = 0;
        int end;
        int tTempStartIndex = tTextStartIndex;
        // End of the requested range, exclusive; the loop stops searching once start reaches it.
        // Example: start index 5 and length 24 give 29.
        int tTempEndIndex = tTextStartIndex + tTextLength;

        // start is 0 only on the first pass, when the search begins at tTextStartIndex. After that
        // it always points past a found '['.
        while (start >= 0 && start < tTempEndIndex) {
            int searchFrom = start;
            if (start == 0) {
                searchFrom = tTempStartIndex;
            }

            // The string is rebuilt on each pass, but setSpan changes only spans and not
            // characters, so indexes stay the same between passes.
            String tOrgString = spannable.toString();
            start = tOrgString.indexOf("[", searchFrom);
            if (start < 0) {
                return;
            }

            // Example: a '[' at 3 gives end 15, so the key covers characters 3 to 14 and its ']'
            // must sit at index 14. If index 14 is past the text, no full key can follow and the
            // scan ends.
            end = start + tKeyLength;
            if (end - 1 >= tContentLength)
                return;

            if (spannable.charAt(end - 1) != ']') {
                start += 1;
                continue;
            }

            String key = spannable.subSequence(start, end).toString();
            int resid ;

            // Tokens that have the right shape but are not in the table get resid 0 and receive no
            // span.
            if (emojiMapIcon.containsKey(key)) {
                resid = emojiMapIcon.get(key);
            } else {
                resid = 0;
            }

            if (resid > 0) {
                spannable.setSpan(new EMoJiIconSpan(context, resid, emojiSize, emojiAlignment, textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Jumps past the whole 12-character candidate, whether or not it was found in the
            // table.
            start += tKeyLength;
        }
    }


    /**
     * Clears every EMoJiIconSpan in the text, then rescans from index 0 and recreates spans for
     * all known tokens, so the result depends only on the current characters. Returns before
     * clearing when system emoji are wanted or the text is null; text shorter than 12 characters
     * is cleared but not scanned.
     */
    public static void addEmojis(Context context, Spannable spannable, int emojiSize, int emojiAlignment, int textSize,
                                 int textStart, int textLength, boolean useSystemDefault) {

        if (useSystemDefault || spannable == null) {
            return;
        }

        int textLengthToProcess = spannable.length() - textStart;

        // remove spans throughout all text
        EMoJiIconSpan[] oldSpans = spannable.getSpans(0, spannable.length(), EMoJiIconSpan.class);
        for (int i = 0; i < oldSpans.length; i++) {
            spannable.removeSpan(oldSpans[i]);
        }
        // Removing spans does not alter characters, so this equals the original length; it bounds
        // the ']' check below.
        int toProcess = spannable.length();

        if (spannable.length() < 12){
            return;
        }

        int tKeyLength = 12;

        int start = 0;
        int end;
        while (start >= 0) {
            String tOrgString = spannable.toString();
            start = tOrgString.indexOf("[", start);
            if (start < 0) {
                return;
            }

            end = start + tKeyLength;
            if (end - 1 >= toProcess)
                return;

            if (spannable.charAt(end - 1) != ']') {
                // Resuming at start + 1 lets a '[' inside the skipped characters begin a key.
                start += 1;
                continue;
            }

            String key = spannable.subSequence(start, end).toString();
            int resid ;
            if (emojiMapIcon.containsKey(key)) {
                resid = emojiMapIcon.get(key);
            } else {
                resid = 0;
            }

            if (resid > 0) {
                spannable.setSpan(new EMoJiIconSpan(context, resid, emojiSize, emojiAlignment, textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Advances by 11, not 12, which lands on the matched ']'. Because that character is
            // not '[', the next search moves straight past it, so the result is the same as
            // skipping 12.
            start += tKeyLength - 1;
        }

    }

}
