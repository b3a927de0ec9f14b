package com.velsatia.zgdj.okhttp.request;

import android.os.Handler;

import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.okhttp.callback.AbsCallback;
import com.velsatia.zgdj.okhttp.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What GET and POST share: url, tag, headers, and running the call synchronously or
 * asynchronously with the callback on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private final String url;
    private Object tag;
    private final HttpHeaders headers = new HttpHeaders();

    BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Requests with this tag can be stopped with OkHttpUtils.cancelTag.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /**
     * Sets the method and body of the request.
     */
    abstract void method(Request.Builder builder);

    /**
     * Builds the call: common headers first, then this request's own; null values are left out.
     */
    public Call getCall() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        addHeaders(builder, OkHttpUtils.getInstance().getCommonHeaders().toMap());
        addHeaders(builder, headers.toMap());
        method(builder);
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build());
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Runs on the calling thread.
     */
    public Response execute() throws IOException {
        return getCall().execute();
    }

    /**
     * Runs in the background; the body is converted there and the result or error is delivered on
     * the main thread. A call cancelled by tag delivers nothing.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        final Call call;
        try {
            call = getCall();
        } catch (final Exception e) {
            // e.g. a url OkHttp can't parse
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.convertResponse(response);
                    if (call.isCanceled()) {
                        return;
                    }
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
