/*
 * Holds only the departId int, read through a getter and never set here.
 */
package com.velsatia.zgdj.model.app.mine;

import java.io.Serializable;

/**
 * 用户所在支部.
 */
public class MineDepartEntity implements Serializable {
    private int departId;

    public int getDepartId() {
        return departId;
    }
}
