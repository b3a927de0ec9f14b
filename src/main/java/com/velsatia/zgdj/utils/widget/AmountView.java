/*
 * Builds three TextViews in a row and moves mAmount by mStep, keeping it between one step and
 * mStorage. After each click, update() redraws the number and enables or dims each button using
 * the same test that onClick applies. Call setGoodsStorage before reading getGoodsAmount,
 * otherwise the amount stays 0.
 */
package com.velsatia.zgdj.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity stepper "- n +". setGoodsStorage(storage, step) sets the largest amount and the
 * step, and starts the amount at one step (0 when nothing is in storage); the buttons move it by
 * the step between one step and the storage.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int mStorage;
    private int mStep = 1;
    private int mAmount;
    private final TextView mMinus;
    private final TextView mAmountText;
    private final TextView mPlus;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = addCell("-");
        mAmountText = addCell("0");
        mPlus = addCell("+");
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        update();
    }

    private TextView addCell(String text) {
        // Gives 10dp horizontal and 5dp vertical padding, converted to pixels with the screen
        // density.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(pad, pad / 2, pad, pad / 2);
        cell.setTextColor(Color.DKGRAY);
        cell.setBackgroundColor(0xFFF0F0F0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(1, 0, 1, 0);
        addView(cell, params);
        return cell;
    }

    public void setGoodsStorage(int storage, int step) {
        mStorage = Math.max(0, storage);
        mStep = Math.max(1, step);
        // E.g. storage 7 with step 3 starts at 3. Storage 2 with step 3 starts at 0, and both
        // buttons are then disabled.
        mAmount = mStorage >= mStep ? mStep : 0;
        update();
    }

    public int getGoodsAmount() {
        return mAmount;
    }

    @Override
    public void onClick(View v) {
        // Minus stops at one step, and plus stops at the largest step multiple not above storage:
        // with storage 7 and step 3 the amount moves only between 3 and 6.
        if (v == mMinus && mAmount - mStep >= mStep) {
            mAmount -= mStep;
        } else if (v == mPlus && mAmount + mStep <= mStorage) {
            mAmount += mStep;
        }
        update();
    }

    private void update() {
        mAmountText.setText(String.valueOf(mAmount));
        mMinus.setEnabled(mAmount - mStep >= mStep);
        mPlus.setEnabled(mAmount + mStep <= mStorage);
        mMinus.setAlpha(mMinus.isEnabled() ? 1f : 0.4f);
        mPlus.setAlpha(mPlus.isEnabled() ? 1f : 0.4f);
    }
}
