/*
 * Receives callbacks from the push SDK's intent service. It saves the client id it is given in
 * shared preferences. It turns each transmitted payload into a PushMessageEntity via Gson and
 * passes valid entities to PushMessageHandler, which posts the notification. The remaining
 * callbacks only log or do nothing.
 */
package com.velsatia.zgdj.push;

import android.content.Context;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velsatia.zgdj.model.app.push.PushMessageEntity;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

public class GTMessageService extends GTIntentService
{
    public static final String TAG = GTMessageService.class
            .getSimpleName();
    public static final String APP_PUSH_DEVICE_TOKEN = "channelId";

    public GTMessageService()
    {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid)
    {
        MyLog.a(TAG, "onReceiveServicePid --> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid)
    {
        MyLog.a(TAG, "onReceiveClientId --> " + clientid);
        try
        {
            // A null or empty client id is stored as an empty string under preference file
            // APP_PUSH_DEVICE_TOKEN with key "channelIdkey"; a failed write is only printed.
            SharedpreferencesUtil.write(context, APP_PUSH_DEVICE_TOKEN, "channelIdkey", StrUtil.isEmpty(clientid) ? "" : clientid);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg)
    {
        MyLog.a(TAG, "onReceiveMessageData --> " + msg);
        if (msg==null){
            return;
        }
        byte[] payload = msg.getPayload();
        String data = payload == null ? "" : new String(payload);

        if (!StrUtil.isEmpty(data))
        {
            MyLog.a(TAG, "收到一条消息 --> " + data);
            PushMessageEntity entity = new Gson().fromJson(data, PushMessageEntity.class);
            // An entity with message id 0 is rejected as bad data. Otherwise the handler does all
            // of its work in its constructor, so the new instance is not kept.
            if (entity != null && entity.getMessageId() != 0)
            {
                new PushMessageHandler(context,entity);
            } else
            {
                MyLog.e("json数据错误");
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online)
    {
    }

    @Override
    public void onReceiveCommandResult(Context context,
                                       GTCmdMessage cmdMessage)
    {
    }

}
