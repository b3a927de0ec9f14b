/*
 * Sets up a WebView with JavaScript and DOM storage, a client that keeps navigation inside the
 * view and relays page start and finish, and a JavaScript bridge named webImage. After each page
 * finishes, and only while an image listener is set, IMAGE_JS gives every img a click handler that
 * calls webImage.open with its index and all srcs as JSON. ImageBridge parses that JSON and posts
 * the listener call to the UI thread. Set the image listener before the page finishes loading,
 * since the script is injected only then.
 */
package com.velsatia.zgdj.utils.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's web page view: links open inside it, the loading listener hears page start and end,
 * and with an image listener set a tap on a page image reports its index and all image URLs.
 * loadUrl(activity, url) also lets the page's video go full screen in that activity. finish()
 * stops the page and closes its screen; canBack() first steps back through the page history.
 */
public class CustomWebView extends WebView {

    public interface IWebImageOnClickListener {
        void onImageClickListener(int position, java.util.List<String> imgs);
    }

    public interface OnLoadingListener {
        void onStart();

        void onFinish();
    }

    /**
     * Collects every img src first, then gives each image an onclick that closes over its own
     * index n. The per-j inner function keeps each handler from sharing the loop variable. The
     * list is sent through JSON.stringify because the bridge method takes a string.
     */
    private static final String IMAGE_JS = "(function(){var imgs=document.getElementsByTagName('img');var srcs=[];"
            + "for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(n){imgs[n].onclick=function(){window.webImage.open(n,JSON.stringify(srcs));};})(j);}})()";

    private IWebImageOnClickListener mImageListener;
    private OnLoadingListener mLoadingListener;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new ImageBridge(), "webImage");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself rather than handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mLoadingListener != null) {
                    mLoadingListener.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mImageListener != null) {
                    // Injected once per finished load, so images the page adds later get no
                    // handler.
                    evaluateJavascript(IMAGE_JS, null);
                }
                if (mLoadingListener != null) {
                    mLoadingListener.onFinish();
                }
            }
        });
    }

    public void setIWebImageOnClickListener(IWebImageOnClickListener listener) {
        mImageListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        mLoadingListener = listener;
    }

    public void loadHtml(String baseUrl, String html) {
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    /**
     * Installs a chrome client that puts the full-screen view over the whole window of the
     * activity and removes it again on hide. This client replaces any chrome client set earlier.
     */
    public void loadUrl(final Activity activity, String url) {
        setWebChromeClient(new WebChromeClient() {
            private View mCustomView;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                mCustomView = view;
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                if (mCustomView != null) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(mCustomView);
                    mCustomView = null;
                }
            }
        });
        loadUrl(url);
    }

    /** Goes back a page if it can; true when there is no page left to go back to. */
    public boolean canBack() {
        // Returns false after stepping back, so a back-key handler can finish the screen only when
        // this returns true.
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /** Stops loading and any playing media, and closes the screen showing this view. */
    public void finish() {
        stopLoading();
        onPause();
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is reached, because a view's context may
        // wrap it. If no Activity is found, nothing is finished.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void onDestroy() {
        // The view is detached from its parent before destroy(), so the hierarchy no longer holds
        // the destroyed WebView.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    private class ImageBridge {
        @JavascriptInterface
        public void open(final int position, String json) {
            final ArrayList<String> imgs = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    imgs.add(array.getString(i));
                }
            } catch (JSONException e) {
                return;
            }
            // post() moves the callback to the UI thread. The listener is read again there, so
            // clearing it in the meantime stops the call.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mImageListener != null) {
                        mImageListener.onImageClickListener(position, imgs);
                    }
                }
            });
        }
    }
}
