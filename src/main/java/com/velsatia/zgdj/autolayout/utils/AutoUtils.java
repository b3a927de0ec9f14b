package com.velsatia.zgdj.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes from the design screen, 360 x 640 dp, to this screen: a size of n pixels on the
 * design screen becomes n x (screen width / design width) pixels here (height likewise). On a
 * 360 dp wide phone sizes stay as they are.
 */
public class AutoUtils {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    public static int getPercentWidthSize(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.round(val * dm.widthPixels / (DESIGN_WIDTH_DP * dm.density));
    }

    public static int getPercentHeightSize(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.round(val * dm.heightPixels / (DESIGN_HEIGHT_DP * dm.density));
    }

    /** Scales the view's fixed width and height by the width ratio, keeping its shape. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = getPercentWidthSize(lp.width);
        }
        if (lp.height > 0) {
            lp.height = getPercentWidthSize(lp.height);
        }
        view.setLayoutParams(lp);
    }
}
