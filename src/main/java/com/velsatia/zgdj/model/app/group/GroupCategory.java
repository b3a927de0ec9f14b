/*
 * Keeps one named category of MemberGroupListEntity items for a sectioned list, where position 0
 * is the category name and positions 1 and up are the items. Pinned items (getAlreadyTop() != 0)
 * are kept in a prefix ahead of unpinned ones. The single-item addItem, topHandler and
 * cancelTopHandler each place items so that this prefix holds, while the list form of addItem
 * appends without ordering.
 */
package com.velsatia.zgdj.model.app.group;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 集体 的集合
 */
public class GroupCategory {
    private String mCategoryName;
    private List<MemberGroupListEntity> mCategoryItem = new ArrayList<MemberGroupListEntity>();

    public GroupCategory(String name) {
        mCategoryName = name;
    }

    public String getmCategoryName(){
        return mCategoryName;
    }

    /**
     * Inserts after the leading run of pinned items and ahead of existing unpinned ones, without
     * reading the new item's own flag. Example: adding X to [P, P, U] counts P and P (position 2),
     * then meets U and gives [P, P, X, U]; with [P, P], topNum reaches size and X is appended.
     */
    public void addItem(MemberGroupListEntity item) {
        int topNum = 0;
        int position = 0;
        int size = mCategoryItem.size();
        if (size == 0) {
            mCategoryItem.add(item);
            return;
        }

        for (int i = 0; i < mCategoryItem.size(); i++) {
            if (mCategoryItem.get(i).getAlreadyTop() == 0) {//未置顶
                mCategoryItem.add(position, item);
                break;

            } else {// 已置顶
                topNum ++;
                position = topNum;// 置顶的个数 表示位置
                if (topNum == size) {// 都是置顶的
                    mCategoryItem.add(item);// 属于 "非置顶" 的item应该放到 "置顶" 的后面
                    break;
                }
            }
        }
    }
    /**
     * Appends in the order given, so pinned items in the batch are not moved into the prefix.
     */
    public void addItem(List<MemberGroupListEntity> item) {
        mCategoryItem.addAll(item);
    }

    /**
     * Index 0 yields the name String and index n yields item n-1; an index above getItemCount()-1
     * throws from ArrayList.get.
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

    /**
     * 置顶操作
     */
    public void topHandler(MemberGroupListEntity item) {
        // Matching goes through equals via contains and remove, and an item not in the list is
        // ignored. Pinned items go to index 0, so the most recently pinned comes first.
        boolean isContain = mCategoryItem.contains(item);
        if (isContain) {// 包含此对象
            mCategoryItem.remove(item);// 删除 item
            item.setAlreadyTop(1);// 至置顶
            mCategoryItem.add(0, item);// 添加到 list 的 0 下标
        }
    }

    /**
     * 取消置顶操作
     */
    public void cancelTopHandler(MemberGroupListEntity item) {
        int topNum = 0;
        int position = 0;
        boolean isContain = mCategoryItem.contains(item);
        if (isContain) {// 包含此对象
            // After removal, the item is reinserted with flag 0 after the remaining pinned prefix.
            // Example: with A and B pinned in [A, B, C], removing A leaves [B, C]; B counts
            // position 1, C is unpinned, so A lands at 1: [B, A, C].
            boolean isDelSuc = mCategoryItem.remove(item);// 删除 item
            if (isDelSuc) {
                int size = mCategoryItem.size();
                if (size == 0) {// 只有此对象
                    item.setAlreadyTop(0);
                    mCategoryItem.add(item);
                    return;
                }
                for (int i = 0; i < mCategoryItem.size(); i++) {
                    if (mCategoryItem.get(i).getAlreadyTop() == 0) {//未置顶
                        item.setAlreadyTop(0);
                        mCategoryItem.add(position, item);
                        break;

                    } else {// 已置顶
                        topNum ++;
                        position = topNum;// 置顶的个数 表示取消置顶后的位置
                        if (topNum == size) {// 都是置顶的
                            item.setAlreadyTop(0);
                            mCategoryItem.add(item);// 属于 "非置顶" 的item应该放到 "置顶" 的后面
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除一条记录
     * @param item
     */
    public void removeHandler(MemberGroupListEntity item) {
        boolean isContain = mCategoryItem.contains(item);
        if (isContain) {// 包含此对象
            mCategoryItem.remove(item);// 删除 item
        }
    }

}
