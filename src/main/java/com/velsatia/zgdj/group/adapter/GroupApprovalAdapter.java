/*
 * Renders pending join requests on BaseListAdapter. getLayout names the row layout, getViewHolder
 * wraps that layout in a ViewHolder whose fields ButterKnife fills, and initializeViews writes one
 * GroupPendingEntity into the holder. The agree and refuse views of every row share one
 * OnClickListener, so that listener can tell rows apart only through the Integer tag.
 */
package com.velsatia.zgdj.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.group.GroupPendingEntity;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.widget.CircleImageView;

import java.util.List;

/**
 * Join requests: applicant, group and reason, with agree and refuse buttons whose tag is the row's
 * position and whose clicks go to the listener.
 */
public class GroupApprovalAdapter extends BaseListAdapter<GroupPendingEntity> {

    /**
     * Shared by both buttons of every row; it must read the clicked view's tag to know which
     * request was meant.
     */
    private View.OnClickListener mListener;

    public GroupApprovalAdapter(Context context, List<GroupPendingEntity> list, View.OnClickListener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected void initializeViews(GroupPendingEntity pending, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A missing user still resets the avatar and the name, because a recycled holder would
        // otherwise keep the previous row's applicant.
        if (pending.getUserEntity() != null) {
            ViewUtils.setHeadImg(viewHolder.civHeadImg, pending.getUserEntity().getUserImg());
            viewHolder.tvNamePending.setText(pending.getUserEntity().getUserName());
        } else {
            ViewUtils.setHeadImg(viewHolder.civHeadImg, null);
            viewHolder.tvNamePending.setText("");
        }
        // getString formats through String.format, which would print a null reason as the word
        // null, so null becomes an empty string.
        viewHolder.tvGroupPending.setText(context.getString(R.string.group_apply_join, pending.getTitle(),
                pending.getApplicationReason() == null ? "" : pending.getApplicationReason()));
        // The tag is rewritten on every bind because a recycled button would otherwise report an
        // older row's position.
        viewHolder.tvAgreePending.setTag(position);
        viewHolder.tvAgreePending.setOnClickListener(mListener);
        viewHolder.tvRefusePending.setTag(position);
        viewHolder.tvRefusePending.setOnClickListener(mListener);
    }

    @Override
    protected int getLayout() {
        return R.layout.group_adp_approval;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.civ_head_img) CircleImageView civHeadImg;
        @Bind(R.id.tv_name_pending) TextView tvNamePending;
        @Bind(R.id.tv_group_pending) TextView tvGroupPending;
        @Bind(R.id.tv_agree_pending) TextView tvAgreePending;
        @Bind(R.id.tv_refuse_pending) TextView tvRefusePending;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
