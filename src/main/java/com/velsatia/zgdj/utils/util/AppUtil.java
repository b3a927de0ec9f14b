package com.velsatia.zgdj.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

public class AppUtil {

    private static final long MIN_CLICK_INTERVAL_MS = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL_MS;

    /**
     * True when the previous accepted click was less than 500 ms ago (SystemClock time); such a
     * click is dropped and does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * versionName from the manifest; "" if it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
