/*
 * Checks the server for the newest APK and, when the update applies to this user, shows a dialog
 * that can download and install it. The constructor calls request, whose success callback builds
 * an ApkVersionEntity and calls show. show may instead schedule an alarm, or skip a version
 * already prompted, using the shared-preferences value written by addBeanToFile. The download
 * button binds DownloadVersionService through conn, whose progress callbacks post messages to
 * mHandler to move the bar, and stop unbinds the service. entity, dialog and the bound views are
 * shared across these steps, and the views exist only after show has built the dialog.
 */
package com.velsatia.zgdj.update;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.model.api.ApkVersionApiResponse;
import com.velsatia.zgdj.model.app.ApkVersion;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.AppManager;
import com.velsatia.zgdj.utils.util.Des3;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.NumberProgressBar;

import java.io.File;

/**
 * 小部件：APP更新对话框
 */

public class UploadDialogView {

    /**
     * Together these give the stored-version location: SP_UPLOAD_NAME is the preferences name, and
     * SP_UPLOAD is appended to the user id before encoding to form the key.
     */
    private static final String SP_UPLOAD = "SP_UPLOAD";
    private static final String SP_UPLOAD_NAME = "SP_UPLOAD_NAME";

    /**
     * Static, so the latest server response is reachable from other classes; each successful
     * request overwrites it, even with null.
     */
    public static ApkVersion apkversion;

    /**
     * Filled by ButterKnife.bind the first time show builds the dialog, and null before that.
     */
    @Bind(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @Bind(R.id.tv_content_dialog)
    TextView tvContentDialog;
    @Bind(R.id.tv_cancel_dialog)
    TextView tvCancelDialog;
    @Bind(R.id.tv_sure_dialog)
    TextView tvSureDialog;
    @Bind(R.id.ll_popup_view)
    LinearLayout llPopupView;
    @Bind(R.id.pb_download_bar)
    NumberProgressBar pbDownloadBar;
    @Bind(R.id.ll_update_view)
    LinearLayout llUpdateView;
    @Bind(R.id.iv_line)
    ImageView ivLine;

    /**
     * Built by request from the server response and read by show and the click listeners; show
     * returns at once while it is null.
     */
    private ApkVersionEntity entity;
    private Dialog dialog;
    private boolean isUpload;  //是否需要更新
    /**
     * True only between a successful bindService and stop, so stop unbinds at most once per
     * binding.
     */
    private boolean isBindService;  //是否绑定下载服务
    private Context context;

    /**
     * Starts the network check at once. isTost true means the user asked: a toast then reports
     * when no update is offered, and show skips the future-date and already-prompted checks.
     */
    public UploadDialogView(Context context, boolean isTost) {
        this.context = context;
        //请求数据
        request(isTost);
    }

    public void request(final boolean isTost) {
        AppActionImpl appAction = new AppActionImpl(context);
        appAction.getNewestAPK(new IActionCallbackListener<ApkVersionApiResponse>() {
            @Override
            public void onSuccess(ApkVersionApiResponse data, Object... obj) {
                apkversion = data.getApkversion();
                if (apkversion == null) return;
                isUpload = apkversion.isUpload(context);
                if (isUpload) {
                    int receivenum = apkversion.getVersiontype();
                    // An update is offered only when the version type is 1 or equals the logged-in
                    // user's guest value; for example type 0 with getIsGuest() 0 passes, while
                    // type 2 with 0 does not.
                    if (receivenum == 1 || apkversion.getVersiontype() == AppConstants.loginUserEntity.getIsGuest()) {
                        apkversion.setUpdate(true);
                        String url = apkversion.getUrl();
                        // URLs starting with resources are relative and get ApiConstants.API_URL
                        // prefixed; http URLs and any other value pass through unchanged.
                        if ((url.startsWith("http") || url.startsWith("resources"))) {
                            if (url.startsWith("resources")) {
                                url = ApiConstants.API_URL + url;
                            }
                        }
                        // setFore is true only when isForces is 1, which in show hides the cancel
                        // button.
                        entity = new ApkVersionEntity()
                                .setUrl(url)
                                .setDate(apkversion.getUpdatetime())
                                .setContent(apkversion.getMessage())
                                .setVersionCode(apkversion.getCode())
                                .setTitle(apkversion.getName())
                                .setFore(apkversion.getIsForces() == 1)
                                .setUpdate(isUpload);
                        show(isTost);
                    } else {
                        if (isTost)
                            ToastUtil.showToast(context, R.string.alert_apk_no);
                    }
                } else {
                    if (isTost)
                        ToastUtil.showToast(context, R.string.alert_apk_no);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // Failures are silent unless the check was started by the user.
                if (isTost)
                    ToastUtil.showToast(context, R.string.alert_apk_no);
            }
        });
    }

    public void show(boolean isTost) {
        if (entity == null) return;
        try {
            // On an automatic check, an update dated in the future is not shown now:
            // UpLoadService.alarmClock receives the entity instead and show returns.
            if (entity.getDate() > System.currentTimeMillis() && !isTost) {
                UpLoadService.alarmClock(context, entity);
                return;
            }
            // Compares this entity with the string addBeanToFile stored for the current user;
            // equalsVersion receives null when nothing is stored or reading fails.
            boolean version = entity.equalsVersion(getApkVersionEntity(context));
            // On automatic checks an optional update already recorded is skipped, while forced
            // updates are shown every time; each prompt shown this way records the version before
            // the dialog opens.
            if (!isTost) {
                if (!entity.isFore()) {
                    if (version) {
                        return;
                    }
                }
                addBeanToFile();
            }
            // The dialog and its view bindings are created once and reused by later show calls;
            // text and listeners are set again on each call.
            if (dialog == null) {
                dialog = new Dialog(context, R.style.myDialogTheme);
                View view = LayoutInflater.from(context).inflate(R.layout.include_act_down, null);
                ButterKnife.bind(UploadDialogView.this, view);
                dialog.setContentView(view);
            }
            //按返回键不消失
            dialog.setCancelable(false);
            //设置内容
            tvTitleDialog.setText(entity.getTitle());
            tvContentDialog.setText(entity.getContent());
            //设置按钮文字
            tvSureDialog.setText(R.string.app_updater_download_now);
            // Forced updates show the divider image and remove the cancel button, and keyListener
            // also consumes back, so download is the only way on.
            if (entity.isFore()) {
                ivLine.setVisibility(View.VISIBLE);
                tvCancelDialog.setVisibility(View.GONE);
            } else {
                tvCancelDialog.setText(R.string.app_updater_download_later);
            }
            tvSureDialog.setTextColor(context.getResources().getColor(R.color.color_0079FF));
            tvCancelDialog.setTextColor(context.getResources().getColor(R.color.color_0079FF));
            //设置点击事件
            tvSureDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Download needs external-storage write permission; without it only a hint
                    // toast appears and nothing is started, and the permission is not requested
                    // here.
                    boolean result = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if(!result){
                        ToastUtil.showToast(context, R.string.hint_permission);
                        return;
                    }
                    Intent intent = new Intent(context, DownloadVersionService.class);
                    intent.putExtra("download_url", entity.getUrl());
                    // The service gets the URL in the download_url extra and reports progress
                    // through conn once connected; the bindService result is kept so stop knows
                    // whether to unbind. The button row is then hidden and the progress view
                    // shown.
                    isBindService = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                    llPopupView.setVisibility(View.INVISIBLE);
                    llUpdateView.setVisibility(View.VISIBLE);
                }
            });
            tvCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    // Cancelling a forced update closes every activity through AppManager.
                    if (entity.isFore()) {
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            });

