/*
 * Lists users in a follow relation, one MineRelationEntity per row, and lets the user follow or
 * unfollow each one in place. initializeViews draws the row and attaches two click handlers: the
 * avatar opens that user's profile, and the button sends the toggle through IMineActionImpl. On a
 * successful reply the entity's status is updated. Depending on the search type given at
 * construction, the row either stays or is dropped, and then the list redraws.
 */
package com.velsatia.zgdj.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;
import com.velsatia.zgdj.model.app.mine.MineRelationEntity;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.widget.CircleImageView;

import java.util.List;

public class MineAttentionAdapter extends BaseListAdapter<MineRelationEntity> {

    /**
     * May be null, in which case the follow button does nothing.
     */
    private IMineActionImpl mActionImpl;
    /**
     * Decides after a successful toggle whether the row is kept or removed; when it is null,
     * nothing on the row changes.
     */
    private String mSearchType;
    private BaseActivity mBaseActivity;
    private BaseFragment mBaseFragment;

    public MineAttentionAdapter(IMineActionImpl iMineActionImpl, Context context,
                                List<MineRelationEntity> mMineAttentionList, String searchType) {
        super(context, mMineAttentionList);
        this.mActionImpl = iMineActionImpl;
        this.mSearchType = searchType;
    }

    @Override
    protected MineAttentionAdapter.ViewHolder getViewHolder(View view) {
        return new MineAttentionAdapter.ViewHolder(view);
    }

    @Override
    protected void initializeViews(final MineRelationEntity attentionEntity,
                                   BaseListAdapter.ViewHolder holder, final int position) {
        MineAttentionAdapter.ViewHolder viewHolder = (MineAttentionAdapter.ViewHolder) holder;
        // The row shows avatar, name, department position and a follow / unfollow button.
        ViewUtils.setHeadImg(viewHolder.civHeadImg, attentionEntity.getUserImg());
        viewHolder.tvNameMine.setText(attentionEntity.getUserName());
        viewHolder.tvUserInfo.setText(attentionEntity.getDepartPosition());
        int attentionStatus = attentionEntity.getAttentionStatus();
        // Status 0 shows the follow label and any other value shows the cancel label, so the
        // status written back after a toggle decides which action the button offers next.
        viewHolder.tvAttention.setText(attentionStatus == 0 ? R.string.mine_attention : R.string.mine_attention_cancel);
        // The listener captures this row's entity, and a recycled row view gets a fresh listener
        // on each bind, so it never acts on a stale entity.
        viewHolder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attentionOrCancelUser(position, attentionEntity);
            }
        });
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentJumpUtil.jumpPersonInfoIntent(context, attentionEntity.getUserId());
            }
        });
    }

    private void attentionOrCancelUser(final int position,final MineRelationEntity attentionEntity) {
        if(mActionImpl == null){
            return;
        }
        // The callback holds the entity, not its index, so removal still works if the list has
        // shifted since the click.
        mActionImpl.attentionOrCancelUser(attentionEntity.getUserId(), new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse response) {
                // A non-zero code or a null search type leaves both the list and the row
                // untouched.
                if (response.getCode() == 0 && mSearchType != null) {
                    // For the six listed search types the row stays and only its status changes.
                    // Any other type removes the row's entity from the list.
                    switch (mSearchType) {
                        case "ALL":   //--全部
                        case "EXPERT":  //--专家
                        case "DEPART":  //--部门
                        case "TALENT":  //--人才
                        case "POSIT":  //--同岗位
                        case "STRANGE":  //--陌生人
                            break;
                        default:
                            // remove(Object) drops the first element equal to the entity.
                            mList.remove(attentionEntity);
                            break;
                    }
                    // The status is written even when the entity was just removed;
                    // notifyDataSetChanged then redraws, which flips the button label on kept
                    // rows.
                    attentionEntity.setAttentionStatus(response.getAttentionStatus());
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String status, String msg) {

            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_attention;
    }

    /**
     * Looks up its four views with findViewById, so a missing id leaves that field null.
     */
    protected class ViewHolder extends BaseListAdapter.ViewHolder {
        private CircleImageView civHeadImg;
        private TextView tvNameMine;
        private TextView tvUserInfo;
        private TextView tvAttention;

        public ViewHolder(View view) {
            super();
            civHeadImg = (CircleImageView) view.findViewById(R.id.civ_head_img);
            tvNameMine = (TextView) view.findViewById(R.id.tv_name_mine);
            tvUserInfo = (TextView) view.findViewById(R.id.tv_user_info);
            tvAttention = (TextView) view.findViewById(R.id.tv_attention);
        }
    }
}
