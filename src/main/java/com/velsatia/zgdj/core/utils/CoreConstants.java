/*
 * Holds shared-preference file and key names plus the in-memory token state that other classes
 * read through public static fields. saveToken writes the token values to both the fields and
 * preferences and registers the token as a common OkHttp header. getToken reloads the fields from
 * preferences and registers the header again. cleanToken removes only the stored entries.
 * TrainActionImpl reads TOKEN directly and falls back to preferences when it is empty.
 */
package com.velsatia.zgdj.core.utils;

import android.content.Context;

import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.okhttp.model.HttpHeaders;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

public class CoreConstants {

    /**
     * Preference file names; each is paired below with a key name of the same stem, e.g. SP_TOKEN
     * with SP_TOKEN_NAME.
     */
    public static final String SP_PROJECT = "SP_PROJECT";
    public static final String SP_USER = "SP_USER";
    public static final String SP_SETTING = "SP_SETTING";
    public static final String SP_TOKEN = "SP_TOKEN";
    public static final String SP_TOKEN_REFRESH = "SP_TOKEN_REFRESH";
    public static final String SP_TOKEN_EXPIRES_IN = "SP_TOKEN_EXPIRES_IN";
    public static final String SP_TOKEN_CREATE_TIMESTAMP = "SP_TOKEN_CREATE_TIMESTAMP";//保存app运行时间戳

    public static final String SP_TOKEN_NAME = "SP_TOKEN_NAME";
    public static final String SP_TOKEN_REFRESH_NAME = "SP_TOKEN_REFRESH_NAME";
    public static final String SP_TOKEN_EXPIRES_IN_NAME = "SP_TOKEN_EXPIRES_IN_NAME";
    public static final String SP_TOKEN_CREATE_TIMESTAMP_NAME = "SP_TOKEN_CREATE_TIMESTAMP_NAME";

    public static final String SP_USER_NAME = "SP_USER_NAME";

    public static final String SP_PROJECT_NAME = "SP_PROJECT_NAME";

    public static final String SP_USER_FIRST = "SP_USER_FIRST";

    public static final String SP_SETTING_VOICE = "SP_SETTING_VOICE";//设置语音
    public static final String SP_SETTING_WIFI = "SP_SETTING_WIFI";//设置wifi

    /**
     * Course and question use the same letters C and Q for both likes and collects, so each like
     * constant equals its collect counterpart.
     */
    public static final String ZAN_TYPE_COURSE = "C";//点赞
    public static final String ZAN_TYPE_QUESTION = "Q";//点赞

    public static final String COLLECT_TYPE_COURSE = "C";//收藏类型
    public static final String COLLECT_TYPE_QUESTION = "Q";//收藏类型


    //数据库名称
    public static final String DB_NAME = "sunmobile.db";

    /**
     * Cached token state: TOKEN and TOKEN_REFRESH start null, and the expiry and timestamp start
     * at 0 until saveToken or getToken sets them.
     */
    public static String TOKEN_REFRESH;
    public static String TOKEN;
    public static int TOKEN_EXPIRES_IN = 0;
    public static long TOKEN_CREATE_TIMESTAMP = 0;  //当前app运行时间戳


    /**
     * 保存app运行时间戳
     *
     * @param context
     * @param timeStamp 系统时间
     */
    public static void saveTokenTimeStamp(Context context, long timeStamp) {
        MyLog.e("保存APP时间戳" + timeStamp);
        CoreConstants.TOKEN_CREATE_TIMESTAMP = timeStamp;
        // The timestamp is stored as a string so getToken can read it back with readString and
        // parse it.
        SharedpreferencesUtil.write(context, SP_TOKEN_CREATE_TIMESTAMP, SP_TOKEN_CREATE_TIMESTAMP_NAME, String.valueOf(timeStamp));
    }


    /**
     * 保存token
     *
     * @param context
     * @param token           token
     * @param refreshToken    token 刷新码
     * @param expiresIn       token 过期时间
     * @param createTimestamp token创建时间戳
     */
    public static void saveToken(Context context, String token, String refreshToken, int expiresIn, long createTimestamp) {
        CoreConstants.TOKEN = token;
        CoreConstants.TOKEN_REFRESH = refreshToken;
        CoreConstants.TOKEN_EXPIRES_IN = expiresIn;
        CoreConstants.TOKEN_CREATE_TIMESTAMP = createTimestamp;
        SharedpreferencesUtil.write(context, SP_TOKEN, SP_TOKEN_NAME, token);
        SharedpreferencesUtil.write(context, SP_TOKEN_REFRESH, SP_TOKEN_REFRESH_NAME, refreshToken);
        // The expiry is written as an int, unlike the timestamp, and getToken reads it back with
        // readInt.
        SharedpreferencesUtil.write(context, SP_TOKEN_EXPIRES_IN, SP_TOKEN_EXPIRES_IN_NAME, expiresIn);
        SharedpreferencesUtil.write(context, SP_TOKEN_CREATE_TIMESTAMP, SP_TOKEN_CREATE_TIMESTAMP_NAME, String.valueOf(createTimestamp));
        // Registers the token under the header name token through addCommonHeaders.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", CoreConstants.TOKEN);
        OkHttpUtils.getInstance().addCommonHeaders(headers);
    }

    public static void getToken(Context context) {
        CoreConstants.TOKEN = SharedpreferencesUtil.readString(context, SP_TOKEN, SP_TOKEN_NAME);
        CoreConstants.TOKEN_REFRESH = SharedpreferencesUtil.readString(context, SP_TOKEN_REFRESH, SP_TOKEN_REFRESH_NAME);
        CoreConstants.TOKEN_EXPIRES_IN = SharedpreferencesUtil.readInt(context, SP_TOKEN_EXPIRES_IN, SP_TOKEN_EXPIRES_IN_NAME);
        String time = SharedpreferencesUtil.readString(context, SP_TOKEN_CREATE_TIMESTAMP, SP_TOKEN_CREATE_TIMESTAMP_NAME);
        // A missing or non-numeric stored timestamp leaves TOKEN_CREATE_TIMESTAMP at its previous
        // value instead of throwing from parseLong.
        if (!StrUtil.isEmpty(time) && StrUtil.isNumber(time)) {
            CoreConstants.TOKEN_CREATE_TIMESTAMP = Long.parseLong(time);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", CoreConstants.TOKEN);
        OkHttpUtils.getInstance().addCommonHeaders(headers);
    }

    /**
     * Only the stored entries are removed; the static fields and the common header keep their
     * values, so TrainActionImpl.getToken keeps returning the cached TOKEN until something resets
     * it.
     */
    public static void cleanToken(Context context) {
        SharedpreferencesUtil.remove(context, SP_TOKEN, SP_TOKEN_NAME);
        SharedpreferencesUtil.remove(context, SP_TOKEN_REFRESH, SP_TOKEN_REFRESH_NAME);
        SharedpreferencesUtil.remove(context, SP_TOKEN_EXPIRES_IN, SP_TOKEN_EXPIRES_IN_NAME);
        SharedpreferencesUtil.remove(context, SP_TOKEN_CREATE_TIMESTAMP, SP_TOKEN_CREATE_TIMESTAMP_NAME);
    }

}
