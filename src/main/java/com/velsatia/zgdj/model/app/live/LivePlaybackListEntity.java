package com.velsatia.zgdj.model.app.live;

import java.io.Serializable;

/**
 * 直播回看列表的一项.
 */
public class LivePlaybackListEntity implements Serializable {
}
