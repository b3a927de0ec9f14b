/*
 * Holds one lazily created instance that owns an OkHttpClient.Builder, the client built from it,
 * headers shared by all requests and a Handler on the main looper. addInterceptor and
 * setCertificates change the builder and drop the built client, so the next getOkHttpClient builds
 * a fresh client with the change. Calls already created keep the old client. init must be called
 * with the Application before anything uses getContext, such as FileCallback's download folder.
 * get and post only create request objects; nothing is sent until those are executed.
 */
package com.velsatia.zgdj.okhttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velsatia.zgdj.okhttp.model.HttpHeaders;
import com.velsatia.zgdj.okhttp.request.GetRequest;
import com.velsatia.zgdj.okhttp.request.PostRequest;
import com.velsatia.zgdj.utils.log.MyLog;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Process-wide HTTP entry: one OkHttpClient, the headers sent with every request, and the main
 * thread handler the asynchronous callbacks are delivered on.
 */
public class OkHttpUtils {

    /**
     * Applies to connect, read and write phases separately; it is not a deadline for the whole
     * call.
     */
    private static final long TIMEOUT_SECONDS = 60;

    /**
     * Static and set only by init; null until then.
     */
    private static Application context;
    private static OkHttpUtils instance;

    private final OkHttpClient.Builder builder;
    private OkHttpClient client;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /**
     * Bound to the main looper explicitly, so the singleton can be created on any thread and every
     * post runs on the main thread.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Synchronized so threads racing on first use all get the same instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * Interceptors accumulate in call order, so adding the same one twice runs it twice. Clearing
     * client forces the next getOkHttpClient to build with it.
     */
    public synchronized OkHttpUtils addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    /**
     * Adds to (or replaces by name) the headers every later request carries.
     */
    public OkHttpUtils addCommonHeaders(HttpHeaders headers) {
        // Copies the entries present now; later puts on the passed object don't reach the common
        // headers. HttpHeaders locks its own map, so this method needs no lock.
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /**
     * Uses the password-protected key store (BKS on Android) both for the client key and for the
     * trusted certificates. A store that can't be read is logged and the default TLS setup kept.
     */
    public synchronized OkHttpUtils setCertificates(InputStream keyStoreFile, String password) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The same password opens the store here and the private key on the next line; a key
            // with a different password throws there and is only logged.
            keyStore.load(keyStoreFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // The cast assumes the first manager is an X509TrustManager; a ClassCastException or
            // an empty array ends up in the catch below.
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), new TrustManager[]{trustManager}, null);
            // Passing the trust manager with the factory lets OkHttp use this exact manager
            // instead of deriving one from the factory.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            client = null;
        } catch (Exception e) {
            // A failure leaves the builder and the built client untouched, because the builder
            // update is the last step that can throw. A null password also ends here.
            MyLog.e("setCertificates", e);
        }
        return this;
    }

    /**
     * Synchronized with the configuration methods so a build never sees a half-applied change.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Cancels the queued and running calls whose request carries this tag; their callbacks are not
     * delivered.
     */
    public void cancelTag(Object tag) {
        // Returns at once on null, so requests without a tag are never matched.
        if (tag == null) {
            return;
        }
        // The dispatcher hands back copies of its call lists, so cancelling inside the loop
        // doesn't disturb it. Tags match by equals, not identity.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
