package com.velsatia.zgdj.okhttp.server.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool that tells its listeners, on the main thread, each time a Runnable it ran has
 * ended (the same object that was passed to execute).
 */
public class ExecutorWithListener extends ThreadPoolExecutor {

    public interface OnTaskEndListener {
        void onTaskEnd(Runnable r);
    }

    private final List<OnTaskEndListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ExecutorWithListener(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public void addOnTaskEndListener(OnTaskEndListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void afterExecute(final Runnable r, Throwable t) {
        super.afterExecute(r, t);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnTaskEndListener listener : listeners) {
                    listener.onTaskEnd(r);
                }
            }
        });
    }
}
