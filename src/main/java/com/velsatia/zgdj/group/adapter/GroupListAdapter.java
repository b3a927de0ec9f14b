/*
 * Feeds a ListView from categories of groups without building a flat list. Each position is
 * resolved by walking mCategoryList and subtracting each category's item count until the position
 * falls inside one category. A row whose item is a MemberGroupListEntity is a group row and any
 * other row is a header showing a String. The two kinds inflate different layouts, and only group
 * rows are enabled.
 */
package com.velsatia.zgdj.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.group.GroupCategory;
import com.velsatia.zgdj.model.app.group.MemberGroupListEntity;

import java.util.List;

/**
 * Flattens the categories into one list: each category's name row, then its groups.
 */
public class GroupListAdapter extends BaseAdapter {

    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private List<GroupCategory> mCategoryList;

    public GroupListAdapter(Context context, List<GroupCategory> categoryList) {
        mContext = context;
        mCategoryList = categoryList;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (GroupCategory category : mCategoryList) {
            count += category.getItemCount();
        }
        return count;
    }

    /**
     * The category name (a String) for a name row, else the MemberGroupListEntity; null when out
     * of range.
     */
    @Override
    public Object getItem(int position) {
        for (GroupCategory category : mCategoryList) {
            // Example with item counts 3 and 2 (getCount 5): position 4 fails 4 < 3, drops to 1,
            // and returns item 1 of the second category.
            if (position < category.getItemCount()) {
                return category.getItem(position);
            }
            position -= category.getItemCount();
        }
        return null;
    }

    /**
     * The index in the category list of the category that holds the row, or -1.
     */
    public int getTypeCategoryItem(int position) {
        for (int i = 0; i < mCategoryList.size(); i++) {
            int count = mCategoryList.get(i).getItemCount();
            // The position >= 0 check makes a negative position match nothing and end at -1; with
            // counts 3 and 2, position 4 returns index 1.
            if (position >= 0 && position < count) {
                return i;
            }
            position -= count;
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an entity, including the null for a position past the end, counts
        // as a header row.
        return getItem(position) instanceof MemberGroupListEntity ? TYPE_ITEM : TYPE_CATEGORY;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report disabled, so ListView treats them as neither clickable nor
        // selectable.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        // ListView passes only a convertView of the same view type, so a reused header view always
        // holds the header layout.
        if (getItemViewType(position) == TYPE_CATEGORY) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_list_header, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_category_name)).setText((String) item);
            return convertView;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_adp_list, parent, false);
        }
        MemberGroupListEntity entity = (MemberGroupListEntity) item;
        // Image, title and pin mark are all set on every call because a reused view still shows
        // the previous group.
        ImageLoad.getInstance().displayImage((ImageView) convertView.findViewById(R.id.iv_group_img),
                entity.getGroupImg(), R.drawable.include_course_default, R.drawable.include_course_default);
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(entity.getTitle());
        // A pinned group shows the pin mark beside its name.
        convertView.findViewById(R.id.tv_group_top).setVisibility(entity.getAlreadyTop() == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
