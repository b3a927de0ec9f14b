package com.velsatia.zgdj.emoji.utils;

import android.app.Activity;

/**
 * Status bar measures.
 */
public class SystemBarUtils {

    /** The status bar height in pixels, 0 if the system defines none. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
