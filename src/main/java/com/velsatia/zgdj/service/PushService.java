/*
 * Gives the app its own subclass of JPush's JCommonService, adding no behaviour.
 */
package com.velsatia.zgdj.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
    //极光推送的Service
}
