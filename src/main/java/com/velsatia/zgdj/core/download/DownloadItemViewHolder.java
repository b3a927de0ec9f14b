/*
 * A RecyclerView row that binds one DownloadInfo to one DownloadListener and turns the download's
 * state into subclass callbacks. Once both are set, in either order, the listener is attached to
 * the info and refresh runs. The listener's user tag points back to this holder, so listener
 * callbacks can reach it.
 */
package com.velsatia.zgdj.core.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsatia.zgdj.okhttp.server.download.DownloadInfo;
import com.velsatia.zgdj.okhttp.server.listener.DownloadListener;
import com.velsatia.zgdj.utils.log.MyLog;

/**
 * 继承此类 ，实现 updateDownloadProgress 等 方法
 *
 */
public abstract class DownloadItemViewHolder extends RecyclerView.ViewHolder{

    public int position;

    public DownloadInfo downloadInfo;
    public DownloadListener downloadListener;
    public DownloadItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setDownloadInfo( DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // Binding waits until a listener is also present; without one, only the field is stored
        // and nothing refreshes.
        if (this.downloadInfo == null || this.downloadListener == null) {
            return;
        }
        this.downloadInfo.setListener(this.downloadListener);
        refresh();
    }

    public void setDownloadListener( DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        if (this.downloadListener == null) {
            return;
        }
        this.downloadListener.setUserTag(this);
        if (this.downloadInfo != null) {
            this.downloadInfo.setListener(this.downloadListener);
            refresh();
        }
    }

    public void refresh() {
        MyLog.e(downloadInfo.getTotalLength() + " - " + downloadInfo.getDownloadLength() + " - " + downloadInfo.getProgress());
        // states: 1, 2 running; 0, 3 paused; 5 error; 4 finished
        if(downloadInfo.getState() == 1 || downloadInfo.getState() == 2) {
            // Progress is a fraction turned into a truncated whole percent: 0.4567 becomes
            // round(4567) = 4567, then 45.67, then 45.
            updateDownloadProgress((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.f / 100));
        } else if(downloadInfo.getState() == 0 || downloadInfo.getState() == 3) {
            updateDownloadPaused((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.f / 100));
        } else if(downloadInfo.getState() == 5) {
            // An error after some progress is shown as paused, and the state is rewritten to 3 so
            // the next refresh takes the paused branch; an error with no progress reaches onError.
            if (downloadInfo.getProgress() > 0.f) {
                updateDownloadPaused((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.f / 100));
                downloadInfo.setState(3);
            } else {
                onError();
            }
        } else if(downloadInfo.getState() == 4) {
            onFinish();
        }
    }

    public abstract void updateDownloadProgress(int progress);

    public abstract void updateDownloadPaused(int progress);

    public abstract void onError();

    public abstract void onFinish();
}
