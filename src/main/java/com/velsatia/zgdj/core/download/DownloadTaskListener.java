/*
 * Forwards download progress to the DownloadItemViewHolder stored as this listener's user tag; the
 * error and finish callbacks do nothing.
 */
package com.velsatia.zgdj.core.download;

import com.velsatia.zgdj.okhttp.server.download.DownloadInfo;
import com.velsatia.zgdj.okhttp.server.listener.DownloadListener;

public class DownloadTaskListener extends DownloadListener {

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        if (getUserTag() == null) {
            return;
        }
        DownloadItemViewHolder holder = (DownloadItemViewHolder) getUserTag();
        // A holder without info is first bound to this download; binding also refreshes when the
        // holder has a listener, and refresh then runs again.
        if (holder.downloadInfo == null) {
            holder.setDownloadInfo(downloadInfo);
        }
        holder.refresh();
    }

    @Override
    public void onError(DownloadInfo downloadInfo, String error, Exception e) {

    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {

    }
}
