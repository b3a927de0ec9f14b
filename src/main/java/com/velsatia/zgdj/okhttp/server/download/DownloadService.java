package com.velsatia.zgdj.okhttp.server.download;

import com.velsatia.zgdj.okhttp.OkHttpUtils;

/**
 * Holds the one DownloadManager of the process (made on first use, after OkHttpUtils.init). Not an
 * Android Service: downloads run on the manager's pool while the process lives.
 */
public class DownloadService {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(OkHttpUtils.getContext());
        }
        return downloadManager;
    }
}
