/*
 * Shows or hides the soft keyboard through the InputMethodManager system service. Hiding uses the
 * window token of either a given EditText or an Activity's decor view.
 */
package com.velsatia.zgdj.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
	/**
	 * 打开软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 */
	public static void openKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// When showSoftInput reports that the request was not taken, toggleSoftInput is tried
		// instead. It flips the keyboard state rather than setting it.
		if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}

	public static void closeKeybord(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * 关闭键盘
	 * 
	 */
	public static void closeKeyboard(Activity activity) {
		// peekDecorView returns null instead of creating the decor view, so an Activity with no
		// view yet is left alone. closeKeybord(Activity) uses getDecorView, which creates one when
		// absent.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
