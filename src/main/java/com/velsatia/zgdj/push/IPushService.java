package com.velsatia.zgdj.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推自定义推送服务: the service class SplashActivity hands to PushManager.initialize, in which
 * the push SDK runs. The SDK reports to GTMessageService, so this carrier has no work of its own.
 */
public class IPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
