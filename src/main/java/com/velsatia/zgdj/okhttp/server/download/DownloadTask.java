package com.velsatia.zgdj.okhttp.server.download;

import android.os.Handler;
import android.os.Looper;

import com.velsatia.zgdj.okhttp.server.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One run of a download. It continues from the bytes already in the target file (HTTP Range); a
 * server that answers 200 instead of 206 sends the whole file again, and 416 for a range starting
 * at the end means the file is already complete. Runs of the same download never overlap.
 */
public class DownloadTask implements Runnable {

    private static final long PROGRESS_INTERVAL_MS = 300;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final DownloadInfo info;
    private volatile boolean cancelled;
    private volatile boolean deleteFile;
    private volatile Call call;

    DownloadTask(DownloadInfo info) {
        this.info = info;
    }

    /**
     * The Runnable handed to the pool, as its end listeners see it.
     */
    public Runnable getRunnable() {
        return this;
    }

    /**
     * Stops this run; the caller sets the new state afterwards. With deleteFile the partial file
     * goes too.
     */
    void cancel(boolean deleteFile) {
        synchronized (this) {
            this.deleteFile = deleteFile;
            cancelled = true;
        }
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    public void run() {
        synchronized (info) {
            try {
                download();
            } catch (Exception e) {
                if (!cancelled) {
                    info.setState(DownloadInfo.ERROR);
                    notifyListener(false, e);
                }
            }
            if (cancelled && deleteFile) {
                new File(info.getTargetPath()).delete();
            }
        }
    }

    private void download() throws IOException {
        if (cancelled) {
            return;
        }
        File file = new File(info.getTargetPath());
        long start = file.exists() ? file.length() : 0;
        call = info.getRequest().headers("Range", "bytes=" + start + "-").getCall();
        synchronized (this) {
            // a pause that came first keeps its state
            if (cancelled) {
                return;
            }
            info.setState(DownloadInfo.DOWNLOADING);
        }
        notifyListener(false, null);
        Response response = call.execute();
        try {
            if (response.code() == 416 && start > 0) {
                info.setTotalLength(start);
                info.setDownloadLength(start);
            } else if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            } else {
                write(response, file, response.code() == 206 ? start : 0);
                if (cancelled) {
                    return;
                }
            }
        } finally {
            response.close();
        }
        info.setState(DownloadInfo.FINISH);
        notifyListener(true, null);
    }

    private void write(Response response, File file, long start) throws IOException {
        long length = response.body().contentLength();
        info.setTotalLength(length < 0 ? 0 : start + length);
        info.setDownloadLength(start);
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file, start > 0);
        try {
            byte[] buffer = new byte[8192];
            // wall-clock time of this background thread, not the main looper's clock
            long lastReport = System.nanoTime() / 1000000;
            int read;
            while (!cancelled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                info.setDownloadLength(info.getDownloadLength() + read);
                long now = System.nanoTime() / 1000000;
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    notifyListener(false, null);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (length < 0) {
            info.setTotalLength(info.getDownloadLength());
        }
    }

    /**
     * Posts onProgress, then onFinish when finished or onError when e is given.
     */
    void notifyListener(final boolean finished, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = info.getListener();
                if (listener == null) {
                    return;
                }
                listener.onProgress(info);
                if (finished) {
                    listener.onFinish(info);
                } else if (e != null) {
                    listener.onError(info, e.getMessage(), e);
                }
            }
        });
    }
}
