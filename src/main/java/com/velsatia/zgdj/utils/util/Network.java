/*
 * Reads the active network from the system connectivity service and folds it into one of four int
 * codes, checking in order: no connected link, then any non-mobile link, then LTE versus other
 * mobile data.
 */
package com.velsatia.zgdj.utils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Network {

    private static final int NONE = 1;
    private static final int MOBILE = 2;
    private static final int WIFI = 3;
    private static final int MOBILE_4G = 4;

    /**
     * 1 no connection, 2 mobile data, 3 wifi (or another non-mobile link), 4 mobile data over LTE.
     */
    public static int getConnectedType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the method
        // returns NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every type other than TYPE_MOBILE lands here, so any non-mobile link reports WIFI.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return WIFI;
        }
        return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? MOBILE_4G : MOBILE;
    }
}
