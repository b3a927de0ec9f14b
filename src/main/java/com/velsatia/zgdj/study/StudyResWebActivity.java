/*
 * Shows a course or topic resource in a CustomWebView, choosing how to load it from the "urlType"
 * extra. HTML content goes to loadHtml with the API base address, and audio and image addresses
 * are wrapped in small generated pages. Other types are loaded as addresses, with SCORM going
 * through the loadUrl overload that also takes the activity. initWidget hooks the web view's
 * loading events to a spinner and its image taps to a photo preview. The top-left button, back
 * press and onDestroy forward to the web view.
 */
package com.velsatia.zgdj.study;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.photopicker.PhotoPreview;
import com.velsatia.zgdj.utils.widget.CustomWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程/专题- 网页展示 图文、SCORM
 */
public class StudyResWebActivity extends BaseActivityWithTop {

    @Bind(R.id.study_wv)
    CustomWebView studyWv;
    @Bind(R.id.iv_study_loading)
    ImageView mIvStudyLoading;// 等待转圈
    @Bind(R.id.ll_study_loading)
    LinearLayout mLLStudyLoading;

    private String url;// 页面路径

    /**
     * Any value other than HTML, AUDIO or IMAGE, including a missing one, is treated as an address
     * to load.
     */
    private String urlType;// 页面打开形式：HTML，AUDIO，IMAGE，SCORM 等

    private Boolean isPortrait = true; // 横竖屏


    @Override
    public void initWidget() {
        studyWv.setIWebImageOnClickListener(new CustomWebView.IWebImageOnClickListener() {

            @Override
            public void onImageClickListener(int position, List<String> imgs) {
                // The cast requires imgs to be an ArrayList. The preview opens at the tapped
                // image's index, without a delete button.
                PhotoPreview.builder()
                        .setShowDeleteButton(false)
                        .setPhotos((ArrayList<String>) imgs)
                        .setCurrentItem(position)
                        .start(StudyResWebActivity.this);
            }
        });
        studyWv.setOnLoadingListener(new CustomWebView.OnLoadingListener() {

            @Override
            public void onStart() {
                // 显示等待转圈
                mLLStudyLoading.setVisibility(View.VISIBLE);
                Glide.with(StudyResWebActivity.this)
                        .load("file:///android_asset/webview_loading.gif")
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(mIvStudyLoading);
            }

            @Override
            public void onFinish() {
                if (mLLStudyLoading != null) {
                    mLLStudyLoading.setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");
        if ("HTML".equals(urlType)) {
            // In this branch the url extra is handed to loadHtml together with
            // ApiConstants.API_URL, rather than being loaded as an address.
            studyWv.loadHtml(ApiConstants.API_URL, url);
        } else if ("AUDIO".equals(urlType)) {
            // htmlEncode escapes quotes and angle brackets in the address so it cannot end the src
            // attribute early. The audio plays in a full-width video element with controls and
            // autoplay.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body style=\"margin: 0px;\">"
                    + "<video style=\"width:100%; height: auto;\" controls=\"\" autoplay=\"\" name=\"media\"><source src=\"" + TextUtils.htmlEncode(url)
                    + "\" type=\"audio/mp3\"></video></body></html>";
            studyWv.loadHtml(null, html);
        }else if ("IMAGE".equals(urlType)){
            // The image fills the page width, and the viewport settings turn off user zooming.
            String html = "<!DOCTYPE HTML html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/></head><body>"
                    + "<img style=\"width: 100%;\" src=\""
                    + TextUtils.htmlEncode(url) + "\" alt=\"\" />"
                    + "</span></body></html>";
            studyWv.loadHtml(null, html);
        } else {
            // Relative "resources" paths get ApiConstants.API_URL prepended; addresses starting
            // with "http", or anything else, pass unchanged.
            if (url.startsWith("http") || url.startsWith("resources")) {
                if (url.startsWith("resources")) {
                    url = ApiConstants.API_URL + url;
                }
            }
            if ("SCORM".equals(urlType)) {
                studyWv.loadUrl(this, url);
            } else {
                studyWv.loadUrl(url);
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                // The top-left button is routed to the web view's finish in place of the base
                // class's default handling.
                studyWv.finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so when canBack returns false the back press does
        // nothing here. When it returns true, both the web view and the activity are finished.
        if (studyWv.canBack()) {
            studyWv.finish();
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the new orientation is recorded, in isPortrait; nothing else on screen changes
        // here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横屏1");
            isPortrait = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖屏1");
            isPortrait = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy runs. The null check covers a field
        // that was never bound.
        if (studyWv != null)
            studyWv.onDestroy();
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.study_act_resweb;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

}
