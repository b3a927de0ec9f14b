/*
 * Turns a received push entity into a system notification. The constructor runs the whole flow
 * when the entity is not null. It marks that a message is waiting, builds an intent to
 * MainMenuActivity flagged "push" and posts the notification. If the app is in the foreground, it
 * also posts a PushMessageEvent on the default EventBus so open screens refresh.
 * PushMessageDetailActivity switches on most of the PUSH_TYPE codes to choose its title.
 */
package com.velsatia.zgdj.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.main.MainMenuActivity;
import com.velsatia.zgdj.model.app.push.PushMessageEntity;
import com.velsatia.zgdj.utils.eventbus.PushMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息处理类
 *
 */
public class PushMessageHandler {
    private Context mContext;
    private PushMessageEntity mMessageEntity;

    public static final String PUSH_TYPE_ANNOUNCE = "I";
    public static final String PUSH_TYPE_TEST = "T";
    public static final String PUSH_TYPE_STUDY = "C";
    public static final String PUSH_TYPE_ASK = "A";
    public static final String PUSH_TYPE_CIRCLE = "M";
    public static final String PUSH_TYPE_SURVEY = "Q";
    public static final String PUSH_TYPE_MALL = "S";

    public static final String PUSH_TYPE_DETAIL_I = "I";
    public static final String PUSH_TYPE_DETAIL_GT = "GT";
    public static final String PUSH_TYPE_DETAIL_QN = "QN";
    public static final String PUSH_TYPE_DETAIL_QA = "QA";
    public static final String PUSH_TYPE_DETAIL_QTU = "QTU";
    public static final String PUSH_TYPE_DETAIL_RQ = "RQ";
    public static final String PUSH_TYPE_DETAIL_D = "D";
    public static final String PUSH_TYPE_DETAIL_GAPP = "GAPP";
    public static final String PUSH_TYPE_DETAIL_EPASS = "EPASS";
    public static final String PUSH_TYPE_DETAIL_CQN = "CQN";
    public static final String PUSH_TYPE_DETAIL_RC = "RC";

    public PushMessageHandler(Context context,PushMessageEntity entity){
        mMessageEntity = entity;
        mContext = context;
        if(entity != null){
            handler();
        }
    }

    private void handler(){
        // This flag is set before the notification is shown, and it is cleared again when
        // PushMessageCenterActivity opens.
        PushUtils.saveHasMessage(mContext, true);
        Intent intent = new Intent(mContext, MainMenuActivity.class);
        intent.putExtra("push",true);
        // The title argument is null, so showNotification falls back to the app label for the
        // heading. The entity's title is used as both the body text and the ticker.
        showNotification(mContext,intent,null,mMessageEntity.getTitle(),mMessageEntity.getTitle());
        //判断是否在前台
        if(PushUtils.isApplicationInForeground(mContext)) {
            //在前台则通知界面刷新
            EventBus.getDefault().post(
                    new PushMessageEvent()
            );
        }
    }

    public void showNotification(Context context, Intent intent, String title, String text, String ticker)
    {

        NotificationManager mNM = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // 设置通知的事件消息
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.zgdjlogo);

        if (TextUtils.isEmpty(title))
        {
            title = context.getResources().getString(R.string.app_label);
        }

        //NotificationCompat.Builder 使用builder模式构造Notification 可以很灵活地创建想要的样式
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                // 设置大Icon (icon对应的资源文件 ， 可以为.xml ,  .jpg , .png 等)
                .setLargeIcon(icon)
                // 设置小Icon (icon对应的资源文件 ， 可以为.xml图片会自动着色 ,  .jpg , .png 等)
                .setSmallIcon(R.mipmap.zgdjlogo)
                //设置通知的标题  (内容为字符串)
                .setContentTitle(title)
                //设置通知的内容  (内容为字符串)
                .setContentText(text)
                // 设置通知的发送时间（默认是以系统发送通知的时间，这个方法可以改变通知的时间 ， 参数为毫秒，这个时间的毫秒是从1970年1月1日 00:00:00.000 开始）
                .setWhen(System.currentTimeMillis())
                //会在通知后顶部状态栏显示 icon自动转为灰色
                .setTicker(ticker)
                //true表示通知为持续性通知
                .setOngoing(true)
                // 设置点击之后是否自动将通知消除       (点击后  若不消失则再次点击同样的通知没有效果)
                .setAutoCancel(true)
                //通知的点击事件   参数PendingIntent类型
                .setContentIntent(contentIntent);
        builder.setContentTitle(title);
        // 通过builder.build()方法生成Notification对象,并发送通知
        Notification notification = builder.build();
        //设置通知声音
        notification.defaults |= Notification.DEFAULT_SOUND;
        //设置通知栏震动
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        //调用系统的通知服务来发出通知
        mNM.notify(mMessageEntity.getMessageId(), notification);
    }




}
