package com.velsatia.zgdj.utils.widget.indexablelistview;

/**
 * An entry of an indexed (A-Z) list: the name it is sorted and indexed by.
 */
public abstract class IndexEntity {

    public abstract String getName();

    public abstract void setName(String name);
}
