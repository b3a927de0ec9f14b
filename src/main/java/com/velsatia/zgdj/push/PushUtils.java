/*
 * Static helpers for push. One reads a manifest meta-data string, and one tells from
 * BaseApplication's count whether the app is in the foreground. Two read and write the boolean
 * "has message" flag, which PushMessageHandler sets and PushMessageCenterActivity clears.
 */
package com.velsatia.zgdj.push;

import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.velsatia.zgdj.app.BaseApplication;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

/**
 * 推送实用工具方法
 *
 */
public class PushUtils {
    private static final String PUSH_HAS_MESSAGE = "message";

    /**
     * 获取app下对应的Metadata value
     */
    public static String getMetaValue(Context context, String metaKey){
        Bundle metaData = null;
        String apiKey = null;
        // Returns null for a null context or an empty key. It also returns null when the package
        // lookup fails or when the manifest has no meta-data or no such key.
        if (context == null || TextUtils.isEmpty(metaKey)){
            return null;
        }
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(null != ai){
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return apiKey;
    }

    /**
     * 是否在前台运行 true则为在前台
     */
    public static boolean isApplicationInForeground(Context context) {
        boolean isForeground = false;
        // Each branch reaches the BaseApplication instance and reports foreground when getAppCount
        // is above 0. A Service reaches it through getApplication, and other contexts use the
        // static BaseApplication.CONTEXT; if that is null, the result is false.
        if(context instanceof Service) {
            isForeground = ((BaseApplication) (((Service) context).getApplication())).getAppCount() > 0;
        } else if(context instanceof BaseApplication) {
            isForeground = ((BaseApplication)context).getAppCount()>0;
        } else {
            isForeground = (BaseApplication.CONTEXT != null) && (((BaseApplication)BaseApplication.CONTEXT).getAppCount()>0);
        }
        if(isForeground) {
            MyLog.i("当前App运行在前台");
        } else {
            MyLog.i("当前App运行在后台");
        }
        return isForeground;
    }

    public static boolean isHasMessage(Context context) {
        // The preference file name and the key are both PUSH_HAS_MESSAGE, and the read gives false
        // when the flag was never written.
        return SharedpreferencesUtil.readBoolean(context, PUSH_HAS_MESSAGE, PUSH_HAS_MESSAGE, false);
    }
    public static void saveHasMessage(Context context, boolean hasMessage) {
        SharedpreferencesUtil.write(context, PUSH_HAS_MESSAGE, PUSH_HAS_MESSAGE, hasMessage);
    }
}
