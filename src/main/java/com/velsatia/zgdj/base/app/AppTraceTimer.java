package com.velsatia.zgdj.base.app;

import com.velsatia.zgdj.app.BaseApplication;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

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
            report(null);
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
        stopTimer(null);
    }

    /** Ends the span and reports it; then, if given, runs once the server has answered. */
    public static void stopTimer(Runnable then) {
        setListener(null);
        report(then);
    }

    private static void setListener(OnBackgroundListener listener) {
        if (BaseApplication.CONTEXT instanceof BaseApplication) {
            ((BaseApplication) BaseApplication.CONTEXT).setBackgroundListener(listener);
        }
    }

    /** Once logged out (the stored token removed) nothing goes out: the token would be answered -99. */
    private static void report(final Runnable then) {
        if (sStartTime == 0 || BaseApplication.CONTEXT == null || StrUtil.isEmpty(SharedpreferencesUtil.readString(
                BaseApplication.CONTEXT, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME))) {
            if (then != null) {
                then.run();
            }
            return;
        }
        long start = sStartTime;
        sStartTime = 0;
        new AppActionImpl(BaseApplication.CONTEXT).saveMonitoringTime(start, System.currentTimeMillis(), then == null ? null
                : new IActionCallbackListener<Object>() {
            @Override
            public void onFailure(String code, String message) {
                then.run();
            }

            @Override
            public void onSuccess(Object result, Object... more) {
                then.run();
            }
        });
    }
}
