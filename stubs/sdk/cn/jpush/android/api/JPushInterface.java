// Stand-in for the JPush client's JPushInterface (cn.jpush.android.api), which no registry serves.
// No push service exists here: it only keeps what the app hands it, so a run or test can see it.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = new LinkedHashSet<String>();
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new LinkedHashSet<String>(newTags);
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static BasicPushNotificationBuilder getPushNotificationBuilder(int builderId) {
        return builders.get(builderId);
    }
}
