/*
 * Wraps android.util.Log behind one static switch. Every output method checks showLog first, so
 * nothing is written until init(true), and init(false) turns logging off again. Methods that take
 * no tag use "zgdj".
 */
package com.velsatia.zgdj.utils.log;

import android.util.Log;

/**
 * Log wrapper; nothing is written until init(true).
 */
public class MyLog {

    private static final String TAG = "zgdj";
    private static boolean showLog = false;

    public static void init(boolean show) {
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (showLog) {
            // A Throwable goes in as the throwable argument, with an empty message, so its stack
            // trace is logged. Any other object goes through String.valueOf, so null prints as
            // "null".
            if (msg instanceof Throwable) {
                Log.e(tag, "", (Throwable) msg);
            } else {
                Log.e(tag, String.valueOf(msg));
            }
        }
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (showLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        if (showLog) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(Object msg) {
        if (showLog) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void a(String tag, Object msg) {
        if (showLog) {
            // println is used with the ASSERT priority, the highest log level.
            Log.println(Log.ASSERT, tag, String.valueOf(msg));
        }
    }
}
