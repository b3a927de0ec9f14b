/*
 * Constants for push: user-id and device-token key names, plus one information type code.
 */
package com.velsatia.zgdj.push;

/**
 * 推送的类，token
 *
 */

public class MediaPush {
    public static final String APP_PUSH_USER_ID = "userId";
    public static final String APP_PUSH_DEVICE_TOKEN = "channelId";

    public static final int PUSHINFORMATIONTYPE = 1;
}
