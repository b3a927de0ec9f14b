package com.velsatia.zgdj.okhttp.callback;

import com.velsatia.zgdj.utils.log.MyLog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * convertResponse runs on the background thread; the other methods are called on the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * call and response are null when the request could not be built or no answer came.
     */
    public void onError(Call call, Response response, Exception e) {
        MyLog.e("request failed: " + e);
    }

    /**
     * progress is 0..1 (0 while the size is unknown); networkSpeed is in bytes per second.
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
