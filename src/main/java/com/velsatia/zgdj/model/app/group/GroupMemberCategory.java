/*
 * Holds one named group of ContactMemberEntity items with the same header-plus-items indexing as
 * GroupCategory, but keeps items only in insertion order, with no pinning.
 */
package com.velsatia.zgdj.model.app.group;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 集体 的集合
 */
public class GroupMemberCategory {
    private String mCategoryName;
    private List<ContactMemberEntity> mCategoryItem = new ArrayList<ContactMemberEntity>();

    public GroupMemberCategory(String name) {
        mCategoryName = name;
    }

    public String getmCategoryName(){
        return mCategoryName;
    }

    public void addItem(ContactMemberEntity item) {
        mCategoryItem.add(item);
    }
    public void addItem(List<ContactMemberEntity> item) {
        mCategoryItem.addAll(item);
    }

    /**
     * Index 0 returns the name and index n returns item n-1, which is why getItemCount adds one
     * for the header.
     */
    public Object getItem(int index) {
        if (index == 0) {
            return mCategoryName;
        }
        return mCategoryItem.get(index-1);
    }

    public int getItemCount() {
        return mCategoryItem.size()+1;
    }
}
