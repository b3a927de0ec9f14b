/*
 * Holds one category of the people search as an id and a display name, both read-only.
 */
package com.velsatia.zgdj.model.app.mine;

/**
 * 找人分类.
 */
public class MineTypeEntity {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
