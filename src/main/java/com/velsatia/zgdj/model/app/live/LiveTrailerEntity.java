package com.velsatia.zgdj.model.app.live;

import java.io.Serializable;

/**
 * 直播预告.
 */
public class LiveTrailerEntity implements Serializable {
}
