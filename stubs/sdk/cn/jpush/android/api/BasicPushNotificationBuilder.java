// Stand-in for the JPush client's BasicPushNotificationBuilder (cn.jpush.android.api): holds the
// notification style the app sets; JPushInterface keeps it.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
