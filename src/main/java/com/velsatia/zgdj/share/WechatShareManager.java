package com.velsatia.zgdj.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享: builds a webpage message (title, description, link, thumbnail), keeps the last one
 * built, and sends it to a friend (scene 0) or to Moments (scene 1). The result comes back to
 * WXEntryActivity.
 */
public class WechatShareManager {

    private static WechatShareManager sInstance;

    private final IWXAPI mWXApi;
    private WXMediaMessage mShareContent;

    private WechatShareManager(Context context) {
        mWXApi = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_WECHAT_ID, false);
        mWXApi.registerApp(WXEntryActivity.APP_WECHAT_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WechatShareManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * 网页分享内容, kept for getShareContentWebpag()
     */
    public WXMediaMessage getShareContentWebpag(String title, String content, String url, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        if (bitmap != null) {
            message.setThumbImage(bitmap);
        }
        mShareContent = message;
        return message;
    }

    public WXMediaMessage getShareContentWebpag() {
        return mShareContent;
    }

    /**
     * @param scene 0 微信好友 (SendMessageToWX.Req.WXSceneSession), 1 朋友圈 (WXSceneTimeline)
     * @return whether the request reached WeChat; false when there is no content yet
     */
    public boolean shareByWebchat(WXMediaMessage content, int scene) {
        if (content == null) {
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = content;
        req.scene = scene;
        return mWXApi.sendReq(req);
    }
}
