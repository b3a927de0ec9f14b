/*
 * Base class for the app's screens. onCreate inflates the subclass layout and lays a
 * pull-to-refresh empty view over it, binds views, and calls initWidget and then initData. It then
 * prepares one shared progress dialog and registers on the event bus. showLoading and showContent
 * switch which of the two views is visible, and clicks reach onWidgetClick through a throttle. API
 * error events from the bus become dialogs, toasts or a forced return to login, but only while the
 * activity is resumed. The class also pauses downloads when the network type changes, runs runtime
 * permission requests, and on destroy cancels tagged HTTP requests, the dialog and the view
 * bindings.
 */
package com.velsatia.zgdj.base.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.autolayout.AutoLayoutActivity;
import com.velsatia.zgdj.base.IBaseViewListener;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.core.download.DownloadTaskManager;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.main.LoginActivity;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.update.UploadDialogView;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.ApiMsgEvent;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.AlertUtil;
import com.velsatia.zgdj.utils.util.AppManager;
import com.velsatia.zgdj.utils.util.AppUtil;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgdj.utils.widget.ptr.PtrDefaultHandler2;
import com.velsatia.zgdj.utils.widget.ptr.PtrFrameLayout;
import com.velsatia.zgdj.utils.widget.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : activity基类.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements IBaseViewListener, View.OnClickListener {
    /**
     * Set in onCreate before initContentView, which needs it for both inflations.
     */
    protected LayoutInflater mInflater;
    /**
     * 子类继承方法.
     */
    protected abstract int getLayoutId();//布局
    /**
     * 刷新和加载更多监听
     */
    protected ILoadMoreListener mILoadMoreListener;
    /**
     * 根视图
     */
    protected View mRootView,mEmptyView;
    /**
     * 空视图
     */
    protected EmptyViewHolder mEmptyViewHolder;
    /**
     * Guards registerEventBus so that a second call does not register the same subscriber twice.
     */
    private boolean isRegisterEventBus = false;
    /**
     * Holds the views of include_empty_ptr. The constructor fills the fields through ButterKnife,
     * so the view passed in must be an inflated include_empty_ptr.
     */
    protected static class EmptyViewHolder {
        @Bind(R.id.include_empty_lv)
        ListView includeEmptyLv;
        @Bind(R.id.include_empty_ptr)
        protected PtrClassicFrameLayout mPtrFrameLayout;
        @Bind(R.id.iv_img_empty)
        protected ImageView ivImgEmpty;
        @Bind(R.id.tv_content_empty)
        protected TextView tvContentEmpty;
        EmptyViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Activity管理状态
        AppManager.getAppManager().addActivity(this);
        mInflater = LayoutInflater.from(this);
        // This has to come before initWidget and initData, because mRootView, mEmptyViewHolder and
        // the subclass's bound fields are only set once it has run.
        initContentView();
        //初始化完成视图，展示视图
        showContent();
        //初始化当前的控件
        initWidget();
        //初始化控件后，初始化初始化需要用到的对象
        initData();
        //弹出框
        getProgressDialog();
        //注册事件总线
        registerEventBus();
    }
    /**
     * 初始化空布局view
     */
    protected void initEmptyView() {
        // The layout is inflated without a parent, so the layout params of its XML root are
        // dropped; initContentView supplies MATCH_PARENT params when it adds the view.
        @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.include_empty_ptr, null);
        mEmptyView = view;
        mEmptyViewHolder = new EmptyViewHolder(mEmptyView);
        // The pull handler is attached here, so refresh and load-more gestures on the empty view
        // reach mILoadMoreListener.
        initPtrFrameLayout(mEmptyViewHolder.mPtrFrameLayout);
    }
    /**
     * 初始化根布局
     */
    protected void initRootView() {
        // getLayoutId is called during onCreate, so a subclass must be able to return its layout
        // before its own fields are set up. Binding the activity against mRootView fills the
        // subclass's @Bind fields.
        mRootView = mInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, mRootView);
    }
    /**
     * 设置页面视图管理View显示状态
     */
    public void showLoading(){
        // The null checks make this do nothing for a view that has not been inflated yet.
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * onCreate calls this right after initContentView, so each screen starts with its content
     * visible and the overlay hidden.
     */
    public void showContent(){
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }
    /**
     * The parameter hides the field of the same name, and the handler uses the parameter. The
     * listener is read when each gesture begins, so a listener set later through
     * setILoadMoreListener still takes effect. With no listener, refreshComplete is called at once
     * so the indicator closes.
     */
    protected void initPtrFrameLayout(final PtrClassicFrameLayout mPtrFrameLayout) {
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onRefresh();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onLoadMore();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }
            }
        });
        // These four settings apply to every PtrClassicFrameLayout passed in and tune the pull
        // gesture with the values shown.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(1000);
        mPtrFrameLayout.setPullToRefresh(false);
    }

    /**
     * A listener calls this after its onRefresh or onLoadMore work finishes, to collapse the
     * indicator. It does nothing if no empty view has been built.
     */
    public void refreshComplete() {
        if ((mEmptyViewHolder != null) && (mEmptyViewHolder.mPtrFrameLayout != null)) {
            mEmptyViewHolder.mPtrFrameLayout.refreshComplete();
        }
    }
    /**
     * 视图位置
     */
    protected void initContentView(){
        // The empty view is built before the root and laid over it, as showLoading shows it.
        initEmptyView();
        initRootView();
        // setContentView has to come first, because addContentView appends to the content already
        // set. The MATCH_PARENT params in both directions make the overlay cover the whole content
        // area.
        setContentView(mRootView);
        addContentView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs initEmptyView to have run, otherwise it does nothing. The header is added before
     * setAdapter, which older platform versions require for ListView headers.
     */
    protected void addHeadViewWithList(View headView, BaseAdapter mAdapter) {
        if ((mEmptyView != null) && (mEmptyViewHolder != null)) {
            mEmptyViewHolder.includeEmptyLv.setVisibility(View.VISIBLE);
            mEmptyViewHolder.includeEmptyLv.addHeaderView(headView);
            mEmptyViewHolder.includeEmptyLv.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, a touch that reaches the activity hides the keyboard and returns
        // that call's result, so super.onTouchEvent is not called in that case.
        if (this.getCurrentFocus() != null) {
            /**
             * 点击屏幕关闭键盘
             */
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            return imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped. Any exception thrown by onWidgetClick is logged.
        try {
            // 防止快速点击造成多次调用
            if (AppUtil.isFastClick()) {
                return;
            }
            // Every view that uses this activity as its OnClickListener passes through the
            // fast-click check before reaching the subclass hook.
            onWidgetClick(v);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "onWidgetClick failed", e);
        }
    }
    @Override
    protected void onDestroy() {
        //取消所有网络请求
        OkHttpUtils.getInstance().cancelTag(getClass().getSimpleName());
        //取消事件总线注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //取消交互框
        cancelDialog();
        //注销事件总线
        unregisterEventBus();
        //解绑视图
        ButterKnife.unbind(this);
        //设置Activity管理状态
        AppManager.getAppManager().finishActivity(this);
    }
    //====================事件总线====================
    public void registerEventBus(){
        // The flag makes repeated calls, including the one in onCreate, register at most once.
        if (!isRegisterEventBus) {
            EventBus.getDefault().register(this);
            isRegisterEventBus = true;
        }
    }
    public void unregisterEventBus(){
        // Unregisters only if registerEventBus registered this activity.
        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starts true and is then true between onResume and onPause. onApiMsgEventMain drops events
     * while it is false.
     */
    private boolean isShowVisibility = true;
    @Override
    protected void onResume() {
        super.onResume();
        isShowVisibility = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        isShowVisibility = false;
    }
    /**
     * Supplies the callbacks for the empty view's refresh and load-more gestures.
     */
    public void setILoadMoreListener(ILoadMoreListener listener) {
        mILoadMoreListener = listener;
    }
    /**
     * One SweetAlertDialog is shared by the progress, error, success and warning prompts, and each
     * show call reuses it.
     */
    private SweetAlertDialog dialog;
    /**
     * 获取网络请求提示
     */
    public SweetAlertDialog getDialog(){
        // Creates the dialog on demand when this is called before onCreate has reached
        // getProgressDialog.
        if (null == dialog) {
            getProgressDialog();
        }
        return dialog;
    }
    /**
     * 初始化弹框
     */
    public void getProgressDialog() {
        // Each call replaces the field with a new progress dialog with an empty message; onCreate
        // calls it once.
        dialog = AlertUtil.getProgressDialog(this, this.getResources().getColor(R.color.color_Theme), "");
    }
    /**
     * 展示弹框
     */
    public void showProgressDialog(@StringRes int res) {
        // 0 is never a valid resource id, so it means no message and nothing is shown; the other
        // int variants follow the same rule.
        if (0==res){
            return;
        }
        AlertUtil.showProgressDialog(dialog, this.getResources().getColor(R.color.color_Theme), this.getResources().getString(res));
    }
    /**
     * 展示弹框
     */
    public void showProgressDialog(String msg) {
        AlertUtil.showProgressDialog(dialog, this.getResources().getColor(R.color.color_Theme), msg);
    }
    /**
     * 关闭弹框
     */
    public void dismissDialog() {
        AlertUtil.dismissDialog(dialog);
    }
    /**
     * 错误提示
     *
     */
    public void showErrorDialog(int resMsg) {
        if (0==resMsg){
            return;
        }
        showErrorDialog(this.getResources().getString(resMsg));
    }
    public void showErrorDialog(String resMsg) {
        // The confirm button takes its label from alert_confirm; the error is shown in the shared
        // dialog.
        AlertUtil.showErrorDialog(dialog, resMsg, this.getResources().getString(R.string.alert_confirm));
    }
    /**
     * 成功提示
     *
     */
    public void showSuccessDialog(int resMsg) {
        if (0==resMsg){
            return;
        }
        AlertUtil.showSuccessDialog(dialog, this.getResources().getString(resMsg), this.getResources().getString(R.string.alert_confirm));
    }
    /**
     * 警告提示
     *
     */
    public void showWarningDialog(int resMsg) {
        if (0==resMsg){
            return;
        }
        AlertUtil.showWarningDialog(dialog, this.getResources().getString(resMsg), this.getResources().getString(R.string.alert_confirm));
    }
    public void cancelDialog() {
        AlertUtil.cancelDialog(dialog);
    }
    /**
     * 主UI线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEventMain(ApiMsgEvent apiMsgEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so UI calls are allowed here. Every
        // registered activity receives each event. With a list screen paused under a detail
        // screen, only the detail screen reacts.
        if (!isShowVisibility){
            return;
        }
        Log.wtf("网络异常",apiMsgEvent.getCode()+apiMsgEvent.getMsg());
        // For -99 the flag is cleared first, so further -99 events reaching this activity before
        // it finishes do not start login again; nor does one reaching an activity that is already
        // finishing (e.g. after a logout) or the login screen itself. -98 is ignored.
        if (apiMsgEvent.getCode() == -99 && !isFinishing() && !(this instanceof LoginActivity)) {
            //未登录或者登录过期
            isShowVisibility = false;
            //清空当前登录数据，需要重新登录
            IMineActionImpl.cancelLogin(getApplicationContext());
            //关闭所有界面
            AppManager.getAppManager().finishAllActivity();
            //需要重新登录
            Log.wtf("网络异常","身份过期了");
            //启动登录界面
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            //需要返回欢迎页面
            intent.putExtra("isShowWelcome", true);
            // NEW_TASK is needed because the login screen is started from the application context,
            // not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
            //关闭当前页面
            finish();
        } else if(apiMsgEvent.getCode() ==-98){
            //不做处理
        } else if (apiMsgEvent.getCode() == -1) {
            // Only these three exact messages are logged instead of warned; any other -1 message
            // shows the API warning.
            if (apiMsgEvent.getMsg().equals("本季度已经添加过，不允许再次添加") || apiMsgEvent.getMsg().equals("本年度已经添加过，不允许再次添加") || apiMsgEvent.getMsg().equals("本月度已经添加过，不允许再次添加")) {
                //特殊code码
                MyLog.d("现在添加组织生活失败了，但是不是接口问题");
            } else {
                //提示
                showWarningDialog(R.string.alert_warning_api);
            }
        } else if (apiMsgEvent.getCode() == -100) {
            //提示
            showWarningDialog(R.string.alert_warning_net);
        } else if (apiMsgEvent.getCode() == -2) {
            //关闭加载框
            if (!StrUtil.isEmpty(apiMsgEvent.getMsg())){
                // A -2 event shows the server message only if it is non-empty, but it always
                // closes the progress dialog. Codes not matched above are ignored.
                ToastUtil.showToast(getApplicationContext(),apiMsgEvent.getMsg());
            }
            dismissDialog();
        }
    }

    /**
     * 网络切换监听
     *
     * @param networkType 1*无网络 2*数据流量 3*wifi
     */
    public void onNetworkChange(int networkType) {
        // 1 is no network, 2 is mobile data and 3 is wifi, as documented; any other value does
        // nothing.
        switch (networkType) {
            case 1:
                // 暂停所有下载任务
                DownloadTaskManager.getImpl().pauseAllTask();
                // The task count is read after pausing. If any tasks exist, the user gets a toast
                // about paused downloads; if none exist, a warning dialog about having no network.
                int downloadSize = DownloadTaskManager.getImpl().getAllTaskSize();
                if (downloadSize > 0) {
                    ToastUtil.showToast(this, R.string.alert_network_none_pausedownload);
                } else {
                    showWarningDialog(R.string.alert_network_none);
                }
                break;
            case 3:
                ToastUtil.showToast(this, R.string.alert_network_wifi);
                break;
            case 2:
                // When the flag is true, downloads keep running on mobile data and the toast only
                // notes it. When it is false, every task is paused first.
                if (AppConstants.isWifiUseDownload) {
                    int downloadSizes = DownloadTaskManager.getImpl().getAllTaskSize();
                    if (downloadSizes > 0) {
                        ToastUtil.showToast(this, R.string.alert_network_mobile_download);
                    } else {
                        ToastUtil.showToast(this, R.string.alert_network_mobile);
                    }
                } else {
                    // 暂停下载任务
                    DownloadTaskManager.getImpl().pauseAllTask();
                    int downloadSize2 = DownloadTaskManager.getImpl().getAllTaskSize();
                    if (downloadSize2 > 0) {
                        ToastUtil.showToast(this, R.string.alert_network_mobile_pausedownload);
                    } else {
                        ToastUtil.showToast(this, R.string.alert_network_mobile);
                    }
                }
                break;
        }
    }
    //====================6.0权限==================
    /**
     * 权限判断码
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Makes onRequestPermissionsError fire at most once for each activity instance.
     */
    private boolean isNeedCheck = true;
    protected void onRequestPermissionsSuccess() {
    }
    protected void onRequestPermissionsError() {
    }
    /**
     * 判断权限
     *
     * @return 是否已全部授权
     */
    public boolean checkPermissions(String... permissions) {
        // With nothing left to request, including an empty argument list, this returns true at
        // once. Otherwise it starts the system request and returns false, and the outcome arrives
        // later in onRequestPermissionsResult.
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(
                            new String[needRequestPermissionList.size()]),
                    PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }
    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission goes in the list if it is not granted, or if the platform reports that
            // a rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array counts as all granted, because the loop never finds a denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On denial, the settings prompt is shown. The first denial in this activity's life calls
        // onRequestPermissionsError; later denials call nothing.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Results carrying another request code are ignored, so subclasses can run their own
            // requests.
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                if (isNeedCheck) {
                    isNeedCheck = false;
                    onRequestPermissionsError();
                }
            } else {
                //权限同意的操作
                onRequestPermissionsSuccess();
            }
        }
    }
    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ok_notifyTitle);
        builder.setMessage(R.string.ok_notifyMsg);
        // 拒绝, 关闭提示框
        builder.setNegativeButton(R.string.ok_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.ok_setting,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });
        // The dialog cannot be dismissed with back or by touching outside, so the user must pick
        // cancel or settings.
        builder.setCancelable(false);
        builder.show();
    }
    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's details page in the system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
    /**
     * 上传信息
     */
    public void onUploadMsgEventMain() {
        // Building the UploadDialogView is the whole action; the instance is not kept.
        new UploadDialogView(this, false);
    }
}
