/*
 * Bottom share sheet for sending a link to WeChat or posting it to the app's circle. Callers start
 * it with one of the jumpIntentShare overloads, which put the share type, title, url, content, and
 * either an image URL or PNG bytes into intent extras. onCreate reads these extras and obtains a
 * thumbnail bitmap, either by decoding the bytes or by loading the image into simpleTarget. It
 * then hands the title, content, url and bitmap to WechatShareManager. A button tap either shares
 * through webchatShare or posts a ShareMsgEvent on EventBus, and then closes the sheet.
 * getShareUrl builds the detail-page link for live items.
 */
package com.velsatia.zgdj.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.utils.eventbus.ShareMsgEvent;
import com.velsatia.zgdj.utils.util.AppManager;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部弹出的分享面板：微信好友、微信朋友圈、圈子
 */
public class ShareActivity extends Activity implements OnClickListener {
    public static final String SHARE_TYP_COURSE = "share_course";

    /**
     * These fields are package-visible because ShareActivity$$ViewBinder assigns them in bind and
     * clears them in unbind.
     */
    @Bind(R.id.btn_share_wechart) Button btnShareWechart;
    @Bind(R.id.btn_share_friend) Button btnShareFriend;
    @Bind(R.id.btn_share_class) Button btnShareClass;
    @Bind(R.id.btn_share_exit) Button btnShareExit;

    /**
     * Holds the thumbnail for the share. It stays null when no bytes arrive and the image load has
     * not yet succeeded.
     */
    private Bitmap mBitmap;
    private String mShareType, imageUrl, url, title, content;
    private WechatShareManager mWechatShareManager;

