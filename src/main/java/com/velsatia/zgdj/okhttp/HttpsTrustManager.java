/*
 * Installs process-wide defaults for HttpsURLConnection. allowSSL wraps the current default host
 * name verifier, which keeps deciding, and sets a TLS socket factory whose trust manager is an
 * instance of this class. Server certificate checks go to the platform's default X509TrustManager,
 * looked up anew on every check, and any failure surfaces as CertificateException. OkHttp clients
 * use their own socket factory and aren't changed by this.
 */
package com.velsatia.zgdj.okhttp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Sets the HttpsURLConnection (used outside OkHttp, e.g. by web views' helpers) defaults, checking
 * server certificates and host names against the platform defaults.
 */
public class HttpsTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    /**
     * CertificateException extends GeneralSecurityException, so it must be caught first to be
     * rethrown unchanged; any other lookup failure, such as a missing algorithm or
     * KeyStoreException, is wrapped so callers see only CertificateException.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    /**
     * Initialising the factory with a null KeyStore selects the platform's system trust anchors.
     * The first X509TrustManager returned is used, and finding none raises KeyStoreException. The
     * factory is rebuilt on every call; nothing is cached.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Each call wraps the verifier that is default at that moment, so calling twice nests
     * wrappers. The wrapper only delegates, so host names are checked as before. The verifier is
     * replaced before the TLS step runs; if building the context fails, the exception is printed
     * and the old socket factory stays.
     */
    public static void allowSSL() {
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return defaultVerifier.verify(hostname, session);
            }
        });
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new HttpsTrustManager()}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
