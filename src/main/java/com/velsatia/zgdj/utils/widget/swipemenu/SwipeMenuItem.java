package com.velsatia.zgdj.utils.widget.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a row's swipe menu: width in pixels, title, title size (sp) and colour, background.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private int mWidth;
    private String mTitle;
    private int mTitleSize = 14;
    private int mTitleColor;
    private Drawable mBackground;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    int getWidth() {
        return mWidth;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    int getTitleColor() {
        return mTitleColor;
    }

    public void setBackground(int resId) {
        mBackground = ContextCompat.getDrawable(mContext, resId);
    }

    void setBackground(Drawable background) {
        mBackground = background;
    }

    Drawable getBackground() {
        return mBackground;
    }
}