    /**
     * Receives the thumbnail asynchronously, after onCreate has returned. Only when it arrives are
     * the text fields and bitmap handed to the share manager.
     */
    private SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation arg1) {
            if (bitmap == null)
                return;

            mBitmap = bitmap;
            mWechatShareManager.getShareContentWebpag(title, content, url, mBitmap);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // When the load fails, the app logo resource is used instead, so the share still gets
            // a thumbnail.
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zgdjlogo);
            if (mBitmap != null) {
                mWechatShareManager.getShareContentWebpag(title, content, url, mBitmap);
            }
        }
    };

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.share_board);
        ButterKnife.bind(this);
        Window window = getWindow();
        //显示在底部，宽度铺满屏幕
        window.setGravity(Gravity.BOTTOM);
        // The width is the full display width, and the height is whatever
        // AutoUtils.getPercentWidthSize(410) returns.
        window.setLayout(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(),
                AutoUtils.getPercentWidthSize(410));

        mWechatShareManager = WechatShareManager.getInstance(getApplicationContext());
        // getStringExtra returns null for any extra the caller did not set. For example, the
        // bitmap overload without shareType leaves mShareType null.
        mShareType = getIntent().getStringExtra("shareType");
        imageUrl = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");

        if (StrUtil.isEmpty(imageUrl)) {
            //调用二维码方法传递字节数组过来，转换为bitmap方法
            byte[] bis = getIntent().getByteArrayExtra("bitmapByte");
            // The bytes are missing when the caller's bitmap was null, because compress then threw
            // and bitmapByte stayed null. In that case mBitmap stays null and the manager is not
            // called.
            mBitmap = bis == null ? null : BitmapFactory.decodeByteArray(bis, 0, bis.length);
            if (mBitmap != null) {
                mWechatShareManager.getShareContentWebpag(title, content, url,
                        mBitmap);
            }
        } else {
            // The "http" test also matches "https". A relative path such as "upload/a.png" is
            // loaded from ApiConstants.API_URL + "upload/a.png".
            if (imageUrl.startsWith("http")) {
                ImageLoad.getInstance().displayThumbnailImage(this, simpleTarget, imageUrl);
            } else {
                ImageLoad.getInstance().displayThumbnailImage(this, simpleTarget,
                        ApiConstants.API_URL + imageUrl);
            }
        }

        // The listeners are registered after ButterKnife.bind, because the button fields are null
        // until then.
        btnShareExit.setOnClickListener(this);
        btnShareFriend.setOnClickListener(this);
        btnShareWechart.setOnClickListener(this);
        btnShareClass.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_wechart:
                // The wechart button passes toFriend true, which webchatShare sends with scene 0.
                // The friend button passes false, which is sent with scene 1.
                webchatShare(true, mBitmap);
                break;
            case R.id.btn_share_friend:
                webchatShare(false, mBitmap);
                break;
            case R.id.btn_share_class: //分享到圈子
                // This posts the share type as received, which may be null. Subscribers elsewhere
                // handle the circle share.
                EventBus.getDefault().post(new ShareMsgEvent(mShareType));
                finish();
                break;
            case R.id.btn_share_exit:
                finish();
                break;
        }
    }

    /**
     * 分享到微信好友或朋友圈
     *
     * @param toFriend true分享给 微信好友，false分享到 微信朋友圈
     */
    private void webchatShare(boolean toFriend, Bitmap bitmap) {

        try {

            // The sheet only finishes after handing the content to WeChat. When WeChat is not
            // installed, a toast is shown and the sheet stays open. Any exception is printed, the
            // sheet stays open, and System.gc is requested in every case.
            if (mWechatShareManager.getWXApi().isWXAppInstalled()) {
                if (!toFriend) {
                    mWechatShareManager.shareByWebchat(
                            mWechatShareManager.getShareContentWebpag(), 1);
                } else {
                    mWechatShareManager.shareByWebchat(
                            mWechatShareManager.getShareContentWebpag(), 0);
                }
                finish();
            } else {
                ToastUtil
                        .showToast(getApplicationContext(), R.string.share_cue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.gc();
        }
    }

    /**
     * 跳转分享
     */
    public static void jumpIntentShare(Context context, String shareType, String image,
            String title, String url, String content) {
        // This overload passes no bitmap, so the thumbnail has to come from the image URL.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the sheet.
        Intent in = new Intent(context, ShareActivity.class);
        in.putExtra("shareType", shareType);// 在圈子分享使用
        in.putExtra("image", image);
        in.putExtra("title", title);
        in.putExtra("url", url);
        in.putExtra("content", content);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 二维码跳转分享 无图用本地显示，否则传一个URL 在线用glide加载
     */
    public static void jumpIntentShare(Context context, String image, String title, String url,
            String content, Bitmap bitmap) {
        //把图片转成字节数组传递
        byte[] bitmapByte = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 is ignored. A null bitmap throws here,
            // and the exception is caught, leaving bitmapByte null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            bitmapByte = baos.toByteArray();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //分享到微信 二维码
        Intent in = new Intent(context, ShareActivity.class);
        in.putExtra("image", image);
        in.putExtra("title", title);
        in.putExtra("url", url);
        in.putExtra("content", content);
        in.putExtra("bitmapByte", bitmapByte);
        // Unlike the other two overloads, this one sets no NEW_TASK flag, so the context passed in
        // should be an Activity.
        context.startActivity(in);
    }

    /**
     * 跳转分享 无图用本地显示，否则用glide加载，给分享到圈子使用，多加了个分享的类型
     */
    public static void jumpIntentShare(Context context, String shareType, String image,
            String title, String url, String content, Bitmap bitmap) {
        //把图片转成字节数组传递
        byte[] bitmapByte = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            bitmapByte = baos.toByteArray();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //分享到微信 二维码
        Intent in = new Intent(context, ShareActivity.class);
        in.putExtra("shareType", shareType);
        in.putExtra("image", image);
        in.putExtra("title", title);
        in.putExtra("url", url);
        in.putExtra("content", content);
        in.putExtra("bitmapByte", bitmapByte);

        // On a freshly created Intent, addFlags has the same effect as setFlags in the first
        // overload.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with addActivity in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 获取分享的URL
     */
    public static String getShareUrl(int id, int shareType) {
        // The id is passed as its decimal string; for example, 12 becomes "12".
        return getShareUrl(Integer.toString(id), shareType);
    }

    /**
     * 获取分享的URL
     *
     * @param shareType 预告、回放、直播
     * @shareType :0:预告，1：回放，2：直播
     */
    public static String getShareUrl(String id, int shareType) {
        // For example, id "12" with shareType 1 gives API_URL +
        // "interfaceapi/weixin/share!detail.action?id=12&type=LIVE_LOOKBACK". Any shareType other
        // than 0, 1 or 2 returns API_URL unchanged.
        String shareUrl = ApiConstants.API_URL;
        switch (shareType) {
            case 0:// 预告:LIVE_ANNOUNCE
                shareUrl +=
                        "interfaceapi/weixin/share!detail.action?" + "id=" + id + "&type=LIVE_ANNOUNCE";
                break;
            case 1:// 回放:LIVE_LOOKBACK
                shareUrl +=
                        "interfaceapi/weixin/share!detail.action?" + "id=" + id + "&type=LIVE_LOOKBACK";
                break;
            case 2:// 直播:LIVE
                shareUrl += "interfaceapi/weixin/share!detail.action?" + "id=" + id + "&type=LIVE";
                break;
        }
        return shareUrl;
    }

}
