/*
 * Shows the decision analysis page in one of two ways, chosen by its address. initData passes a
 * fixed server address to updateUI. For a .pdf address, updateUI hides the web view, downloads the
 * file behind a progress dialog and hands it to the PDF view. For any other address, it hides the
 * PDF view and loads the page in the web view. getLayoutId and getTopBarId supply the layout and
 * top bar, and initWidget only sets the title.
 */
package com.velsatia.zgdj.chart;

import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.joanzapata.pdfview.PDFView;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.okhttp.callback.FileCallback;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.FileUtils;
import com.velsatia.zgdj.utils.widget.CustomWebView;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：决策分析
 */

public class AnalyzeActivity extends BaseActivityWithTop {

    @Bind(R.id.cwv_content_announce)
    CustomWebView mCwvContentAnnounce;
    @Bind(R.id.pdfView)
    PDFView mPdfView;

    /**
     * 初始化UI
     */
    @Override
    public void initWidget() {
        setTopBarTitle("决策分析");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // This address does not end in .pdf, so as written it takes the web view branch.
        updateUI(ApiConstants.API_URL + "analyze/analyze!redirctMobilePage.action");
    }

    /**
     * 单击事件
     */
    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * 加载指定布局
     *
     * @return 返回一个布局文件资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.main_act_chart_detail;
    }

    /**
     * 获取顶部导航栏类型
     */
    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    /**
     * pdf地址下载后展示，其他地址用网页展示
     */
    private void updateUI(String url) {

        MyLog.d("决策分析地址：" + url);

        if (url.endsWith(".pdf")) {
            mCwvContentAnnounce.setVisibility(View.GONE);
            mPdfView.setVisibility(View.VISIBLE);

            // 相对路径补全为完整地址
            if (url.startsWith("resources")) {
                url = ApiConstants.API_URL + url;
            }
            MyLog.e(url);
            showProgressDialog(R.string.loading);
            // tag(this) labels the request with this activity, and the file is saved under the
            // name FileUtils derives from the address.
            OkHttpUtils.get(url).tag(this).execute(new FileCallback(
                    FileUtils.getFileName(url)) {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    // The file is shown before the dialog closes; the dialog is also closed on the
                    // error path, so it never stays open after the request ends.
                    display(file);
                    dismissDialog();
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress,
                                             long networkSpeed) {
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // super.onError keeps the base callback's handling before the dialog is
                    // closed.
                    super.onError(call, response, e);
                    dismissDialog();
                }
            });
        } else {
            mPdfView.setVisibility(View.GONE);
            mCwvContentAnnounce.setVisibility(View.VISIBLE);
            Log.d("地址", url);
            mCwvContentAnnounce.loadUrl(url); // 展示html
        }
    }

    private void display(File file) {
        // Ignores a null file, or a PDF view that unbind has already cleared, so a late callback
        // does nothing.
        if (file == null || mPdfView == null)
            return;
        // Opens the downloaded file at page 1, as passed to defaultPage.
        mPdfView.fromFile(file)
                .defaultPage(1)
                .load();
    }
}
