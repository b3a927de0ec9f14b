/*
 * Holds only the positionId int, read through a getter and never set here.
 */
package com.velsatia.zgdj.model.app.mine;

import java.io.Serializable;

/**
 * 用户的职务.
 */
public class MinePostEntity implements Serializable {
    private int positionId;

    public int getPositionId() {
        return positionId;
    }
}
