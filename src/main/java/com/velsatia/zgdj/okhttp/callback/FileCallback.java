/*
 * Streams a successful response body to a file on the background thread that runs convertResponse,
 * and returns that file for onSuccess. Progress goes to downloadProgress on the main thread, about
 * every 200 ms and once more at the end. The file name comes from the constructor or, when that is
 * null or empty, from the URL's last usable path segment, falling back to the host. The folder is
 * resolved through OkHttpUtils.getContext, so OkHttpUtils.init must have run first.
 */
package com.velsatia.zgdj.okhttp.callback;

import android.content.Context;
import android.os.Environment;

import com.velsatia.zgdj.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the body under the given file name in the app's download folder, reporting progress on the
 * main thread, and delivers the file.
 */
public abstract class FileCallback extends AbsCallback<File> {

    /**
     * Minimum gap between progress posts; it limits main-thread traffic while the loop keeps
     * reading without pause.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String fileName;

    public FileCallback(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The app's external download folder, or its internal files folder when no external storage is
     * mounted.
     */
    public static File downloadFolder(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; then a download
        // subfolder of internal storage is used.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "download");
        }
        // The mkdirs result is ignored; if the folder can't be made, opening the output stream
        // throws later.
        folder.mkdirs();
        return folder;
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        String name = fileName;
        if (name == null || name.length() == 0) {
            name = nameFromUrl(response.request().url());
        }
        // An existing file of the same name is overwritten, since FileOutputStream truncates it.
        File file = new File(downloadFolder(OkHttpUtils.getContext()), name);
        ResponseBody body = response.body();
        // -1 when the server sends no length; in-loop progress then stays 0 until the final post.
        final long total = body.contentLength();
        long current = 0;
        long start = now();
        // Starting one interval back makes the first chunk report at once: start 1000 gives
        // lastReport 800, and 1000 - 800 >= 200.
        long lastReport = start - PROGRESS_INTERVAL_MS;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = now();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(current, total, now - start);
                }
            }
        } finally {
            // Closing both in finally releases the file even when a read or write throws; the
            // exception still reaches onError.
            out.close();
            in.close();
        }
        // This last report always fires, even right after an in-loop post, and an unknown total is
        // replaced by current so the bar ends full: 5000 bytes with no length gives
        // downloadProgress(5000, 5000, 1.0, speed).
        postProgress(current, total < 0 ? current : total, now() - start);
        return file;
    }

    /**
     * Walks segments from the end, skipping empty ones (a trailing slash), "." and ".."; getName
     * drops anything up to a slash. A path /a/b.mp4 gives b.mp4; a bare root path gives the host
     * name.
     */
    private static String nameFromUrl(HttpUrl url) {
        List<String> segments = url.pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            String name = new File(segments.get(i)).getName();
            if (name.length() > 0 && !name.equals(".") && !name.equals("..")) {
                return name;
            }
        }
        return url.host();
    }

    /**
     * Wall-clock milliseconds of this background thread (not the main looper's clock).
     */
    private static long now() {
        // nanoTime is monotonic with an arbitrary origin, so only differences between these values
        // mean anything.
        return System.nanoTime() / 1000000;
    }

    private void postProgress(final long current, final long total, long elapsedMs) {
        // Average speed since the start, not per interval: 300000 bytes after 1500 ms gives 300000
        // * 1000 / 1500 = 200000 bytes/s. With zero elapsed time the byte count itself is used
        // instead of dividing by zero.
        final long speed = elapsedMs > 0 ? current * 1000 / elapsedMs : current;
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // With a total of 0 the fraction is 0 rather than a division by zero; current and
                // total are captured values, so a late post still reports this step.
                downloadProgress(current, total, total > 0 ? current * 1f / total : 0f, speed);
            }
        });
    }
}
