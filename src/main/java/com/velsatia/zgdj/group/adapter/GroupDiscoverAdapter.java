/*
 * Shows searched groups on BaseListAdapter. Each MemberGroupListEntity supplies the image, title
 * and description, and its group role decides the state of the join button. An empty role means
 * the user is not a member, so the button is enabled and carries the row position as its tag for
 * the shared join listener. Any other role shows the joined label on a disabled button.
 */
package com.velsatia.zgdj.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.group.MemberGroupListEntity;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.util.List;

/**
 * Groups found by a search. A group the user has not joined shows a join button, whose tag is the
 * row's position and whose clicks go to the listener.
 */
public class GroupDiscoverAdapter extends BaseListAdapter<MemberGroupListEntity> {

    /**
     * Receives every join click; it finds the group through the Integer position tag.
     */
    private View.OnClickListener mJoinListener;

    public GroupDiscoverAdapter(Context context, List<MemberGroupListEntity> list, View.OnClickListener joinListener) {
        super(context, list);
        mJoinListener = joinListener;
    }

    @Override
    protected void initializeViews(MemberGroupListEntity group, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoad.getInstance().displayImage(viewHolder.ivGroupImg, group.getGroupImg(),
                R.drawable.include_course_default, R.drawable.include_course_default);
        viewHolder.tvGroupName.setText(group.getTitle());
        viewHolder.tvGroupDesc.setText(group.getGroupDesc());
        // All three setters in this branch run because a recycled button may arrive disabled and
        // showing the joined label.
        if (StrUtil.isEmpty(group.getGroupRole())) {
            viewHolder.tvJoinGroup.setText(R.string.group_join);
            viewHolder.tvJoinGroup.setEnabled(true);
            viewHolder.tvJoinGroup.setTag(position);
            viewHolder.tvJoinGroup.setOnClickListener(mJoinListener);
        } else {
            viewHolder.tvJoinGroup.setText(R.string.group_joined);
            // A disabled view does not deliver clicks, so a listener and tag left on a recycled
            // button from a non-member row cannot fire here.
            viewHolder.tvJoinGroup.setEnabled(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.group_adp_discover;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.iv_group_img) ImageView ivGroupImg;
        @Bind(R.id.tv_group_name) TextView tvGroupName;
        @Bind(R.id.tv_group_desc) TextView tvGroupDesc;
        @Bind(R.id.tv_join_group) TextView tvJoinGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
