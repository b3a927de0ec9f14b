package com.velsatia.zgdj.emoji.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Screen and soft keyboard helpers for the emoji panel, which takes the keyboard's place at the
 * keyboard's height. The last keyboard height seen is kept, so the panel keeps that height while
 * the keyboard is hidden (260 dp before any keyboard was seen).
 */
public class SystemUtils {

    private static final String PREFS = "emoji_keyboard";
    private static final String KEY_HEIGHT = "keyboard_height";

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        return SystemBarUtils.getStatusBarHeight(activity);
    }

    /** The height the keyboard covers now, 0 when it is hidden. */
    private static int getShownKeyboardHeight(Activity activity) {
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        int covered = getScreenHeight(activity) - visible.bottom;
        // A smaller gap is a navigation bar, not a keyboard.
        return covered > getScreenHeight(activity) / 5 ? covered : 0;
    }

    public static int getKeyboardHeight(Activity activity) {
        int height = getShownKeyboardHeight(activity);
        if (height > 0) {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
            return height;
        }
        int fallback = (int) (260 * activity.getResources().getDisplayMetrics().density);
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, fallback);
    }

    public static boolean isKeyBoardShow(Activity activity) {
        return getShownKeyboardHeight(activity) > 0;
    }

    public static void showKeyBoard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
