// Stand-in for Baidu's map SDK SDKInitializer (com.baidu.mapapi), which no registry serves: there
// is no map service here, so initializing does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
