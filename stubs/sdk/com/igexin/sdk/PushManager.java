// Stand-in for Getui's PushManager (com.igexin.sdk), which no registry serves. No push service
// exists here: it keeps the service classes it is given; a run or test plays the push service by
// handing the registered GTIntentService a message.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushService;
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushService = userPushService;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentService = userIntentService;
    }

    public Class<?> getPushService() {
        return pushService;
    }

    public Class<?> getPushIntentService() {
        return intentService;
    }
}
