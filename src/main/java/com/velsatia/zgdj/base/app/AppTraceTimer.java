package com.velsatia.zgdj.base.app;

import com.velsatia.zgdj.app.BaseApplication;
import com.velsatia.zgdj.core.app.AppActionImpl;

/**
 * 使用时长统计: startTimer marks the start of a use of the app; stopTimer reports the span (start
 * and end in milliseconds) through user!monitoringTime. While it runs, BaseApplication's
 * background listener ends the span when the app goes to the background and starts a new one
 * when it comes back.
 */
public class AppTraceTimer {

    public interface OnBackgroundListener {
        void inBackground();

        void inProscenium();
    }

    private static long sStartTime;

    private static final OnBackgroundListener LISTENER = new OnBackgroundListener() {
        @Override
        public void inBackground() {
            report();
        }

        @Override
        public void inProscenium() {
            sStartTime = System.currentTimeMillis();
        }
    };

    public static void startTimer() {
        sStartTime = System.currentTimeMillis();
        setListener(LISTENER);
    }

    public static void stopTimer() {
        setListener(null);
        report();
    }

    private static void setListener(OnBackgroundListener listener) {
        if (BaseApplication.CONTEXT instanceof BaseApplication) {
            ((BaseApplication) BaseApplication.CONTEXT).setBackgroundListener(listener);
        }
    }

    private static void report() {
        if (sStartTime == 0 || BaseApplication.CONTEXT == null) {
            return;
        }
        long start = sStartTime;
        sStartTime = 0;
        new AppActionImpl(BaseApplication.CONTEXT).saveMonitoringTime(start, System.currentTimeMillis(), null);
    }
}
