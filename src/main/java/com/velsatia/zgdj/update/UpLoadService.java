/*
 * Each alarm targets this service and carries the entity as a serializable extra. onStartCommand
 * reads the entity back, posts one notification and stops itself. alarmClock always uses request
 * code 0 with FLAG_UPDATE_CURRENT, so a new call yields an equal PendingIntent. That replaces the
 * pending alarm and its extras instead of adding a second alarm.
 */
package com.velsatia.zgdj.update;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.velsatia.zgdj.R;

/**
 * 预约更新提醒: alarmClock sets an alarm at the update's date; when it goes off this service posts
 * a notification that opens the app, whose start then offers the update.
 */
public class UpLoadService extends Service {

    private static final String CHANNEL_ID = "app_update";
    /**
     * A fixed id means each new update notification replaces the previous one.
     */
    private static final int NOTIFY_ID = 1701;

    public static void alarmClock(Context context, ApkVersionEntity entity) {
        Intent intent = new Intent(context, UpLoadService.class);
        intent.putExtra("entity", entity);
        PendingIntent operation = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at a wall-clock time in milliseconds and can wake the device. A date
        // already in the past fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, entity.getDate(), operation);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service. That case, or a missing
        // entity, posts nothing.
        ApkVersionEntity entity = intent == null ? null : (ApkVersionEntity) intent.getSerializableExtra("entity");
        if (entity != null) {
            notifyUpdate(entity);
        }
        // stopSelf(startId) stops the service only if no later start has arrived meanwhile.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void notifyUpdate(ApkVersionEntity entity) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels are required from API 26. Creating a channel that already exists
        // changes nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_updater_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // This is null when the package has no launcher activity, and the notification then has no
        // tap action.
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.zgdjlogo)
                .setContentTitle(entity.getTitle())
                .setContentText(entity.getContent())
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
