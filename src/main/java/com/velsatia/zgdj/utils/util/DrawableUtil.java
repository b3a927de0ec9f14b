package com.velsatia.zgdj.utils.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableUtil {

    /**
     * Puts the drawable, sized width x height, beside the text on the side gravity names
     * (Gravity.LEFT, TOP, RIGHT or BOTTOM), padding away from it.
     */
    public static void setControlsDrawable(Context context, TextView view, int resId, int width, int height,
                                           int gravity, int padding) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, width, height);
        switch (gravity) {
            case Gravity.TOP:
                view.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                view.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                view.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                view.setCompoundDrawables(drawable, null, null, null);
                break;
        }
        view.setCompoundDrawablePadding(padding);
    }
}
