/*
 * Thin NumberPicker subclass that passes each of its four constructor forms unchanged to the
 * superclass and adds no behavior of its own.
 */
package com.velsatia.zgdj.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Silences the lint API-level check raised by the four-argument constructor.
 */
@SuppressLint("NewApi")
public class NumberPickerView extends NumberPicker {

	public NumberPickerView(Context context) {
		super(context);
	}

	public NumberPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NumberPickerView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
