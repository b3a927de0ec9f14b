/*
 * Downloads a PDF whose address comes in the "url" extra and shows it in a PDFView. initData
 * checks the address, prefixes relative server paths and shows a loading animation. It starts the
 * download only once storage write permission is held; otherwise onRequestPermissionsResult either
 * recreates the activity, so initData runs again with permission, or closes it. The download
 * callback hands the saved file to display and hides the animation on both success and error.
 */
package com.velsatia.zgdj.study;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joanzapata.pdfview.PDFView;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.okhttp.callback.FileCallback;
import com.velsatia.zgdj.utils.PermissionHelper;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.FileUtils;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * PDF文件显示
 */
public class StudyResPDFActivity extends BaseActivityWithTop {

    @Bind(R.id.pdfView)
    PDFView pdfView;
    @Bind(R.id.iv_study_loading)
    ImageView mIvStudyLoading;// 等待转圈
    @Bind(R.id.ll_study_loading)
    LinearLayout mLLStudyLoading;

    private String url;

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
        showProgressDialog(R.string.alert_load_ing);
        url = getIntent().getStringExtra("url");
        // An empty address, or one without ".pdf" anywhere in it, stops here, before the spinner
        // or any download starts.
        if (StrUtil.isEmpty(url) || !url.contains(".pdf")) {
            return;
        }
        if (url.startsWith("http") || url.startsWith("resources")) {
            if (url.startsWith("resources")) {
                // Relative paths get the API base prepended: "resources/a.pdf" becomes
                // ApiConstants.API_URL followed by "resources/a.pdf". Addresses starting with
                // "http", or anything else, are used unchanged.
                url = ApiConstants.API_URL + url;
            }
        }
        MyLog.e(url);
        // 显示等待转圈
        mLLStudyLoading.setVisibility(View.VISIBLE);
        Glide.with(this).load("file:///android_asset/webview_loading.gif")
                .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvStudyLoading);

        // The download saves a file, so write permission must be held first. Without it the
        // download waits for the user's answer in onRequestPermissionsResult.
        PermissionHelper.verifyStoragePermissions(this);// 开启权限
        if (!PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // The request is tagged with this activity. FileCallback is given a file name that
        // FileUtils.getFileName derives from the address.
        OkHttpUtils.get(url).tag(this).execute(new FileCallback(FileUtils.getFileName(url)) {

            @Override
            public void onSuccess(File file, Call call, Response response) {
                display(file);
                mLLStudyLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On error both the progress dialog and the spinner are removed; the success path
                // hides only the spinner.
                dismissDialog();
                mLLStudyLoading.setVisibility(View.GONE);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }
        });
    }

    /**
     * Skips loading when the download produced no file or the view field is null, and otherwise
     * opens the document at page 1.
     */
    private void display(File file) {
        if (file != null && pdfView != null) {
            pdfView.fromFile(file)
                    .defaultPage(1)
                    .load();
        }
    }

    /**
     * The answer to verifyStoragePermissions: granted, the screen starts anew and downloads;
     * denied, it closes with a hint.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            recreate();
        } else {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_permission_write);
            finish();
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_pdf;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
