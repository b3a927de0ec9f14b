package com.velsatia.zgdj.model.app.live;

import java.io.Serializable;

/**
 * 直播预告详情.
 */
public class LiveTrailerDetailEntity implements Serializable {
}
