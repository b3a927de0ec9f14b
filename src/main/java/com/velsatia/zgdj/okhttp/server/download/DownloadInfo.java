/*
 * Holds the state of one download, shared between the main thread (DownloadManager, listeners) and
 * a pool thread (DownloadTask). The manager creates it with a target path and request, and the
 * running task fills in lengths and state as bytes arrive. DownloadTask also synchronizes on this
 * object, so two runs of the same download never overlap.
 */
package com.velsatia.zgdj.okhttp.server.download;

import com.velsatia.zgdj.okhttp.request.GetRequest;
import com.velsatia.zgdj.okhttp.server.listener.DownloadListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download: where it goes, how far it got, and its state.
 */
public class DownloadInfo {

    /**
     * Values of state: DownloadManager sets WAITING when it queues a run, PAUSE on pause and NONE
     * on remove, and DownloadTask sets DOWNLOADING once its request is built, then FINISH or
     * ERROR.
     */
    static final int NONE = 0;
    static final int WAITING = 1;
    static final int DOWNLOADING = 2;
    static final int PAUSE = 3;
    static final int FINISH = 4;
    static final int ERROR = 5;

    /**
     * Static, so ids are unique within the process and start at 1; they are separate from the
     * manager's task key.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final String targetPath;
    private final GetRequest request;
    /**
     * These fields are volatile because the pool thread writes them while the main thread reads
     * them in listener callbacks.
     */
    private volatile int state = NONE;
    private volatile long totalLength;
    private volatile long downloadLength;
    private volatile DownloadListener listener;
    private volatile DownloadTask task;

    DownloadInfo(String targetPath, GetRequest request) {
        this.targetPath = targetPath;
        this.request = request;
    }

    public int getId() {
        return id;
    }

    public String getTargetPath() {
        return targetPath;
    }

    GetRequest getRequest() {
        return request;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 0..1; 0 while the total size is unknown.
     */
    public float getProgress() {
        // The total is read once into a local so the check and the division see the same value;
        // for example 2500 of 10000 bytes gives 0.25.
        long total = totalLength;
        return total > 0 ? downloadLength * 1f / total : 0f;
    }

    public long getTotalLength() {
        return totalLength;
    }

    void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public DownloadTask getTask() {
        return task;
    }

    void setTask(DownloadTask task) {
        this.task = task;
    }

    DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Notifications already posted read the listener only when they run, so after this they return
     * without calling anything.
     */
    public void removeListener() {
        listener = null;
    }
}
