/*
 * Recolors the wheels of a platform DatePicker by reaching into its child views and into private
 * NumberPicker fields. Each constructor collects the NumberPicker children into mPickers after the
 * superclass constructor has run. The two setters then walk that list and set either the divider
 * drawable, or the input text and wheel paint color, through reflection. The setters only affect
 * pickers found at construction, and the lookup relies on the first child of the first
 * LinearLayout child holding the wheels.
 */
package com.velsatia.zgdj.base.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DatePickerView extends DatePicker {

    /**
     * Holds the wheels in layout order; it is filled by findNumberPicker and read by both setters.
     */
    private List<NumberPicker> mPickers;

    public DatePickerView(Context context) {
        super(context);
        // Runs after super so that the child views the lookup walks already exist.
        findNumberPicker();
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findNumberPicker();
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findNumberPicker();
    }

    /**
     * 找到datePicker中包含的numberPicker控件
     */
    private void findNumberPicker() {
        mPickers = new ArrayList<>();
        // Assumes the nesting LinearLayout > LinearLayout > pickers; any other child type throws
        // ClassCastException here, during construction.
        LinearLayout pickers = (LinearLayout) ((LinearLayout) getChildAt(0)).getChildAt(0);
        for (int i = 0; i < pickers.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) pickers.getChildAt(i);
            mPickers.add(i, picker);
        }
    }

    /**
     * 设置分割线颜色
     */
    public void setDividerColor(int color) {
        for (int i = 0; i < mPickers.size(); i++) {
            NumberPicker picker = mPickers.get(i);
            try {
                // Swaps the private divider drawable for a solid color. If the field is missing,
                // the exception is printed and the loop still tries the remaining pickers.
                Field pf = NumberPicker.class.getDeclaredField("mSelectionDivider");
                pf.setAccessible(true);
                pf.set(picker, new ColorDrawable(color));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置numberPicker文本颜色(选中文本和普通文本)(主要通过editText)
     * color 为颜色资源id
     */
    public void setPickerTextColor(int color) {
        // color is a resource id that is resolved through getResources().getColor, not an ARGB
        // value.
        for (int i = 0; i < mPickers.size(); i++) {
            NumberPicker picker = mPickers.get(i);
            try {
                // Scans the private fields by name and recolors each match.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    pf.setAccessible(true);
                    String fieldName = pf.getName();
                    if (fieldName.equals("mInputText")) {
                        // 设置editText文本颜色
                        EditText editText = (EditText) pf.get(picker);
                        editText.setTextColor(getResources().getColor(color));
                        continue;
                    } else if (fieldName.equals("mSelectorWheelPaint")) {
                        // The wheel paint draws the non-selected values, while the EditText above
                        // shows the selected one.
                        Paint paint = (Paint) pf.get(picker);
                        paint.setColor(getResources().getColor(color));
                        continue;
                    } else {
                        continue;
                    }
                }
                // 更新
                picker.invalidate();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
