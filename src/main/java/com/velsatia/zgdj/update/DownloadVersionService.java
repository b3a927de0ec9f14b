/*
 * Runs the file download started at bind time and relays its progress and outcome to a single
 * listener. The request is tagged with the service so that onDestroy can cancel it. The returned
 * binder's getService hands the caller this instance. The callbacks store a finished file or an
 * error before notifying, and setOnProgressListener replays whichever is stored. Progress reported
 * before a listener is set is not kept.
 */
package com.velsatia.zgdj.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.okhttp.callback.FileCallback;
import com.velsatia.zgdj.utils.util.FileUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载新版本的服务 (bound): binding starts the download of the extra download_url into the app's
 * download folder; progress, the file or the error go to the listener (a result that arrives
 * before the listener is set is handed over when it is set). installApk opens the installer.
 */
public class DownloadVersionService extends Service {

    public interface OnProgressListener {
        void onProgress(long currentSize, long totalSize, float progress, long networkSpeed);

        void onSuccess(File file);

        void onError(Exception e);
    }

    public class DownloadBinder extends Binder {
        public DownloadVersionService getService() {
            return DownloadVersionService.this;
        }
    }

    private final DownloadBinder mBinder = new DownloadBinder();
    /**
     * Holds only one listener; each call to setOnProgressListener replaces it.
     */
    private OnProgressListener mListener;
    /**
     * mFile and mError are never cleared, so a listener set after the outcome still receives it.
     */
    private File mFile;
    private Exception mError;

    @Override
    public IBinder onBind(Intent intent) {
        download(intent.getStringExtra("download_url"));
        return mBinder;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mListener = listener;
        // A stored file is replayed in preference to a stored error.
        if (mFile != null) {
            listener.onSuccess(mFile);
        } else if (mError != null) {
            listener.onError(mError);
        }
    }

    private void download(String url) {
        // The saved file is named from the url by FileUtils.getFileName. The tag lets onDestroy
        // find this request.
        OkHttpUtils.get(url).tag(this).execute(new FileCallback(FileUtils.getFileName(url)) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                mFile = file;
                if (mListener != null) {
                    mListener.onSuccess(file);
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (mListener != null) {
                    mListener.onProgress(currentSize, totalSize, progress, networkSpeed);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base class handles the error first; the error is then stored so a later
                // listener can still get it.
                super.onError(call, response, e);
                mError = e;
                if (mListener != null) {
                    mListener.onError(e);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag stops the request, so its callbacks no longer fire after the service
        // is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 打开系统安装界面
     */
    public static void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what makes the system installer handle the uri.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed when the context is not an activity. The read grant lets the
        // installer open a content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
