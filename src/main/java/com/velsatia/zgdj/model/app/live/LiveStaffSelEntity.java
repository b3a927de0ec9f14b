package com.velsatia.zgdj.model.app.live;

import java.io.Serializable;

/**
 * 直播后台人员.
 */
public class LiveStaffSelEntity implements Serializable {
}
