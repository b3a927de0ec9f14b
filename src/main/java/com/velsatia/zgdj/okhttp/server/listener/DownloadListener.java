package com.velsatia.zgdj.okhttp.server.listener;

import com.velsatia.zgdj.okhttp.server.download.DownloadInfo;

/**
 * Called on the main thread. onProgress comes on every state change and while bytes arrive;
 * onFinish and onError follow the last onProgress of a finished or failed run.
 */
public abstract class DownloadListener {

    private Object userTag;

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
