package com.velsatia.zgdj.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows a goods description given as HTML; its images are scaled down to the view's width.
 */
public class MerchantWebView extends WebView {

    private static final String FIT_STYLE = "<style>img{max-width:100%;height:auto;}</style>";

    public MerchantWebView(Context context) {
        super(context);
    }

    public MerchantWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data == null ? null : FIT_STYLE + data, mimeType, encoding, historyUrl);
    }
}
