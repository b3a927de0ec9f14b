package com.velsatia.zgdj.okhttp.server.download;

import com.velsatia.zgdj.okhttp.server.task.ExecutorWithListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs at most three downloads at once; the others wait in order.
 */
public class DownloadThreadPool {

    private static final int POOL_SIZE = 3;

    private final ExecutorWithListener executor = new ExecutorWithListener(POOL_SIZE, POOL_SIZE,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public ExecutorWithListener getExecutor() {
        return executor;
    }
}