            dialog.setOnKeyListener(keyListener);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds the download service only if a bind succeeded; conn calls this after download
     * success or error.
     */
    public void stop() {
        if (isBindService) {
            context.unbindService(conn);
            isBindService = false;
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The binder is cast to DownloadVersionService.DownloadBinder, so this connection works only
     * with that service; progress is packed into a Bundle and sent to mHandler instead of touching
     * views here.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadVersionService.DownloadBinder binder = (DownloadVersionService.DownloadBinder) service;
            binder.getService().setOnProgressListener(new DownloadVersionService.OnProgressListener() {
                @Override
                public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    if (mHandler != null) {
                        // obtainMessage takes a pooled message; the fallback and the explicit what
                        // keep code 0, the only code handleMessage acts on.
                        Message msg = mHandler.obtainMessage(0);
                        if (msg == null) {
                            msg = new Message();
                        }
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putLong("currentSize", currentSize);
                        bundle.putLong("totalSize", totalSize);
                        bundle.putFloat("progress", progress);
                        bundle.putLong("networkSpeed", networkSpeed);
                        msg.setData(bundle);
                        //发送消息
                        mHandler.sendMessage(msg);
                        MyLog.d("progress:" + progress);
                    }
                }

                @Override
                public void onSuccess(File file) {
                    // On completion the downloaded file is handed to the installer, then the
                    // service is unbound.
                    DownloadVersionService.installApk(context, Uri.fromFile(file));
                    stop();
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // On error a toast is shown and the service is unbound.
                    ToastUtil.showToast(context, R.string.app_updater_finish);
                    stop();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes the first press of back (repeat count 0) so it cannot close the dialog;
            // other keys and repeats return false and get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates this object.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                if (bundle == null) return;
                float progress = bundle.getFloat("progress", 0);
                // progress is a fraction: 0.42 times 100 gives 42 after the int cast truncates.
                int total = (int) (progress * 100);
                pbDownloadBar.setProgress(total);
                // At progress 1 or above the bar is pinned to 100 and the button row returns in
                // place of the progress view.
                if (progress >= 1) {
                    if (llPopupView != null) {
                        pbDownloadBar.setProgress(100);
                        llPopupView.setVisibility(View.VISIBLE);
                        llUpdateView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Stores versionCode joined with date under the key from Des3.encode of the user id plus
     * SP_UPLOAD; code "12" and date 1000 give "121000". Nothing is written when the code is empty,
     * and any exception leaves the stored value as it was.
     */
    private void addBeanToFile() {
        try {
            if (entity != null && !StrUtil.isEmpty(entity.getVersionCode())) {
                String id = Des3.encode(AppConstants.loginUserEntity.getUserId() + SP_UPLOAD);
                SharedpreferencesUtil.write(context, SP_UPLOAD_NAME, id, entity.getVersionCode() + entity.getDate());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the value addBeanToFile wrote for the current user, using the same key, and returns
     * null when it is absent or when reading or encoding throws.
     */
    public String getApkVersionEntity(Context context) {
        try {
            return SharedpreferencesUtil.readString(context, SP_UPLOAD_NAME, Des3.encode(AppConstants.loginUserEntity.getUserId() + SP_UPLOAD), null);
        } catch (Exception e) {
            return null;
        }
    }
}
